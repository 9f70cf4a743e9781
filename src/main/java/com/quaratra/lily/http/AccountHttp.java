package com.quaratra.lily.http;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.MatchUtils;

/**
 * What the log-in and "mine" screens do with the answers of their HttpUtils calls: a callback that
 * closes the screen on success, and the send-code button's countdown.
 */
public class AccountHttp {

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

    /**
     * Asks the server to text a code to the phone (HttpUtils.doAsyncSendCode). While the request runs and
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
        HttpUtils.doAsyncSendCode(phone, new HttpBeanCallback() {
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
