package com.quaratra.praise.common_util;

import android.util.Log;

/**
 * Writes debug messages to logcat under one tag. Long messages (such as JSON bodies) are split,
 * because logcat truncates a single entry at about 4 KB.
 */
public class LogUtils {

    private static final String TAG = "Praise";
    /** Characters per logcat entry; well below the logcat line limit. */
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    /**
     * Logs msg at info level. A null message is logged as "null".
     */
    public static void i(String msg) {
        if (msg == null) {
            msg = "null";
        }
        if (msg.length() <= CHUNK) {
            Log.i(TAG, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += CHUNK) {
            Log.i(TAG, msg.substring(start, Math.min(msg.length(), start + CHUNK)));
        }
    }
}
