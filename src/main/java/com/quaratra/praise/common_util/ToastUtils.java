package com.quaratra.praise.common_util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows short toasts. Only one toast is visible at a time: a new one replaces the previous one.
 * Calls from a background thread are posted to the main thread.
 * <p>
 * {@link #init(Context)} must run once (the application does it in onCreate) before
 * {@link #show(String)} or {@link #custom(String, int)} can display anything.
 */
public class ToastUtils {

    private static ToastUtils sInstance;
    private static Context sContext;
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Creates the shared instance if it does not exist yet and returns it.
     */
    public static synchronized ToastUtils instant() {
        if (sInstance == null) {
            sInstance = new ToastUtils();
        }
        return sInstance;
    }

    /**
     * Keeps the application context for later toasts and returns the shared instance.
     */
    public static ToastUtils init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
        return instant();
    }

    /**
     * Shows msg near the bottom of the screen with the default offset, using the context given
     * to {@link #init(Context)}.
     */
    public static void show(String msg) {
        display(sContext, msg, false, 0);
    }

    /**
     * Shows msg centred horizontally, yOffset pixels above the bottom of the screen, using the
     * context given to {@link #init(Context)}.
     */
    public static void custom(String msg, int yOffset) {
        display(sContext, msg, true, yOffset);
    }

    /**
     * Shows msg with the default position, using the given context.
     */
    public static void showToast(Context context, String msg) {
        Context app = context != null ? context.getApplicationContext() : sContext;
        display(app != null ? app : context, msg, false, 0);
    }

    private static void display(final Context context, final String msg, final boolean offset,
                                final int yOffset) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    display(context, msg, offset, yOffset);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (offset) {
            sToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
        sToast.show();
    }
}
