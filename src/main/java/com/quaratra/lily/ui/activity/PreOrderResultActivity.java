/*
 * Shows the screen that follows a pre-order and offers three exits, all handled in onViewClicked.
 * Back closes it, the home button returns to MainActivity, and the order-list button opens
 * FreeGoodOrderListActivity. It creates no presenter and has no view or data setup.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

public class PreOrderResultActivity extends BaseAppCompatActivity {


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

    @Override
    protected int getContentView() {
        return R.layout.activity_pre_order_result;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                finish();
                break;
            case R.id.tv_to_home:
                Intent intent = new Intent(PreOrderResultActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing
                // MainActivity instead of adding a new one on top; this screen then finishes as
                // well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_to_orderList:
                startActivity(new Intent(PreOrderResultActivity.this, FreeGoodOrderListActivity.class));
                finish();
                break;
        }
    }
}
