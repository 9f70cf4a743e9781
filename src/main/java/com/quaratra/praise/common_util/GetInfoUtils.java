package com.quaratra.praise.common_util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Information about the installed app.
 */
public class GetInfoUtils {

    private GetInfoUtils() {
    }

    /**
     * Returns the app's versionName (for example "1.2.0"), or "" if it cannot be read.
     */
    public static String getAPPVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i("getAPPVersion failed: " + e);
            return "";
        }
    }
}
