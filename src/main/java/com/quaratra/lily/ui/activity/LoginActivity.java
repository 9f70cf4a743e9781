/*
 * Collects a phone plus either an SMS code or a password, with one boolean deciding which field
 * counts, and sends them through HttpUtils.doAsyncLogin. A 200 answer is parsed for the user id,
 * which is saved before the screen closes. Any other code shows the server's message, and a
 * network failure shows a fixed toast. The send-code button hands its own view and the trimmed
 * phone to AccountHttp.sendCode.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.UserIdBean;
import com.quaratra.lily.http.AccountHttp;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.praise.common_util.ToastUtils;

/**
 * 登录: a phone with its SMS code, or with the password. The server answers the user's id, which
 * UserUtils keeps, so every screen sees the login. 注册 opens ThirdLoginRegistActivity (phone, code
 * and password, with no third-party account), which closes this screen when it succeeds.
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private View codeRow;
    private TextView tvSendCode;
    private TextView tvSwitch;
    /**
     * False until the switch is tapped, so the screen starts in code mode; each tap flips it, and
     * login() reads whichever field it selects.
     */
    private boolean byPassword;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("登录");
        setBlackVisibility();
        etPhone = (EditText) findViewById(R.id.login_phone);
        etCode = (EditText) findViewById(R.id.login_code);
        etPwd = (EditText) findViewById(R.id.login_pwd);
        codeRow = findViewById(R.id.login_code_row);
        tvSendCode = (TextView) findViewById(R.id.login_send_code);
        tvSwitch = (TextView) findViewById(R.id.login_switch);
        // All four buttons share this activity as listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.login_send_code, R.id.login_switch, R.id.login_btn, R.id.login_register}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_send_code:
                AccountHttp.sendCode(tvSendCode, etPhone.getText().toString().trim());
                break;
            case R.id.login_switch:
                // Only visibility changes; text typed in the hidden field is kept and used again
                // if the user switches back.
                byPassword = !byPassword;
                codeRow.setVisibility(byPassword ? View.GONE : View.VISIBLE);
                etPwd.setVisibility(byPassword ? View.VISIBLE : View.GONE);
                tvSwitch.setText(byPassword ? "验证码登录" : "密码登录");
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, ThirdLoginRegistActivity.class));
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // Both inputs are trimmed, so a field of only spaces counts as empty below; the phone is
        // checked before the secret.
        String secret = (byPassword ? etPwd : etCode).getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            ToastUtils.showToast(this, byPassword ? "请输入您的密码" : "请输入验证码");
            return;
        }
        // Exactly one of the code and password arguments is non-null: code mode sends (phone,
        // code, null), password mode sends (phone, null, password).
        HttpUtils.doAsyncLogin(phone, byPassword ? null : secret, byPassword ? secret : null, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code != 200) {
                    ToastUtils.showToast(LoginActivity.this, msg);
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // BaseEntity holding a UserIdBean rather than a plain map.
                BaseEntity<UserIdBean> entity = new Gson().fromJson(rawJson, new TypeToken<BaseEntity<UserIdBean>>() {
                }.getType());
                mUtils.saveUid(entity.getData().getUserId());
                ToastUtils.showToast(LoginActivity.this, "登录成功");
                // Finishing only here means a refused or failed attempt leaves the screen open
                // with what was typed.
                finish();
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showToast(LoginActivity.this, "网络故障,请稍后再试");
            }
        });
    }
}
