/*
 * Hosts one VipDialogListFrag in ec_fragment_container1, built from the URLBuilder.GETUSERCASH
 * address and the "type" extra passed straight through; the activity itself only sets the title
 * bar.
 */
package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.fragment.VipDialogListFrag;

/**
 * 提现记录: the user's withdrawals of the extra "type" ("0" wallet cash, "1" dividends), newest
 * first, paged, each with its amount, account and state.
 */
public class LaunchCashListActivity extends BaseAppCompatActivity {

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_launch_cash_list;
    }

    @Override
    protected void initView() {
        setTitleText("提现记录");
        setBlackVisibility();
    }

    @Override
    protected void initData() {
        // Fragments already added are restored when the activity is recreated, so adding only
        // while the container is empty keeps a single list instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.ec_fragment_container1) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ec_fragment_container1,
                    VipDialogListFrag.list(new VipDialogListFrag(), URLBuilder.GETUSERCASH, getIntent().getStringExtra("type"))).commit();
        }
    }
}
