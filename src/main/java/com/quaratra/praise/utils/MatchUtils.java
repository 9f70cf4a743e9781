package com.quaratra.praise.utils;

/**
 * Checks of what users type.
 */
public class MatchUtils {

    /** A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
