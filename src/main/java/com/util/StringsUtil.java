package com.util;

public class StringsUtil {
    public static boolean isStringEmpty(String value) {
        return !isValue(value);
    }
    public static boolean isValue(String value) {
        // Whitespace-only input counts as empty: "  " gives false.
        if (value != null && value.trim().length() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
