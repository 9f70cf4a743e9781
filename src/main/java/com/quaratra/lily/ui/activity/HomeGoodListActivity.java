package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment.HomeGoodListFragment;

/**
 * The goods list ("classifyId" "" = all goods): the home goods grid on a screen of its own.
 */
public class HomeGoodListActivity extends BaseAppCompatActivity {

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_frame_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.ec_fragment_container1) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ec_fragment_container1, new HomeGoodListFragment()).commit();
        }
    }
}
