package com.quaratra.praise.common_util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Information about the default display.
 */
public class WindowDisplayManager {

    private WindowDisplayManager() {
    }

    /**
     * Returns the aspect ratio of the whole display, long side divided by short side, whatever
     * the orientation (for example 16:9 gives about 1.78, 19.5:9 about 2.17). System bars are
     * included where the platform can report the real size. Returns 0 if the size is unknown.
     */
    public static float getRatio(Context context) {
        int width;
        int height;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            width = size.x;
            height = size.y;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        if (shortSide <= 0) {
            return 0f;
        }
        return (float) longSide / shortSide;
    }
}
