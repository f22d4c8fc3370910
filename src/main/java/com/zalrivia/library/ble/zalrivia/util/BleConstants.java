/*
 * Groups protocol numbers, UUID suffixes, string keys and field sizes used by the Bluetooth
 * protocol code.
 */
package com.zalrivia.library.ble.zalrivia.util;

/**
 * 常量类
 */

@SuppressWarnings("SpellCheckingInspection")
public class BleConstants {

    /**
     * 协议标志
     */
    public static class ProtocolFlags{
        public final static int VALUE_A = 2;
        public final static int VALUE_B = 3;
        /**
         * Mask a byte with BYTE_MASK before comparing it to an int flag: (byte)0xF2 is -14, and
         * -14 & 0xFF is 242, which equals START_FLAG_VALUE.
         */
        public static final int BYTE_MASK = 0xFF;
    }

    /**
     * UUID后缀
     */
    public static class UuidSuffixes {
        /**
         * These fields are not final, so any code can reassign them at run time. Their values
         * match the short forms inside the ProtocolConstants service, write and notify UUIDs.
         */
        public static String SERVICE_SUFFIX = "ff12";
        public static String WRITE_CHAR_SUFFIX = "ff01";
        public static String NOTIFY_CHAR_SUFFIX = "ff02";
    }

    public static class ExtraKeys {

        /**
         * 数据部分
         */
        public static final String KEY_PACKET_HEAD = "packetHead";
        public static final String KEY_REC_DATA = "recData";
        public static final String KEY_CURRENT_NUM = "currentNum";
        /**
         * Keys must match on the reading side exactly, letter case included, as in this value.
         */
        public static final String KEY_TOTAL_NUM = "totalNuM";
        public static final String KEY_SEND_FRAME_SUCCESS = "sendFrameSuccess";
    }


    /**
     * 部分协议中的常量
     */
    public static class ProtocolLimits{
        public static final int FIELD_SIZE_3 = 3;
        public static final int FIELD_SIZE_2 = 2;
        public static final int ENCRYPT_NONE = 1;
        public static final int ENCRYPT_FLAG = 1;
        public static final int TIMEZONE_FLAG = 1;
        public static final int CHECKSUM_LENGTH = 2;        //CheckSum为2B
        public static final int MAC_LENGTH = 6;             //MAC地址为6B
        public static final int TIME_FIELD_LENGTH = 8;      //TimeField 8B
        public static final int COMMAND_LENGTH = 2;
        /**
         * Equals ProtocolHead.getLength(), and MAC_LENGTH matches its mac array, so change them
         * together.
         */
        public static final int HEAD_LENGTH = 24;
        public static final int START_FLAG_VALUE = 0xF2;
        public static final int END_FLAG_VALUE = 0xF3;
        public static final int RETRY_COUNT = 10;
        public static final int PACKET_SIZE_LIMIT = 140;
    }

}
