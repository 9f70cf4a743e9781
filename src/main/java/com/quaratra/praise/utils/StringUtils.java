package com.quaratra.praise.utils;

/** String helpers. */
public class StringUtils {

    /** The text without any of the given characters at its start and end. */
    public static String strip(String str, String chars) {
        if (str == null) {
            return null;
        }
        int start = 0;
        int end = str.length();
        while (start < end && chars.indexOf(str.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(str.charAt(end - 1)) >= 0) {
            end--;
        }
        return str.substring(start, end);
    }
}
