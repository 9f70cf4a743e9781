/*
 * Withdrawal form shared by the withdraw screens: subclasses swap the layout, the amount field
 * (amountField) and where the rules go (showRules). initData fires independent requests for the
 * user's balance, the bound accounts, the rules text and, where the layout has a list, the latest
 * withdrawals; each callback fills its own field, so they may land in any order. Clicks route
 * through onViewClicked; choose and nextAccount keep bankType and account in step. withdraw checks
 * the amount against balance and account before calling saveUserCash, and keeps the button
 * disabled until the server answers.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.MoneyRecordBean;
import com.quaratra.lily.entity.SystemConfigBean;
import com.quaratra.lily.entity.UserAccountBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.MoneyRecordAdapter;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现: withdraws money of the extra "type" ("0" the wallet's balance, "1" the dividends) to one
 * of the user's accounts (Alipay or WeChat, chosen by the two rows; 更换 turns to the next account
 * of that kind). The amount must be given and be within the balance; the server moves it from
 * the balance to the frozen amount and the success screen follows. Shows the withdrawal rules
 * and the latest withdrawals; 提现记录 opens all of them.
 */
public class myWithdraws2Activity extends BaseAppCompatActivity {

    TextView tvWithdrawPic_;
    TextView tvWithdrawPicAll;
    TextView tvAliPayUseName;
    EditText etPic;
    TextView tvWithdrawAccuount;
    TextView tvAccuountChange;
    RecyclerView mRecyclerView;
    TextView tvWithDrawContent;
    TextView btnWithdrawPic;
    RelativeLayout rlWechat;
    RelativeLayout rlAlipay;
    ImageView ivChooseCorner1;
    ImageView ivChooseCorner2;

    /**
     * Set in initView to "1" or "0", then sent with the records and withdrawal requests and passed
     * to the records screen.
     */
    private String type;
    /** The amount that may be withdrawn; null until the user's data has come. */
    BigDecimal balance;
    private final List<UserAccountBean> accounts = new ArrayList<>();
    /** The chosen kind of account: "1" Alipay, "2" WeChat. */
    private String bankType = "1";
    /**
     * The account the money goes to; null while no account of the chosen kind exists or the
     * accounts have not arrived, and withdraw refuses that.
     */
    private UserAccountBean account;
    private String rules = "";
    private final List<MoneyRecordBean> records = new ArrayList<>();

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_withdraws2;
    }

    @Override
    protected void initView() {
        // Any extra other than "1", a missing one included, falls back to "0", the wallet balance.
        type = "1".equals(getIntent().getStringExtra("type")) ? "1" : "0";
        setTitleText("1".equals(type) ? "股息提现" : "余额提现");
        setNextText("提现记录");
        setBlackVisibility();
        tvWithdrawPic_.setText("1".equals(type) ? "股息收益" : "钱包余额");
    }

    @Override
    protected void initData() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code != 200) {
                    ToastUtils.showToast(myWithdraws2Activity.this, msg);
                    return;
                }
                MineData data = new Gson().<BaseEntity<MineData>>fromJson(rawJson, new TypeToken<BaseEntity<MineData>>() {
                }.getType()).getData();
                // The dividend or the cash balance, by type, is read as a BigDecimal so the later
                // comparison with the typed amount is exact, with no double rounding.
                balance = new BigDecimal("1".equals(type) ? data.dividend : data.getUser_cash());
                // toPlainString keeps plain digits, e.g. a value that would print as 1E+3 shows
                // 1000.
                tvWithdrawPicAll.setText("可提现金额 ¥" + balance.toPlainString());
            }
        });
        HttpUtils.getUserAccount(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code == 200) {
                    accounts.addAll(new Gson().<BaseListEntity<UserAccountBean>>fromJson(rawJson,
                            new TypeToken<BaseListEntity<UserAccountBean>>() {
                            }.getType()).getData());
                    // choose first runs here, once the accounts have come, and picks the first
                    // account of the current kind (Alipay unless a row was tapped earlier).
                    choose(bankType);
                }
            }
        });
        HttpUtils.getUserAccountSystemInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code == 200) {
                    List<SystemConfigBean> info = new Gson().<BaseListEntity<SystemConfigBean>>fromJson(rawJson,
                            new TypeToken<BaseListEntity<SystemConfigBean>>() {
                            }.getType()).getData();
                    // The server text carries backslash-n pairs as two characters; they become
                    // real line breaks. An empty config list leaves the rules empty.
                    rules = info.isEmpty() ? "" : info.get(0).getSystemValue().replace("\\n", "\n");
                    showRules(rules);
                }
            }
        });
        // mRecyclerView is null in layouts without a recent list, and then the records are neither
        // requested nor shown.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new MoneyRecordAdapter(this, records));
            HttpUtils.getUserCash(type, "1", "3", new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String rawJson) {
                    if (code == 200) {
                        records.addAll(new Gson().<BaseListEntity<MoneyRecordBean>>fromJson(rawJson,
                                new TypeToken<BaseListEntity<MoneyRecordBean>>() {
                                }.getType()).getData());
                        // The adapter was given this same records list, so notifying it is enough
                        // to show the added rows.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /** The field the amount is typed into; null where the whole balance is withdrawn. */
    EditText amountField() {
        return etPic;
    }

    void showRules(String text) {
        tvWithDrawContent.setText(text);
    }

    /** Chooses the kind of account and its first account. */
    private void choose(String kind) {
        bankType = kind;
        ivChooseCorner1.setVisibility("2".equals(kind) ? View.VISIBLE : View.INVISIBLE);
        ivChooseCorner2.setVisibility("1".equals(kind) ? View.VISIBLE : View.INVISIBLE);
        // Clearing account makes nextAccount start at index 0, so tapping the row of the kind
        // already chosen returns to its first account instead of advancing.
        account = null;
        nextAccount();
    }

    /** Turns to the account of the chosen kind after the current one (back to the first after the last). */
    private void nextAccount() {
        List<UserAccountBean> ofKind = new ArrayList<>();
        for (UserAccountBean a : accounts) {
            if (bankType.equals(a.getBankType())) {
                ofKind.add(a);
            }
        }
        // indexOf of null, or of an account not of this kind, is -1, giving index 0. Otherwise it
        // advances and wraps, e.g. the third of three accounts gives (2 + 1) % 3 = 0, the first
        // again. No account of the kind leaves account null.
        account = ofKind.isEmpty() ? null : ofKind.get((ofKind.indexOf(account) + 1) % ofKind.size());
        tvWithdrawAccuount.setText(account == null ? ("1".equals(bankType) ? "未绑定支付宝账户" : "未绑定微信账户") : account.getUserAccount());
        // Only some layouts have the holder-name view, so it is checked for null.
        if (tvAliPayUseName != null) {
            tvAliPayUseName.setText(account == null ? "" : account.getUserName());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rl_next:
            case R.id.tv_withdraw_records:
                startActivity(new Intent(this, LaunchCashListActivity.class).putExtra("type", type));
                break;
            case R.id.tv_withdraw_pic_ss:
                // Fills the field with the whole balance, only once the balance has come and only
                // where the layout has an amount field.
                if (balance != null && amountField() != null) {
                    amountField().setText(balance.toPlainString());
                }
                break;
            case R.id.rl_alipay:
                choose("1");
                break;
            case R.id.rl_wechat:
                choose("2");
                break;
            case R.id.tv_withdraw_accuount_change:
            case R.id.rl_alipay_:
                nextAccount();
                break;
            case R.id.iv_prompt_:
                // The dialog's texts are set after show(), from the rules kept by the config
                // request; before that request answers, the description is empty.
                WithdrawDocDialog dialog = new WithdrawDocDialog(this);
                dialog.show();
                dialog.getTitle().setText("提现规则");
                dialog.getDesc().setText(rules);
                dialog.getForce().setText("我知道了");
                dialog.getForce().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_withdraw_pic:
                withdraw(view);
                break;
            default:
                break;
        }
    }

    /** Refuses an empty amount, one of 0 or less, one above the balance, or no account; else asks the server. */
    private void withdraw(final View button) {
        // Without an amount field the whole balance is withdrawn. If the balance has not come yet,
        // the text is empty and is refused as no amount.
        String text = amountField() == null ? (balance == null ? "" : balance.toPlainString()) : amountField().getText().toString().trim();
        BigDecimal money;
        try {
            money = TextUtils.isEmpty(text) ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            // Unparseable text, e.g. "1.2.3", becomes zero, so it gets the wrong-amount message
            // instead of throwing.
            money = BigDecimal.ZERO;
        }
        if (money == null) {
            ToastUtils.showToast(this, "请输入提现金额");
        } else if (money.signum() <= 0) {
            ToastUtils.showToast(this, "请输入正确的提现金额");
        } else if (balance == null || money.compareTo(balance) > 0) {
            ToastUtils.showToast(this, "提现金额不能大于可提现金额");
        } else if (account == null) {
            ToastUtils.showToast(this, "请先绑定提现账户");
        } else {
            final String cashMoney = money.toPlainString();
            // The button stays disabled while the request runs, so a second tap cannot send the
            // same withdrawal twice; onSuccess and onError both enable it again.
            button.setEnabled(false);
            HttpUtils.saveUserCash(type, cashMoney, account.getUserAccountId(), new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String rawJson) {
                    button.setEnabled(true);
                    if (code != 200) {
                        ToastUtils.showToast(myWithdraws2Activity.this, msg);
                        return;
                    }
                    // The success screen gets the amount as sent, the kind of account and the
                    // account itself; finish() removes the form so Back does not return to it.
                    startActivity(new Intent(myWithdraws2Activity.this, mWithdrawSuccessActivity.class)
                            .putExtra("cashMoney", cashMoney).putExtra("bankType", bankType).putExtra("bean", account));
                    finish();
                }

                @Override
                public void onError() {
                    super.onError();
                    button.setEnabled(true);
                    ToastUtils.showToast(myWithdraws2Activity.this, "网络故障,请稍后再试");
                }
            });
        }
    }
}
