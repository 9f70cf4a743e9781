package com.quaratra.lily.utils;

import com.quaratra.lily.base.MyApplication;

/**
 * Text of the app's string resources, for code that has no Context at hand.
 */
public class WordUtil {

    public static String getString(int res) {
        return MyApplication.getContext().getString(res);
    }
}
