package com.quaratra.praise.common_util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Records the screen size and density once at application start.
 */
public class ScreenUtil {

    private static int sScreenWidth;
    private static int sScreenHeight;
    private static float sDensity;

    private ScreenUtil() {
    }

    /**
     * Reads the display metrics of the given context (pixels and density) and logs them.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        sDensity = dm.density;
        LogUtils.i("screen " + sScreenWidth + "x" + sScreenHeight + " density " + sDensity);
    }
}
