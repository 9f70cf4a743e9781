package com.quaratra.praise.utils;

import android.content.Context;

/**
 * Screen-size conversions.
 */
public class AppUtils {

    /** The px value in dp of the screen's density. */
    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
