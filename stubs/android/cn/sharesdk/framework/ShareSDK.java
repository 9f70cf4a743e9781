// Stand-in for cn.sharesdk ShareSDK (not served): the share / sign-in service is not rebuilt
// here, so initSDK only records that it was called.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static volatile boolean initialized;

    // Records the initialisation; nothing else happens.
    public static void initSDK(Context context) {
        initialized = true;
    }
}
