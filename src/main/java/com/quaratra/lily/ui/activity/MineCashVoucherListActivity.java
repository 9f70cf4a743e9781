package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

/**
 * The user's cash-coupon records, opened at tab "page" (int: 0 obtained, 1 spent) under the title
 * "title". Only its title is in this build: no call of the app lists the coupon records.
 */
public class MineCashVoucherListActivity extends BaseAppCompatActivity {

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(title == null ? "我的订单" : title);
    }

    @Override
    protected void initData() {
    }
}
