package com.quaratra.lily.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of activities to close together. Nothing in the app adds one yet, so finishAll (called
 * when the goods detail closes) finds none.
 */
public final class ActivityUtil {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityUtil() {
    }

    public static void finishAll() {
        for (Activity activity : ACTIVITIES) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
