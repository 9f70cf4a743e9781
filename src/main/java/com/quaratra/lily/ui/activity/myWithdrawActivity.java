package com.quaratra.lily.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * 提现, the plain form: as myWithdraws2Activity, with the rules in one line under the amount
 * (the prompt icon shows them whole) and no list of recent withdrawals.
 */
public class myWithdrawActivity extends myWithdraws2Activity {

    TextView tvWithdrawPicSs;
    EditText etWithdrawPic;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_withdraw;
    }

    @Override
    EditText amountField() {
        return etWithdrawPic;
    }

    @Override
    void showRules(String text) {
        tvWithdrawPicSs.setText(text);
    }
}
