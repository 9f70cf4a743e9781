/*
 * Shows the payment-result screen, with no presenter (bindPresenter returns null).
 * PayResultActivity_ViewBinding fills its view fields and routes both button taps to onClick. Each
 * button opens MineOrderActivity on the same tab and then closes this screen, and onDestroy
 * dismisses mDialog if one is held.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.praise.widget.CustomProgressDialog;

public class PayResultActivity extends BaseAppCompatActivity {


    @BindView(R.id.pay_result_iv_state)
    ImageView ivState;
    @BindView(R.id.pay_result_tv_state)
    TextView tvState;
    @BindView(R.id.pay_result_tv1)
    TextView tv1;
    @BindView(R.id.pay_result_btn_order)
    TextView btnOrder;
    @BindView(R.id.pay_result_btn_bespeak)
    TextView btnBespeak;

    private String oid;
    CustomProgressDialog mDialog;



    @Override
    protected int getContentView() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("支付成功");
        oid = mUtils.getPayOrder();

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.pay_result_btn_bespeak,R.id.pay_result_btn_order })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_result_btn_bespeak://查看订单


                // Calling finish() after startActivity keeps this result screen off the back
                // stack, so pressing back from the order list does not return here.
                Intent i = new Intent(PayResultActivity.this, MineOrderActivity.class);
                i.putExtra("page",2);
                i.putExtra("title","待预约");
                startActivity(i);
                finish();
                break;

        // Uses the same target, the same page and title extras and the same finish as the bespeak
        // case, so either button ends on the same order tab.
        case R.id.pay_result_btn_order://查看订单
            Intent mintent = new Intent(PayResultActivity.this, MineOrderActivity.class);
            mintent.putExtra("page",2);
            mintent.putExtra("title","待预约");
            startActivity(mintent);
            finish();
            break;




    }
    }

    /**
     * Dismisses and drops the dialog only if one is held, so repeat calls do nothing and no dialog
     * reference outlives the screen.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs after super.onDestroy(), so a dialog that is still showing is closed together with
        // the screen.
        super.onDestroy();
        dismissDialog();
    }



}
