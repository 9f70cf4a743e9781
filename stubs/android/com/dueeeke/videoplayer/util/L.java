// Stand-in for the dueeeke video player (dkplayer, not served): its log helper.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void i(String msg) {
        Log.i("DKPlayer", msg);
    }
}
