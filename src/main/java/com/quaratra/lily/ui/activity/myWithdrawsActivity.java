package com.quaratra.lily.ui.activity;

import android.widget.EditText;

import com.quaratra.lily.R;

/**
 * 提现 of the whole balance: as myWithdraws2Activity, without an amount to type (the balance is
 * withdrawn whole) and without the account holder's name.
 */
public class myWithdrawsActivity extends myWithdraws2Activity {

    @Override
    protected int getContentView() {
        return R.layout.activity_my_withdraws;
    }

    @Override
    EditText amountField() {
        return null;
    }
}
