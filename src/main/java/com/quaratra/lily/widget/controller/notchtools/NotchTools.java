package com.quaratra.lily.widget.controller.notchtools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.quaratra.lily.widget.controller.notchtools.core.NotchProperty;
import com.quaratra.lily.widget.controller.notchtools.core.OnNotchCallBack;

/**
 * Full-screen helper that keeps the status bar: the layout extends behind a transparent status
 * bar and, on API 28+, into the notch area. The notch is read from DisplayCutout (API 28+);
 * older systems report no notch.
 */
public class NotchTools {

    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    /**
     * Call from onCreate after setContentView. The callback runs on the main thread once the
     * window is attached, because the cutout is unknown before that.
     */
    public void fullScreenUseStatusForActivityOnCreate(Activity activity, final OnNotchCallBack callBack) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        applyFlags(activity);
        if (callBack == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onNotchPropertyCallback(readCutout(decorView));
                }
            });
        } else {
            callBack.onNotchPropertyCallback(new NotchProperty(false, 0));
        }
    }

    /**
     * Call from onWindowFocusChanged(true): dialogs and the keyboard can reset the system UI
     * flags, so they are applied again.
     */
    public void fullScreenUseStatusForOnWindowFocusChanged(Activity activity) {
        if (activity == null) {
            return;
        }
        applyFlags(activity);
    }

    private static void applyFlags(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static NotchProperty readCutout(View decorView) {
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            return new NotchProperty(false, 0);
        }
        return new NotchProperty(true, cutout.getSafeInsetTop());
    }
}
