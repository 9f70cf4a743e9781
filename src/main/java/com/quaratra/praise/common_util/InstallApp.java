package com.quaratra.praise.common_util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether payment apps are installed on the device. */
public final class InstallApp {

    private InstallApp() {
    }

    /** True when the Alipay app (package com.eg.android.AlipayGphone) is installed. */
    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
