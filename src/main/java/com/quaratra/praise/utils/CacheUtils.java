package com.quaratra.praise.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directories (internal and external).
 */
public class CacheUtils {

    /** Deletes everything inside the cache directories; the directories themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
