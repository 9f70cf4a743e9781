package com.quaratra.praise.common_util;

import android.content.Context;

/** dp to pixel conversion for the screen's density. */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
