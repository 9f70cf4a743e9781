package com.quaratra.lily.extensions;

import android.content.Context;

/**
 * Size conversions for a Context.
 */
public final class ContextExtensions {

    private ContextExtensions() {
    }

    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
