/*
 * Shows the payment-success screen. Its only action opens MainActivity with the String extra
 * "page" set to "4" and then closes this screen.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

/** "支付成功" after the executive card was paid (started by VipPayActivity, no extras); leads back to the mine tab. */
public class BailiffPayResultActivity extends BaseAppCompatActivity {

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bailiff_pay_result;
    }

    @Override
    protected void initView() {
        setTitleText("支付成功");
        findViewById(R.id.bailiff_pay_result_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BailiffPayResultActivity.this, MainActivity.class).putExtra("page", "4"));
                // Finishing removes the result screen from the back stack, so back from the mine
                // tab doesn't return here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
