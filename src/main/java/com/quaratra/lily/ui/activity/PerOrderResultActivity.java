/*
 * Shows a result screen with no presenter and no work in initView or initData. Its only behaviour
 * is onViewClicked, wired by PerOrderResultActivity_ViewBinding, which either opens
 * FreeGoodOrderListActivity or simply closes this screen.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

public class PerOrderResultActivity extends BaseAppCompatActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_per_order_result;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.pay_result_btn_order, R.id.title_ll_white_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // finish() after starting the list keeps this screen off the back stack.
            case R.id.pay_result_btn_order://查看订单
                startActivity(new Intent(this,FreeGoodOrderListActivity.class));
                finish();
                break;
            // The title back icon closes the screen without opening anything else.
            case R.id.title_ll_white_iv:

                finish();

                break;

        }
    }
}
