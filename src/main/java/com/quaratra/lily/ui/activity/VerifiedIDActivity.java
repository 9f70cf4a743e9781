/*
 * Collects a name and an ID card number and checks only that both are non-empty after trimming. It
 * then hands them to HttpUtils.putRealName with a callback built by AccountHttp.finishOnSuccess
 * from this activity and the text "认证成功".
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
 * 实名认证: the real name and the ID card number, sent with HttpUtils.putRealName; the server
 * checks them and marks the user verified.
 */
public class VerifiedIDActivity extends BaseAppCompatActivity {

    private EditText etName;
    private EditText etIdCard;

    @Override
    protected int getContentView() {
        return R.layout.activity_verified_id;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("实名认证");
        setBlackVisibility();
        etName = (EditText) findViewById(R.id.verified_name);
        etIdCard = (EditText) findViewById(R.id.verified_id_card);
        findViewById(R.id.verified_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // If either field is blank, spaces included, one shared prompt is shown and
                // nothing is sent.
                if (name.isEmpty() || idCard.isEmpty()) {
                    ToastUtils.showToast(VerifiedIDActivity.this, "请输入姓名和身份证号");
                    return;
                }
                HttpUtils.putRealName(name, idCard, AccountHttp.finishOnSuccess(VerifiedIDActivity.this, "认证成功"));
            }
        });
    }

    /**
     * Nothing to load; the screen works only from what the user types.
     */
    @Override
    protected void initData() {
    }
}
