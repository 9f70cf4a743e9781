/*
 * Hosts the home feed's three-tab section: a ViewPager holding goods, doctor and hospital list
 * fragments, plus two rows of tab views that are restyled together. Tab clicks move the pager, and
 * the pager's page listener restyles the tabs, so both routes end in onTabChanged. The pager
 * adapter is set only by initAdapter, and only while a refresh flag on the application is raised.
 * The toolbar's height is measured once after layout and used in isTop's check of the tab bar's
 * screen position.
 */
package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment.HomeDoctorListFragment;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment.HomeGoodListFragment;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment.HomeHospListFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Toolbar outside this holder; it may be null, in which case measuredHeight stays 0.
     */
    View mainToolbar;
    private int measuredHeight;

    /**
     * Expected to be filled by ButterKnife.bind in the constructor; itemTabTv1 to itemTabTv3 are
     * the clickable tabs, and the other three are labels styled alongside them by index.
     */
    ConstraintLayout mTabLayout;
    TextView itemTabTv1;
    TextView itemTabTv2;
    TextView itemTabTv3;
    TextView itemTabike;
    TextView itemTabShot;
    TextView itemTabStore;

    private String TAG = "FeedsViewHolder";
    private ViewPager feedsViewPager;
    private List<TextView> tabList = new ArrayList<>();
    private List<TextView> mTitleList = new ArrayList<>();
    /**
     * mTitle and mFragment are passed to the pager adapter together, in the same order.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    private final int COLOR_TAB_NORMAL = Color.parseColor("#333333");
    private final int COLOR_TAB_SELECTED = Color.parseColor("#ff0000");
    private BaseFragment context;

    public FeedsViewHolder(View renderView, BaseFragment context, View mainToolbar) {
        super(renderView);
        this.context = context;
        this.mainToolbar = mainToolbar;
        ButterKnife.bind(this, renderView);
        feedsViewPager = renderView.findViewById(R.id.main_feeds_view_pager);
        if (mainToolbar != null)
            mainToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取View树观察者，添加OnGlobalLayoutListener，之后，内部方法便可以用来接收回调
                    mainToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measuredHeight = mainToolbar.getMeasuredHeight();
                }
            });
        // Runs after bind, because it registers listeners on the bound tab views.
        bindTabs();
    }

    private void bindTabs() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabList order matches page order, so clicking the second tab selects page 1.
                int indexOf = tabList.indexOf(v);
                feedsViewPager.setCurrentItem(indexOf);
            }
        };
        mTitle.clear();
        mTitle.add("精选");
        mTitle.add("年货节");
        mTitle.add("直播");
        mFragment.clear();
        // Fragments are created once per holder, and the same instances go to every adapter
        // initAdapter builds.
        mFragment.add(new HomeGoodListFragment());
        mFragment.add(new HomeDoctorListFragment());
        mFragment.add(new HomeHospListFragment());
        tabList.clear();
        tabList.add(itemTabTv1);
        tabList.add(itemTabTv2);
        tabList.add(itemTabTv3);
        mTitleList.clear();
        mTitleList.add(itemTabike);
        mTitleList.add(itemTabShot);
        mTitleList.add(itemTabStore);
        for (TextView tab : tabList) {
            tab.setOnClickListener(listener);
        }
        feedsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabChanged(position);
                isTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles the first tab as selected before any adapter exists, since no page change has
        // fired yet.
        onTabChanged(0);
    }


    public void initAdapter(BaseFragment context) {

        // The adapter is built only while the application's isRefesh flag is set; clearing the
        // flag afterwards makes later calls keep the current adapter.
        if (MyApplication.getContext().isRefesh) {
            // Uses the host fragment's child fragment manager, so the pages are nested in that
            // fragment.
            MineOrderTabAdapter adapter = new MineOrderTabAdapter(context.getChildFragmentManager(), mTitle, mFragment, null, false);
            feedsViewPager.setAdapter(adapter);
            // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are
            // still created ahead of time.
            feedsViewPager.setOffscreenPageLimit(0);
            onTabChanged(0);
            MyApplication.getContext().isRefesh = false;
        }

    }

    /**
     * True when the tab bar's top on screen is at or above the status bar height plus the toolbar
     * height plus one pixel; with 72 and 147 the threshold is 220, so y 210 gives true and y 300
     * gives false.
     */
    private boolean isTop() {

        int[] location = new int[2];
        mTabLayout.getLocationOnScreen(location);
        int locationY = location[1];
        int height = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        Log.d("LYP", "状态栏--->height : " + height + " measuredHeight : " + measuredHeight + " ======( height + measuredHeight) ====== " + (height + measuredHeight) + " ===  y :" + locationY);
        if (locationY <= height + measuredHeight + 1) {
            return true;
        }
        return false;
    }

    /**
     * tabList and mTitleList are indexed together and must be the same length; the selected index
     * gets red, bold 16sp text with a shape_corner_fours label background and white label text,
     * and every other index goes back to 14sp normal text with no label background.
     */
    private void onTabChanged(int position) {
        int size = tabList.size();
        for (int i = 0; i < size; i++) {
            TextView itemTab = tabList.get(i);
            TextView itemTabBookg = mTitleList.get(i);
            if (i == position) {
                itemTab.setTextColor(COLOR_TAB_SELECTED);
                itemTab.getPaint().setFakeBoldText(true);
                itemTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                itemTabBookg.setBackgroundResource(R.drawable.shape_corner_fours);
                itemTabBookg.getPaint().setFakeBoldText(true);
                itemTabBookg.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                itemTab.setTextColor(COLOR_TAB_NORMAL);
                itemTab.getPaint().setFakeBoldText(false);
                itemTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                itemTabBookg.setBackgroundResource(0);
                itemTabBookg.getPaint().setFakeBoldText(false);
                itemTabBookg.setTextColor(context.getResources().getColor(R.color.C10_10_10));
            }
        }
    }
}
