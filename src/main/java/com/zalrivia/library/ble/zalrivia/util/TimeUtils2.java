package com.zalrivia.library.ble.zalrivia.util;

import java.util.Calendar;

/**
 * Time fields of the protocol header.
 */
public class TimeUtils2 {

    /**
     * The current local time as 7 bytes: year (2 bytes, big-endian), month (1-12), day, hour,
     * minute, second.
     */
    public static byte[] getProtocolTimeBytes() {
        // Uses the default time zone, so the bytes follow the device's local clock.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 makes January go out as 1.
        return new byte[]{
                ByteUtils2.highByte(year),
                ByteUtils2.lowByte(year),
                (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND)};
    }
}
