package com.quaratra.lily.utils;

import android.os.SystemClock;

/**
 * Guards a request button against repeated taps: isClickAllowed() is true when the tap may go on,
 * that is when no tap was let through in the last second.
 */
public class SecondClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClick;

    public static boolean isClickAllowed() {
        long now = SystemClock.uptimeMillis();
        // A clock behind the last tap (it was reset) lets the tap through.
        boolean allowed = lastClick == 0 || now - lastClick >= MIN_INTERVAL || now < lastClick;
        if (allowed) {
            lastClick = now;
        }
        return allowed;
    }
}
