package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for China UMS UnifyPay's plugin (com.chinaums.pppay.unify). No payment app or service
 * is reachable here: each request is answered, on the main thread, as not paid (code "1000",
 * cancelled); a payment is never reported as done.
 */
public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onResult("1000", "支付未完成"));
        }
    }
}
