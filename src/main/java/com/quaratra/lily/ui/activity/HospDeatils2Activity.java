/*
 * Shows one hospital's details by placing HospMainFrag, built from the "hospitalId" string extra,
 * into the frame container once the view is set up.
 */
package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.fragment.hospFrag.HospMainFrag;

/**
 * A hospital's detail: HospMainFrag for the "hospitalId" extra, over a plain frame layout.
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

        // Stays null when the intent lacks the extra, and is passed on unchanged.
        hospitalId = getIntent().getStringExtra("hospitalId");

    }

    @Override
    protected void initData() {
        // After recreation the fragment manager restores the existing fragment, so the check keeps
        // a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.ec_fragment_container1) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ec_fragment_container1, HospMainFrag.newInstance(hospitalId)).commit();
        }
    }
}
