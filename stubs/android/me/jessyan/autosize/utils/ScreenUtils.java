// Stand-in for me.jessyan AndroidAutoSize (not served): ScreenUtils screen size lookup.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    // Returns {width, height} in pixels of the display area the app can use.
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            return new int[] {size.x, size.y};
        }
        // No window service: fall back to the resource display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }
}
