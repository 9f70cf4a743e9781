package com.quaratra.lily.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.view.ConvertListHomeChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a ViewPager over a fixed list of prebuilt list views, titled from a parallel list.
 * instantiateItem removes the view from the container before adding it, so a page already attached
 * is not added twice. destroyItem does nothing, so a view stays attached once shown. getPageTitle
 * indexes tabTitleList by page position, so it needs at least as many entries as viewList.
 */
public final class ConvertHomeListCategoryPagerAdapter extends PagerAdapter {
    private final List<String> tabTitleList;

    private final ArrayList viewList;

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so plain identity decides the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ConvertListHomeChildRecyclerView view = (ConvertListHomeChildRecyclerView)viewList.get(position);
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }

    public ConvertHomeListCategoryPagerAdapter(ArrayList<ConvertListHomeChildRecyclerView> viewList, List<String> tabTitleList) {
        super();
        this.viewList = viewList;
        this.tabTitleList = tabTitleList;
    }

}
