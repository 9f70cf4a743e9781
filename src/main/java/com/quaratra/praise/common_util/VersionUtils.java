package com.quaratra.praise.common_util;

/**
 * Compares dotted version names such as "1.0.9" and "1.0.10".
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * Compares two versions part by part as numbers.
     * Returns 1 if newVersion is newer, 0 if both are the same, -1 if oldVersion is newer.
     * Missing parts count as 0 ("1.1" equals "1.1.0"); in each part only the first run of
     * digits counts ("v2" is 2, "3-beta" is 3, a part without digits is 0); null or "" is "0".
     */
    public static int compareVersions(String oldVersion, String newVersion) {
        String[] oldParts = split(oldVersion);
        String[] newParts = split(newVersion);
        int count = Math.max(oldParts.length, newParts.length);
        for (int i = 0; i < count; i++) {
            String o = i < oldParts.length ? number(oldParts[i]) : "0";
            String n = i < newParts.length ? number(newParts[i]) : "0";
            int cmp = compareNumbers(o, n);
            if (cmp != 0) {
                return cmp < 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        if (version == null || version.trim().isEmpty()) {
            return new String[]{"0"};
        }
        return version.trim().split("\\.");
    }

    /** First run of digits in part without leading zeros; "0" if there is none. */
    private static String number(String part) {
        int start = 0;
        while (start < part.length() && !isDigit(part.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < part.length() && isDigit(part.charAt(end))) {
            end++;
        }
        while (start < end - 1 && part.charAt(start) == '0') {
            start++;
        }
        return start < end ? part.substring(start, end) : "0";
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** Compares two digit strings without leading zeros, so any length works. */
    private static int compareNumbers(String a, String b) {
        if (a.length() != b.length()) {
            return a.length() < b.length() ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
