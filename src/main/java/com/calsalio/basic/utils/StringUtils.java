package com.calsalio.basic.utils;

/**
 * String checks.
 */
public class StringUtils {
    /** True for null, empty, blank or the text "null". */
    public static boolean isNull(String s) {
        // Trimmed and case-insensitive: " NULL " counts as null.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
