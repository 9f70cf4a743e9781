/*
 * Shows and edits the user's nickname. initData fetches the profile and fills the read-only phone
 * and the editable nickname. The save button sends the trimmed nickname; both views and the save
 * listener are set up in initView.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.http.AccountHttp;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.praise.common_util.ToastUtils;

/**
 * 个人信息: the user's phone and nickname from HttpUtils.doAsyncGetMyInfo; a changed nickname is
 * saved with HttpUtils.doAsyncEditNickname.
 */
public class MyInfoActivity extends BaseAppCompatActivity {

    private EditText etNick;
    private TextView tvPhone;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_info;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("个人信息");
        setBlackVisibility();
        etNick = (EditText) findViewById(R.id.my_info_nick);
        tvPhone = (TextView) findViewById(R.id.my_info_phone);
        findViewById(R.id.my_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = etNick.getText().toString().trim();
                // A nickname that is empty after trimming is refused locally, and no request is
                // sent.
                if (nick.isEmpty()) {
                    ToastUtils.showToast(MyInfoActivity.this, "请输入昵称");
                    return;
                }
                HttpUtils.doAsyncEditNickname(nick, AccountHttp.finishOnSuccess(MyInfoActivity.this, "保存成功"));
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Any code other than 200 shows the server's message and leaves both fields as
                // they were.
                if (code != 200) {
                    ToastUtils.showToast(MyInfoActivity.this, msg);
                    return;
                }
                // The nickname field is filled with the current value, so saving without editing
                // sends the same nickname back.
                MineData user = new Gson().<BaseEntity<MineData>>fromJson(rawJson, new TypeToken<BaseEntity<MineData>>() {
                }.getType()).getData();
                tvPhone.setText(user.getUser_phone());
                etNick.setText(user.getUser_nickname());
            }
        });
    }
}
