/*
 * Shows an order list in five tabs: each tab is a MinePerOrderFrag, held in mFragment at the same
 * index as its title in mTitle, paged by mViewpager and labelled by tabLayout. initView registers
 * with EventBus and reads the title and goodsType extras, and initData passes goodsType to the
 * adapter, so initView has to run first. The "page" extra picks the starting tab on first launch
 * and again in onNewIntent. A ConvertViewPageEvent refreshes the current tab and then switches
 * tabs, and the EventBus registration lasts until onDestroy.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.MinePerOrderFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeriheryGoodOrderListActivity extends BaseAppCompatActivity {

    @BindView(R.id.mine_order_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title_view)
    View vLine;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.mine_order_tablayout)
    TabLayout tabLayout;
    private String TAG = PeriheryGoodOrderListActivity.class.getSimpleName();
    /**
     * These lists are parallel: index i of mTitle names tab i, and index i of mFragment is its
     * page. doFragRefresh relies on the pager index matching mFragment.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private boolean isAliPay = false;
    private String goodsType;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_convert_order;

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // Falls back to a default title when the launching intent has no title extra.
        setTitleText(getIntent().getStringExtra("title") == null ? "订单列表" :
                getIntent().getStringExtra("title"));

        goodsType = getIntent().getStringExtra("goodsType");


        vLine.setVisibility(View.GONE);

        setTitleColor(getResources().getColor(R.color.black));
        showShadow(rlTitle);
        setBlackVisibility();


        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new launch reaches this instance, it jumps to the requested tab (0 if the extra
        // is absent) and refreshes the fragment that is now current.
        mViewpager.setCurrentItem(intent.getIntExtra("page", 0));
        doFragRefresh();
    }

    @Override
    protected void initData() {
        mTitle.add("全部");
        mTitle.add("待付款");
        mTitle.add("待发货");
        mTitle.add("待收货");
        mTitle.add("待评价");


        // Adds one fragment per title, so the adapter gets five titles and five fragments.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(MinePerOrderFrag.getInstance());
        }

        MineOrderTabAdapter adapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, goodsType,true);
        mViewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // ViewPager clamps an out-of-range item, so a page of 7 lands on the last tab, index 4.
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAliPay) {
            doFragRefresh();
            isAliPay = false;
        }

    }

    /**
     * Refreshes only the fragment at the pager's current index. The matched list sizes keep that
     * index within mFragment.
     */
    public void doFragRefresh() {
        MinePerOrderFrag fragment = (MinePerOrderFrag) mFragment.get(mViewpager.getCurrentItem());
        if (fragment != null) {
            fragment.doRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The tab that is current when the event arrives is refreshed at
     * once, and the switch to e.getTabIndex() is posted 1000 ms later. The null check skips the
     * switch if mViewpager has been cleared by then, for example by unbind after the screen
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(final ConvertViewPageEvent e) {
        Log.i(TAG, "onFollowEvent: " +e.getTabIndex());
        doFragRefresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewpager != null) {
                    mViewpager.setCurrentItem(e.getTabIndex());
                }
            }
        }, 1000);
    }



}
