/*
 * Shows a two-tab list whose titles and fragments depend on the "page" extra. initView parses page
 * to pick the title bar text. initData then picks the tab titles and creates one fragment per
 * title, each given its index and the page string, before wiring the pager and tabs. The close
 * icon finishes the activity.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.VipDialogListFrag;
import com.quaratra.praise.common_util.tabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class VipDialogListActivity extends BaseAppCompatActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private String page;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.popup_dialog_vip_list;
    }

    @Override
    protected void initView() {
        // Page must be a decimal integer string, since parseInt throws otherwise.
        page = getIntent().getStringExtra("page");
        // Page 0 or any value above 2 gives string_ys_fh, while 1, 2 and negatives give
        // string_hz_gq; for example "3" shows string_ys_fh and "2" shows string_hz_gq.
        if (Integer.parseInt(page) > 2) {
            setTitleText(getString(R.string.string_ys_fh));
        } else
            setTitleText(Integer.parseInt(page) == 0 ? getString(R.string.string_ys_fh) : getString(R.string.string_hz_gq));
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        mTitle.clear();

        // Tabs match the raw string: "0" and "1" have their own titles, and every other value,
        // such as "2" or "3", uses the string_zt_sy and string_jt_sy pair.
        if (page.equals("0")) {
            mTitle.add(getString(R.string.string_zt_ys));
            mTitle.add(getString(R.string.string_jt_ys));
        } else if (page.equals("1")) {
            mTitle.add("直接股权");
            mTitle.add("间接股权");
        } else {
            mTitle.add(getString(R.string.string_zt_sy));
            mTitle.add(getString(R.string.string_jt_sy));
        }

        mFragment.clear();
        // One fragment per title, so two here, which keeps the adapter's titles and pages aligned.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(VipDialogListFrag.instant(i, page));
        }
        MineOrderTabAdapter mAdapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, null, false);
        mViewPager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(mViewPager);
        tablayout.setTabsFromPagerAdapter(mAdapter);
        tabLayoutUtils.setTabWidth(tablayout, 100);

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}
