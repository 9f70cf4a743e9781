package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment.HomeGoodListFragment;

/**
 * The goods list ("classifyId" "" = all goods): the home goods grid on a screen of its own, only
 * the goods of the category "classifyId" names; with "titlColor" "yes" under a white title bar.
 */
public class HomeGoodListActivity extends BaseAppCompatActivity {

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return "yes".equals(getIntent().getStringExtra("titlColor")) ? R.layout.activity_home_good_list : R.layout.activity_custom_frame_layout;
    }

    @Override
    protected void initView() {
        setTitleText("商品列表");
        setBlackVisibility();
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.ec_fragment_container1) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ec_fragment_container1, HomeGoodListFragment.instant(getIntent().getStringExtra("classifyId"))).commit();
        }
    }
}
