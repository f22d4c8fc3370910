package com.mimemex.commonviomi.util;

/**
 * Small text helpers of the device library.
 */
public class UMTool {

    /** The MAC address without its separators: "28:6C:07:AB:12:34" gives "286C07AB1234"; null gives "". */
    public static String macDelectDiv(String mac) {
        if (mac == null) {
            return "";
        }
        // Only ":" and "-" are removed; letter case and any other characters stay as they are.
        return mac.replace(":", "").replace("-", "");
    }
}
