// Stand-in for com.jude:rollviewpager (not served): a pager adapter that loops its real pages
// (more than one page gives a practically endless count, started in the middle).
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /** The view of real page position (0 to getRealCount() - 1). */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE / 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The first position shown: the middle of the loop, on real page 0. */
    public int startPosition() {
        return getCount() <= 1 ? 0 : getCount() / 2 - (getCount() / 2) % getRealCount();
    }
}
