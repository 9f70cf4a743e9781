package com.quaratra.lily.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Formats a byte count with 1024-based units and at most one decimal, for example
     * 1572864 → "1.5 MB" and 500 → "500 B". Zero or a negative size gives "0 B".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = 0;
        double value = size;
        while (value >= 1024 && group < UNITS.length - 1) {
            value /= 1024;
            group++;
        }
        DecimalFormat format = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value) + " " + UNITS[group];
    }
}
