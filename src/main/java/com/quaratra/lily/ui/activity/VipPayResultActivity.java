/*
 * Payment result screen with two onward buttons, each of which starts another activity and then
 * closes this one. It uses no presenter. It sets its title and stores mUtils.getPayOrder() in oid
 * during initView, and its binding class wires its click handler.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.praise.widget.CustomProgressDialog;

public class VipPayResultActivity extends BaseAppCompatActivity{
    /**
     * These fields are package-private so the binding class in this package can assign them.
     */
    ImageView ivState;
    TextView tvState;
    TextView tv1;
    TextView btnOrder;
    TextView btnBespeak;
    CustomProgressDialog mDialog;
    private String oid;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_pay_result;
    }

    @Override
    protected void initView() {
        setTitleText("支付成功");
        oid = mUtils.getPayOrder();
    }

    @Override
    protected void initData() {
    }

    /**
     * The order button passes page as the String "4", while the other button passes the int 2, so
     * each receiver must read page with the matching getter. finish() keeps this screen off the
     * back stack.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_result_btn_order:
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("page", "4");
                    startActivity(intent);
                    finish();
                break;
            case R.id.pay_result_btn_bespeak:
                    Intent intent1 = new Intent(this, MineOrderActivity.class);
                    intent1.putExtra("page", 2);
                    intent1.putExtra("title", "待预约");
                    startActivity(intent1);
                    finish();
                break;
        }
    }

    /**
     * The null check plus the reset make calls after the first dismissal do nothing.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }


}
