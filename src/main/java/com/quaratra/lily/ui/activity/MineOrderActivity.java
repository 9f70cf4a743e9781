/*
 * Hosts the user's orders in seven tabs, one MineOrderFrag per title, paged by a ViewPager that a
 * TabLayout mirrors. The activity registers with EventBus in initView and unregisters in
 * onDestroy. Between those calls, each ConvertViewPageEvent refreshes the fragment on screen and,
 * one second later, switches to the tab the event carries.
 */
package com.quaratra.lily.ui.activity;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.MineOrderFrag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's goods (hospital project) orders: a tab per state (全部, 待付款, 待预约, 待核销, 待评价,
 * 已完成, 退款), opened at tab "page" (int) under the title "title". A moved order (ConvertViewPageEvent)
 * refreshes the tab on screen, then shows the tab the event names.
 */
public class MineOrderActivity extends BaseAppCompatActivity {

    private ViewPager mViewpager;
    /**
     * One fragment per title, in the same order as the titles, so a tab index is also an index
     * into this list, as onFollowEvent relies on.
     */
    private final List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_convert_order;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        String title = getIntent().getStringExtra("title");
        setTitleText(title == null ? "我的订单" : title);
        setBlackVisibility();
    }

    @Override
    protected void initData() {
        List<String> titles = Arrays.asList("全部", "待付款", "待预约", "待核销", "待评价", "已完成", "退款");
        for (int i = 0; i < titles.size(); i++) {
            // getInstance is called once per title, so the list's size matches the seven titles.
            mFragment.add(MineOrderFrag.getInstance());
        }
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mViewpager.setAdapter(new MineOrderTabAdapter(getSupportFragmentManager(), titles, mFragment, "0", true));
        ((TabLayout) findViewById(R.id.mine_order_tablayout)).setupWithViewPager(mViewpager);
        // An absent "page" extra opens the first tab, 全部; otherwise the value is a tab position,
        // e.g. 2 opens 待预约.
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(final ConvertViewPageEvent event) {
        ((MineOrderFrag) mFragment.get(mViewpager.getCurrentItem())).doRefresh();
        // The switch waits 1000 ms after the current tab's refresh starts. The Handler binds to
        // the main looper because the subscriber runs in MAIN mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewpager.setCurrentItem(event.getTabIndex());
            }
        }, 1000);
    }
}
