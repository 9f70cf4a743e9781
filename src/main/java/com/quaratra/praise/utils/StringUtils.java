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

    /** The number in groups of four, split by spaces: "6222000011112222" gives "6222 0000 1111 2222". */
    public static String formatBankNum(String num) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(num.charAt(i));
        }
        return sb.toString();
    }
}
