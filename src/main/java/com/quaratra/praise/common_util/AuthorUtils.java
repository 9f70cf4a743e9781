package com.quaratra.praise.common_util;

import android.content.Context;

/**
 * Screen unit helpers.
 */
public class AuthorUtils {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
