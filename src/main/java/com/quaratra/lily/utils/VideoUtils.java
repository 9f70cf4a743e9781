package com.quaratra.lily.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the video feeds.
 */
public class VideoUtils {

    /** Takes the view out of its parent, so that it can be added to another page. */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
