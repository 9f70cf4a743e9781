package com.quaratra.lily.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with phone number and password (/app/user/login). On success the user's id is stored
 * (UserUtils.saveUid) and the screen closes, back to the screen that asked for a user.
 * (A minimal version for the screens that send the user here; the account screens bring the
 * full one.)
 */
public class LoginActivity extends BaseAppCompatActivity {

    private static final String KEY = "LOGIN_AES_KEY_16";

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.login_title));
        setBlackVisibility();
        etPhone = findViewById(R.id.login_et_phone);
        etPassword = findViewById(R.id.login_et_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(etPhone.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void login(String phone, String password) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_phone) + "/" + getString(R.string.login_password));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("password", password);
        try {
            OkHttpUtils.post().url(URLBuilder.getUrl(URLBuilder.Login))
                    .addParams("data", AESUtils.encryptData(KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(KEY))
                    .tag(this)
                    .build()
                    .execute(new HttpBeanCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String rawJson) {
                            if (code == 200) {
                                JsonObject data = new JsonParser().parse(rawJson).getAsJsonObject().getAsJsonObject("data");
                                mUtils.saveUid(data.get("userId").getAsString());
                                finish();
                            } else {
                                ToastUtils.showToast(LoginActivity.this, msg);
                            }
                        }
                    });
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }
}
