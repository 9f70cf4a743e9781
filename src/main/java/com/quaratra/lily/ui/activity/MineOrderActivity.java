package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

/**
 * The user's orders, opened at tab "page" (int) under the title "title". Only its title is in this
 * build: the order lists belong to the orders screens, which are not built yet.
 */
public class MineOrderActivity extends BaseAppCompatActivity {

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
