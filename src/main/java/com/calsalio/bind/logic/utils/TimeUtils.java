/*
 * Reads the default time zone's current offset, daylight saving included, and converts it by
 * integer division, which truncates toward zero. For example, UTC+5:30 gives 5 hours and 330
 * minutes.
 */
package com.calsalio.bind.logic.utils;

import java.util.TimeZone;

/**
 * 本机时区
 */
public class TimeUtils {
    /**
     * 与UTC相差的小时数
     */
    public static int getTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    /**
     * 与UTC相差的分钟数
     */
    public static String getTimeZoneDiff() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
