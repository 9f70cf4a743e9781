/*
 * Changes the user's password from a three-field form. The button listener is set in initView, so
 * submit is only reached once all three fields have been looked up. submit checks the input
 * locally and only then sends the old and new password, with the reply going to the callback built
 * by AccountHttp.finishOnSuccess.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.http.AccountHttp;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.praise.common_util.ToastUtils;

/**
 * 修改密码: the old password and the new one twice, sent with HttpUtils.doAsyncEditPass.
 */
public class MinePersonalPwdActivity extends BaseAppCompatActivity {

    private EditText etOld;
    private EditText etNew;
    private EditText etAgain;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_personal_pwd;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("修改密码");
        setBlackVisibility();
        etOld = (EditText) findViewById(R.id.pwd_old);
        etNew = (EditText) findViewById(R.id.pwd_new);
        etAgain = (EditText) findViewById(R.id.pwd_again);
        findViewById(R.id.pwd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks stop at the first failure, in this order: an empty old or new field, a new password
     * under six characters ("12345" fails, "123456" passes), then a confirmation that differs.
     * Every value is trimmed first, so surrounding spaces neither count toward the length nor
     * break the match. The old password gets no length check.
     */
    private void submit() {
        String newPass = etNew.getText().toString().trim();
        if (etOld.getText().toString().trim().isEmpty() || newPass.isEmpty()) {
            ToastUtils.showToast(this, "请输入您的密码");
        } else if (newPass.length() < 6) {
            ToastUtils.showToast(this, "密码不小于6位");
        } else if (!newPass.equals(etAgain.getText().toString().trim())) {
            ToastUtils.showToast(this, "两次输入密码不一样");
        } else {
            HttpUtils.doAsyncEditPass(etOld.getText().toString().trim(), newPass,
                    AccountHttp.finishOnSuccess(this, "密码已修改"));
        }
    }
}
