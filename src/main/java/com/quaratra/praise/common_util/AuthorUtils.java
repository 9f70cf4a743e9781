package com.quaratra.praise.common_util;

import android.content.Context;

/**
 * Size conversions.
 */
public class AuthorUtils {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
