/*
 * Wraps a focusable PopupWindow sized to its content view. The nested builder gathers the context,
 * view and dimming settings, which the private constructor copies into final fields. Showing the
 * popup as a drop-down first dims the owning window when dimming is on. Every dismissal, whether
 * by dismiss() or an outside tap, restores full opacity through the dismiss listener.
 */
package com.quaratra.lily.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of the given content view, shown under an anchor; it closes on a tap outside and, when
 * asked, dims the screen behind it while it is open. Built with {@link PopupWindowBuilder}.
 */
public class CustomPopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private CustomPopupWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so that touches outside the popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Opacity is reset to 1 even when dimming was off; in that case nothing visible
                // changes.
                setWindowAlpha(1f);
            }
        });
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (backgroundDark) {
            // For example, enableBackgroundDark(true) with setBgDarkAlpha(0.5f) draws the screen
            // at half opacity behind the popup.
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // Dimming applies only when the context is an Activity; for any other context the window
        // is left as it is.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean backgroundDark;
        /**
         * The default of 1 means enabling dimming without setting an alpha leaves the screen
         * unchanged.
         */
        private float bgDarkAlpha = 1f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public CustomPopupWindow create() {
            return new CustomPopupWindow(this);
        }
    }
}
