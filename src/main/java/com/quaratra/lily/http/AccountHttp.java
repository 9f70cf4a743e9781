package com.quaratra.lily.http;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.MatchUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The account calls of the log-in and "mine" screens, on the paths of URLBuilder, sent the way
 * HttpUtils sends (data = AES of the JSON map, key = RSA of the AES key).
 */
public class AccountHttp {

    private static final String AES_KEY = "AES_KEY_16_BYTES";

    /** Posts the parameters to the path; the logged-in user's id is added when there is one. */
    public static void post(String path, Map<String, String> params, HttpBeanCallback callback) {
        if (UserUtils.getInstance().isLogin() && !params.containsKey("userId")) {
            params.put("userId", UserUtils.getInstance().getUid());
        }
        try {
            OkHttpUtils.post().url(URLBuilder.getUrl(path))
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * A callback that shows the done text and closes the screen on code 200, and shows the
     * server's message otherwise.
     */
    public static HttpBeanCallback finishOnSuccess(final Activity activity, final String doneText) {
        return new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                ToastUtils.showToast(activity, code == 200 ? doneText : msg);
                if (code == 200) {
                    activity.finish();
                }
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showToast(activity, "网络故障,请稍后再试");
            }
        };
    }

    /** The parameters as a map, from name/value pairs. */
    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Asks the server to text a code to the phone (URLBuilder.SendMsg). While the request runs and
     * for 60 s after it succeeds the button is disabled and counts down; a refused or failed
     * request gives it back at once.
     */
    public static void sendCode(final TextView button, String phone) {
        if (!MatchUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showToast(button.getContext(), "请输入正确的手机号码");
            return;
        }
        final CharSequence label = button.getText();
        button.setEnabled(false);
        post(URLBuilder.SendMsg, params("userPhone", phone), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code != 200) {
                    ToastUtils.showToast(button.getContext(), msg);
                    button.setEnabled(true);
                    return;
                }
                ToastUtils.showToast(button.getContext(), "验证码已发送");
                new CountDownTimer(60_000, 1000) {
                    @Override
                    public void onTick(long left) {
                        button.setText((left + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        button.setText(label);
                        button.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showToast(button.getContext(), "网络故障,请稍后再试");
                button.setEnabled(true);
            }
        });
    }
}
