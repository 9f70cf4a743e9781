/*
 * Withdrawal success screen. It styles the title bar, then reads the amount, account type and
 * account bean from the launching intent. Type "1" shows the account's user name and type "3"
 * shows a masked card number. Any other type leaves the name text unchanged. The amount is always
 * shown with 元 appended.
 */
package com.quaratra.lily.ui.activity;

import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.UserAccountBean;
import com.quaratra.praise.utils.StringUtils;

/**
 * 提现成功
 */

public class mWithdrawSuccessActivity extends BaseAppCompatActivity {
    TextView tvWithName;
    TextView tvWithPic;
    private String cashMoney;
    private String bankType;
    private UserAccountBean bean;
    private String cardNum;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_withdraw_result;
    }

    @Override
    protected void initView() {
        setTitleText("提现成功");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        cashMoney = getIntent().getStringExtra("cashMoney");
        bankType = getIntent().getStringExtra("bankType");
        bean = getIntent().getParcelableExtra("bean");
        if (bankType.equals("1")) {
            tvWithName.setText("(支付宝)" + bean.getUserName());
        } else if (bankType.equals("3")) {
            // Masks the card by its space-separated groups: the first and last groups are kept and
            // each middle group becomes ****, all joined without spaces before formatBankNum. For
            // example, "6222 0000 1111 2345" gives "6222********2345", and a single group is kept
            // whole.
            String[] str = bean.getUserAccount().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                if (i == 0 || i == str.length -1) {
                    cardNum = str[i];
                }else {
                    cardNum = "****";
                }
                sb.append(cardNum);
            }
            tvWithName.setText("(银行卡)" + StringUtils.formatBankNum(sb.toString()));
        }

        tvWithPic.setText(cashMoney + "元");
    }
}
