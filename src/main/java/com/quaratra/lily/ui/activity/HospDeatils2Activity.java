package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

/**
 * Reads the hospital id from the intent over a plain frame layout.
 */
public class HospDeatils2Activity extends BaseAppCompatActivity {


    private String hospitalId;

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
        hideTitle();

        // This is null when the "hospitalId" extra is absent.
        hospitalId = getIntent().getStringExtra("hospitalId");

    }

    @Override
    protected void initData() {
    }
}
