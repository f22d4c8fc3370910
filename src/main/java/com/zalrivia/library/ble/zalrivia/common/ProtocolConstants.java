/*
 * Shared protocol values: the frame start and end flags, command and sub-command numbers, and GATT
 * service and characteristic UUID strings.
 */
package com.zalrivia.library.ble.zalrivia.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProtocolConstants {

    /**
     * SOURCE retention means the marker is dropped at compile time and cannot be seen by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolMarker {}
    /**
     * 数据报头尾标记
     */
    public static final byte START_FLAG = (byte) 0xF2;
    /**
     * Both flags are negative as Java bytes (0xF2 is -14 and 0xF3 is -13), so compare them with
     * raw bytes or mask both sides with 0xFF.
     */
    public static final byte END_FLAG   = (byte) 0xF3;

    public static final short COMMAND_49 = 49;
    public static final short COMMAND_50 = 50;
    public static final short COMMAND_53 = 53;
    public static final short COMMAND_55 = 55;
    public static final short COMMAND_57 = 57;

    public static final short SUB_COMMAND_3 = 3;

    /**
     * 篮牙设备 Service UUID
     */
    public static final String SERVICE_UUID_A = "0000ff12-0000-1000-8000-00805f9b34fb";

    /**
     * The A to D service constants all hold one value, as do the two write constants and the two
     * notify constants. Each is a separate field, so editing one leaves its twins unchanged. All
     * of them use the Bluetooth base UUID with the short forms ff12, ff01 and ff02.
     */
    public static final String WRITE_CHAR_UUID_A = "0000ff01-0000-1000-8000-00805f9b34fb";

    public static final String SERVICE_UUID_B = "0000ff12-0000-1000-8000-00805f9b34fb";

    public static final String NOTIFY_CHAR_UUID_A = "0000ff02-0000-1000-8000-00805f9b34fb";

    public static final String SERVICE_UUID_C = "0000ff12-0000-1000-8000-00805f9b34fb";

    public static final String WRITE_CHAR_UUID_B = "0000ff01-0000-1000-8000-00805f9b34fb";

    public static final String SERVICE_UUID_D = "0000ff12-0000-1000-8000-00805f9b34fb";

    public static final String NOTIFY_CHAR_UUID_B = "0000ff02-0000-1000-8000-00805f9b34fb";

    /**
     * This group uses a different 128-bit base rather than the Bluetooth base UUID, so it cannot
     * be built from the short suffixes in BleConstants.
     */
    public static final String SERVICE_UUID_F000 = "f000ffc0-0451-4000-b000-000000000000";
    public static final String CHAR_UUID_F000_C1 = "f000ffc1-0451-4000-b000-000000000000";
    public static final String CHAR_UUID_F000_C2 = "f000ffc2-0451-4000-b000-000000000000";

    public static final String CHAR_UUID_CCC0 = "f000ccc0-0451-4000-b000-000000000000";
}
