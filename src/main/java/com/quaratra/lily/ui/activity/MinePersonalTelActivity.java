/*
 * Replaces the user's phone number through one click handler shared by the send-code view and the
 * submit view. A click on the send-code view passes the trimmed phone field to
 * AccountHttp.sendCode. Any other click checks that phone and code are both filled, then sends
 * them to the server.
 */
package com.quaratra.lily.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.http.AccountHttp;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.praise.common_util.ToastUtils;

/**
 * 更换手机号: a code is texted to the new phone, and the checked code makes it the user's phone
 * (HttpUtils.putPhoneVerification sends the user's id with it). Views come from the binding.
 */
public class MinePersonalTelActivity extends BaseAppCompatActivity {

    EditText etTel;
    TextView tvSend;
    EditText etVerify;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_personal_tel;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("更换手机号");
        setBlackVisibility();
    }

    @Override
    protected void initData() {
    }

    /**
     * The phone is read before branching, so both paths use the same trimmed value. The server
     * call takes the code first and the phone second, and no request is made if either is empty.
     */
    public void onClick(View view) {
        final String phone = etTel.getText().toString().trim();
        if (view.getId() == R.id.mine_personal_tel_verify) {
            AccountHttp.sendCode(tvSend, phone);
            return;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入新手机号和验证码");
            return;
        }
        HttpUtils.putPhoneVerification(etVerify.getText().toString().trim(), phone,
                AccountHttp.finishOnSuccess(this, "手机号已更换"));
    }
}
