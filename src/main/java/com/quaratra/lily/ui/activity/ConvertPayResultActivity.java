/*
 * Shows the result screen after a payment, with ways on to the order list or back to the main
 * screen. initData reads the goods type and coupon texts from the launching intent. When both the
 * coupon description and amount are present, it opens a coupon dialog whose buttons either go to
 * the convert list or dismiss it. Both screen buttons start the next activity and finish this one.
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
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.widget.controller.dialog.CouponCustomDialog;
import com.quaratra.praise.widget.CustomProgressDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class ConvertPayResultActivity extends BaseAppCompatActivity {

    @BindView(R.id.pay_result_iv_state)
    ImageView ivState;
    @BindView(R.id.pay_result_tv_state)
    TextView tvState;
    @BindView(R.id.pay_result_btn_order)
    TextView btnOrder;
    @BindView(R.id.pay_result_btn_bespeak)
    TextView btnBespeak;


    /**
     * Filled from intent extras in initData; any of them is null when its extra was not passed.
     */
    private String couponMoney, couponDesc, goodsType,couponDescHader;
    CouponCustomDialog customDialog;
    CustomProgressDialog mDialog;


    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_convert_result;
    }

    @Override
    protected void initView() {
        setTitleText("支付成功");
    }

    @Override
    protected void initData() {
        goodsType = getIntent().getStringExtra("goodsType");
        couponDesc = getIntent().getStringExtra("couponDesc");
        couponMoney = getIntent().getStringExtra("couponMoney");
        couponDescHader = getIntent().getStringExtra("couponDescHader");
        // couponDescHader is not checked, so a missing header only leaves the dialog title empty.
        if (couponDesc != null && couponMoney != null) {
            showCustomDialog();
        }
    }

    private void showCustomDialog() {
        // Reuses the dialog if one exists; the cancel button sets the field to null, so the next
        // call builds a fresh one.
        if (customDialog == null) {
            customDialog = new CouponCustomDialog(mContext);
        }
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
        customDialog.getTvPic().setText(couponMoney);
        customDialog.getReferral().setText(couponDesc);
        customDialog.getTvTitle().setText(couponDescHader);
        // Listeners are attached again on every call, replacing any earlier ones on the same
        // dialog.
        customDialog.getTvToConver().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the list also finishes this screen, unlike cancel, which leaves the
                // result screen visible.
                IntentUtils.IntentToConverList(ConvertPayResultActivity.this);
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                customDialog = null;
            }
        });
    }



    @OnClick({R.id.pay_result_btn_order, R.id.pay_result_btn_bespeak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_result_btn_order:
                Intent mIntent = new Intent(this, MyConvertOrderActivity.class);
                // Here page is an int extra, while the bespeak branch sends it as a String, so
                // each receiver must read the matching type.
                mIntent.putExtra("page", 2);
                mIntent.putExtra("goodsType", goodsType);
                startActivity(mIntent);
                finish();
                break;
            case R.id.pay_result_btn_bespeak:
                Intent mIntent1 = new Intent(this, MainActivity.class);
                mIntent1.putExtra("page", "0");
                startActivity(mIntent1);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing when mDialog is null, and nulls it after dismissing so a repeat call also does
     * nothing.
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
