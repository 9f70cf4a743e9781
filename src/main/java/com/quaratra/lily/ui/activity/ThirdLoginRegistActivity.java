/*
 * Completes sign-up for a user coming from a third-party login. The platform id, nickname, avatar
 * and gender arrive as Intent extras, and the user adds a phone number, an SMS code and a password
 * typed twice. Sending the code starts a 60-second countdown on the send-code label: SMSThread
 * posts ticks to mHandler while the volatile isSend flag is set, and the network callbacks and the
 * handler share isSend, isNetError and countTime. Each request body is AES-encrypted under a fresh
 * random key, and that key is sent RSA-encrypted alongside it. On success the user id is saved,
 * any LoginActivity is finished and this screen closes.
 */
package com.quaratra.lily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.UserIdBean;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.SecondClickUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.utils.WordUtil;
import com.quaratra.lily.view.DialogUtil;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.MatchUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ThirdLoginRegistActivity extends BaseAppCompatActivity{

    EditText       account;
    EditText       inputCode;
    TextView       sendCode;
    EditText       etPwd;
    EditText       etAgainPwd;
    TextView       registerBtn;
    LinearLayout againLl;
    CheckBox         CheckBox;

    private Dialog mLoading;
    /**
     * Volatile because SMSThread reads it on its own thread while UI code sets and clears it; true
     * means a countdown is running, and inValidate refuses a new SMS request while it is set.
     */
    volatile boolean isSend = false;
    /**
     * Set when the SMS request fails or the server rejects it; a countdown tick that arrives while
     * it is set resets the label instead of counting.
     */
    boolean isNetError = false;

    private String openId;//第三方id
    private String platform;//第三方标识
    private String name;//第三方昵称
    private String headimg;//第三方头像
    private String gender;//第三方性别，男m   女f


    /**
     * The only message code that SMSThread posts and mHandler acts on.
     */
    final int TAG_SMS = 0x11;

    /**
     * Created in initView and started at most once, by the first SMS request's onBefore; onDestroy
     * interrupts it.
     */
    private SMSThread mThread;
    private static final String TAG = "RegisterActivity";

    /**
     * Seconds left on the countdown; onBefore resets it to 60 each time a code is requested.
     */
    private int countTime = 60;

    @Override
    protected void initView() {
        mThread = new SMSThread();
        // A newly created thread is not interrupted, so this branch runs and isSend starts false.
        if (!mThread.isInterrupted()) {
            isSend = false;
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // Shown when a register request starts, and dismissed on failure or 400 ms after success
        // in saveInfo.
        mLoading = DialogUtil.loadingDialog(this,
                WordUtil.getString(R.string.video_pub_ing));

        Intent intent = getIntent();
        // The extra keys match the field names except for the avatar, which comes from "icon".
        openId = intent.getStringExtra("openId");
        platform = intent.getStringExtra("platform");
        name = getIntent().getStringExtra("name");
        headimg = intent.getStringExtra("icon");
        gender = intent.getStringExtra("gender");

        // A disabled button delivers no clicks to onClick, so the agreement box must be ticked
        // before the register case can run.
        CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //enable
                    registerBtn.setEnabled(true);
                } else {
                    //disable
                    registerBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Posts one TAG_SMS tick about every second, and only while isSend is true. The loop ends when
     * the thread is interrupted (onDestroy).
     */
    private class SMSThread extends Thread {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Sleeps a second between ticks while counting. While idle it polls isSend
                    // every 100 ms, so a new countdown begins within about a tenth of a second of
                    // onBefore.
                    Thread.sleep(isSend ? 1000 : 100);
                } catch (InterruptedException e) {
                    // Returning here ends the loop on interrupt, because sleep clears the
                    // interrupt flag when it throws and the while condition alone would not see
                    // it.
                    return;
                }
                if (isSend) {
                    Message message = mHandler.obtainMessage();
                    message.what = TAG_SMS;
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * SMSThread's messages are handled on the main looper, where the label may be changed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example: the first tick shows "60s" and sets countTime to 59. Later ticks show 59
            // down to 1. The tick after "1s" finds 0, clears isSend, re-enables the label and
            // restores its text, so there are 61 ticks over about 61 seconds.
            if (msg.what == TAG_SMS) {
                // Ticks queued before a failure set isNetError still arrive here; this branch
                // stops the countdown and restores the label.
                if (isNetError) {
                    isSend = false;
                    sendCode.setText(String.format("发送验证码"));
                } else {
                    if (countTime == 60) {
                        sendCode.setText(String.valueOf(countTime) + "s");
                        countTime--;
                    } else if (countTime < 60 & countTime > 0) {

                        sendCode.setText(String.valueOf(countTime) + "s");
                        countTime--;

                    } else if (countTime == 0) {
                        isSend = false;
                        sendCode.setEnabled(true);
                        sendCode.setText(String.format("发送验证码"));
                    }
                }
            }

        }
    };

    public void onClick(View view) {

        switch (view.getId()){

            case R.id.btn_register:

                // Checks run in order and stop at the first failure, so only one toast shows. The
                // length check uses the trimmed password, which is the one sent.
                if (TextUtils.isEmpty(account.getText()) || account.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入您的手机号");
                    break;
                }else if (TextUtils.isEmpty(inputCode.getText()) || inputCode.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入验证码");
                    break;
                }else if (TextUtils.isEmpty(etPwd.getText()) || etPwd.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入您的密码");
                    break;
                }else if (etPwd.getText().toString().trim().length() < 6){
                    ToastUtils.showToast(this,"密码不小于6位");
                    break;
                }else if (TextUtils.isEmpty(etAgainPwd.getText()) || etAgainPwd.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请再次输入密码");
                    break;
                }else if (!etPwd.getText().toString().equals(etAgainPwd.getText().toString())){
                    ToastUtils.showToast(this,"两次输入密码不一样");
                    break;
                }

                // The request is sent only when SecondClickUtils.isClickAllowed() returns true,
                // and the loading dialog is shown just before it.
                if (SecondClickUtils.isClickAllowed()) {
                    mLoading.show();
                    // The phone number is sent as typed, while the code and the password are
                    // trimmed.
                    doAsyncRegister(account.getText().toString(),inputCode.getText().toString().trim(),etPwd.getText().toString().trim());
                }

                break;

            case R.id.title_ll_back:
                onBackPressed();
                break;

            case R.id.tv_send_code:
                if (TextUtils.isEmpty(account.getText()) || account.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入您的手机号");
                }else {
                    if (SecondClickUtils.isClickAllowed()) {
                        String mobile = account.getText().toString();
                        // inValidate checks the number's format and whether a countdown is running
                        // before any request is made.
                        inValidate(mobile);
                    }
                }
                break;

            case R.id.tv_policy:
                // Both links open the same web view screen with the same flags; only the page path
                // differs.
                IntentUtils.IntentToCommonWebView(this,true,false,2,true,"/yszc-new.html");
                break;
            case R.id.tv_protocol:
                IntentUtils.IntentToCommonWebView(this,true,false,2,true,"/agreement-new.html");
                break;
        }
    }

    /**
     * 注册
     * @param userPhone
     * @param phoneCode
     * @param userPass
     */
    private void doAsyncRegister(String userPhone,String phoneCode,String userPass) {
        // Phone and code are always sent; password, avatar and nickname are added only when not
        // null.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userPhone", userPhone);
        dataMap.put("code",phoneCode);
        if (userPass!=null){
            dataMap.put("userPass", userPass);
        }
        if (headimg!=null){
            dataMap.put("userHeadimg",headimg);
        }
        if (name!=null){
            dataMap.put("userNickname",name);
        }
        // openId goes under userQq for "QQ" and under userWechat for "weChat"; any other platform
        // value sends no third-party id.
        if (platform!=null){
            if (platform.equals("QQ")){
                dataMap.put("userQq",openId);
            }else if (platform.equals("weChat")){
                dataMap.put("userWechat",openId);
            }
        }
        // Example: "m" sends userSex "1", "f" sends "2", and any other value leaves userSex out.
        if (gender!=null){
            if (gender.equals("m")){//男
                dataMap.put("userSex","1");
            }else if (gender.equals("f")){
                dataMap.put("userSex","2");//女
            }
        }

        // An invitation id kept in mUtils is attached when it is non-empty; after a successful
        // register it is cleared with saveIPQR(null), so later registrations do not send it.
        if (mUtils.getIPQR()!=null && !mUtils.getIPQR().equals("")){
            dataMap.put("invitationUserId", mUtils.getIPQR());
        }

        try {
            // A new 16-character key for this request: the form is encrypted under it as "data",
            // and the key itself goes in "key", encrypted with the RSA public key.
            String aesKey = newRequestKey();
            OkHttpUtils.post()// 网络请求
                    .url("https://api.shop.example/app/user/saveUsers")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(aesKey, URLBuilder.format(dataMap)))
                    .addParams("key", RSAUtils.encryptByPublicKey(aesKey))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<UserIdBean>>() {

                        // 发 送 网 络 请 求 错 误 回 调
                        @Override
                        public void onError(Call request, Exception exception) {
                            super.onError(request, exception);

                            // A canceled request gets no toast; only other failures are reported
                            // to the user.
                            if (request.isCanceled()) {
                                request.cancel();
                            } else {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this,"网络故障,请稍后再试");
                            }
                            LogUtils.i("我进入onError了" + exception);
                            if (mLoading != null) {
                                mLoading.dismiss();
                            }
                        }

                        // 返 回 网 络 请 求 正 确 回 调
                        @Override
                        public BaseEntity<UserIdBean> parseNetworkResponse(Response response) throws Exception {
                            // Runs before onResponse. The body is read once and parsed by Gson,
                            // with a TypeToken so the generic type BaseEntity<UserIdBean> is kept.
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<UserIdBean>>() {
                            }.getType());
                        }

                        //解析网络请求结束后的数据
                        @Override
                        public void onResponse(BaseEntity<UserIdBean> response) {
                            LogUtils.i("我onResponse了");

                            if (isFinishing()) {
                                return;
                            }
                            // The status is compared as the string "200"; on success the dialog
                            // stays up until saveInfo's delayed close.
                            if (response.getCode().equals("200")) {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this,"绑定成功");
                                saveInfo(response.getData());
                                mUtils.saveIPQR(null);
                            } else {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this,response.getMsg());
                                mLoading.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册成功数据处理
     */
    private void saveInfo(UserIdBean userIds) {
        Log.i(TAG, "saveInfo: " + userIds.getUserId());
        //注册成功则保存用户uid
        if (!TextUtils.isEmpty(userIds.getUserId())) {
            mUtils.saveUid(userIds.getUserId());
        }

        // Finishes each LoginActivity in the application's activity stack, so leaving this screen
        // does not return to the login page.
        if (MyApplication.atyStack != null) {
            for (int i = 0; i < MyApplication.atyStack.size(); i++) {
                //关闭登录页面
                if (MyApplication.atyStack.get(i) instanceof LoginActivity) {
                    LogUtils.i("我进入到有UserLoginActivity了");
                    MyApplication.atyStack.get(i).finish();
                }
            }
        }

        // Posted on registerBtn, so it runs on the UI thread; the 400 ms delay lets the success
        // toast appear before the dialog is dismissed and the screen closes.
        registerBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.dismiss();
                finish();
            }
        }, 400);
    }

    /**
     * 判断验证手机号是否合理
     *
     * @param phone
     */
    private void inValidate(String phone) {
        // An invalid number stops here with a toast; a tap during a running countdown is ignored
        // without a message.
        if (!MatchUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showToast(this,"请输入正确的手机号码");
            return;
        }
        if (isSend) {
            return;
        }

        // The label stays disabled until onError, a non-200 reply or the end of the countdown
        // enables it again.
        sendCode.setEnabled(false);
        doAsyncSendMS(phone);
    }

    /**
     * 发送短信
     *
     * @param userPhon
     */
    private void doAsyncSendMS(String userPhon) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userPhone", userPhon);
        LogUtils.i("传输的值" + URLBuilder.format(dataMap));
        try {
            String aesKey = newRequestKey();
            OkHttpUtils.post()// 网络请求
                    .url("https://api.shop.example/app/genericClass/toTel")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(aesKey, URLBuilder.format(dataMap)))
                    .addParams("key", RSAUtils.encryptByPublicKey(aesKey))
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {

                        // Runs before the request is sent, so the countdown starts right away
                        // instead of waiting for the reply.
                        @Override
                        public void onBefore(Request request) {
                            LogUtils.i("我onBefore了");
                            super.onBefore(request);
                            isSend = true;
                            isNetError = false;
                            countTime = 60;
                            // A Thread can be started only once; after the first start it keeps
                            // looping until onDestroy, so later requests find it alive and only
                            // reset isSend and countTime.
                            if (!mThread.isAlive() && !mThread.isInterrupted()) {
                                mThread.start();
                            }
                        }

                        // 发 送 网 络 请 求 错 误 回 调
                        @Override
                        public void onError(Call request, Exception exception) {
                            super.onError(request, exception);

                            if (request.isCanceled()) {
                                request.cancel();
                            } else {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this, "网络故障,请稍后再试");
                            }
                            LogUtils.i("我进入onError了" + exception);
                            //boolean isSend为是否发送了短信
                            //boolean isNetError表示是否网络故障
                            isSend = false;
                            isNetError = true;
                            sendCode.setEnabled(true);
                            sendCode.setText("发送验证码");
                        }

                        // 返 回 网 络 请 求 正 确 回 调
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        //解析网络请求结束后的数据
                        @Override
                        public void onResponse(NormalEntity response) {
                            LogUtils.i("我onResponse了");
                            if (isFinishing()) {
                                return;
                            }

                            // On success the countdown started in onBefore keeps running; any
                            // other code stops it and reopens the label at once.
                            if (response.getCode().equals("200")) {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this, "验证码已发送");
                                isNetError = false;

                            } else {
                                ToastUtils.showToast(ThirdLoginRegistActivity.this, response.getMsg());
                                isNetError = true;
                                isSend = false;
                                sendCode.setEnabled(true);
                                sendCode.setText("发送验证码");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 每次请求生成16位AES密钥
     */
    private static String newRequestKey() {
        // Picks each of 16 characters uniformly from these 62 letters and digits using
        // SecureRandom, so every call returns a 16-character key.
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_third_login_register;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the dialog, then interrupts SMSThread so that its sleep throws and
        // the run loop returns.
        mLoading.dismiss();
        mLoading = null;
        mThread.interrupt();
    }

}
