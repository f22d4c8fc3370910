package com.calsalio.bluetoothoperate.common;

/**
 * Command words of the BLE protocol, two bytes high first. A command the app sends is 0x00xx; the
 * device's answer to it, or a report of the same kind, is 0xA0xx.
 */
public class CmdConstant {

    public static class HetCmdConstant {
        /**
         * A pair differs only in the high byte: 0x00 for the app's command and 0xA0 for the
         * device's answer. For example, 0x0021 and 0xA021.
         */
        public static final byte[] HET_COMMAND_AUTH_APP = {0x00, 0x21};
        public static final byte[] HET_COMMAND_AUTH_DEV = {(byte) 0xA0, 0x21};
        public static final byte[] HET_COMMAND_GET_TIME_APP = {0x00, 0x22};
        public static final byte[] HET_COMMAND_GET_TIME_DEV = {(byte) 0xA0, 0x22};
        public static final byte[] HET_COMMAND_SET_TIME_APP = {0x00, 0x23};
        /**
         * A command with no _DEV word here, such as set time, confirm history or clear history,
         * has no answer word in this class.
         */
        public static final byte[] HET_COMMAND_GET_HISTORY_DATA_COUNT_APP = {0x00, 0x30};
        public static final byte[] HET_COMMAND_GET_HISTORY_DATA_COUNT_DEV = {(byte) 0xA0, 0x30};
        public static final byte[] HET_COMMAND_GET_HISTORY_DATA_APP = {0x00, 0x31};
        public static final byte[] HET_COMMAND_GET_HISTORY_DATA_DEV = {(byte) 0xA0, 0x31};
        public static final byte[] HET_COMMAND_BIND_APP = {0x00, 0x32};
        public static final byte[] HET_COMMAND_BIND_DEV = {(byte) 0xA0, 0x32};
        public static final byte[] HET_COMMAND_SURE_HISTORY_DATA_APP = {0x00, 0x33};
        public static final byte[] HET_COMMAND_CLEAR_HISTORY_DATA_APP = {0x00, 0x35};
        public static final byte[] HET_COMMAND_GET_REAL_TIME_DATA_APP = {0x00, 0x37};
        public static final byte[] HET_COMMAND_GET_REAL_TIME_DATA_DEV = {(byte) 0xA0, 0x37};
        public static final byte[] HET_COMMAND_CONFIG_DATA_APP = {0x00, 0x40};
        public static final byte[] HET_COMMAND_RUN_DATA_APP = {0x00, 0x41};
        public static final byte[] HET_COMMAND_RUN_DATA_DEV = {(byte) 0xA0, 0x41};
        public static final byte[] HET_COMMAND_MCU_COUNT_UPGRADE_APP = {0x00, 0x50};
        public static final byte[] HET_COMMAND_MCU_DATA_UPGRADE_APP = {0x00, 0x51};
        public static final byte[] HET_COMMAND_MCU_DATA_UPGRADE_DEV = {(byte) 0xA0, 0x51};
        public static final byte[] HET_COMMAND_MCU_SURE_UPGRADE_APP = {0x00, 0x52};
    }

    /**
     * Command words of the older protocol (frames from 0xF2 to 0xF3 with device id and time).
     */
    public static class HetOldCmdConstant {
        /**
         * The old protocol has its own numbers, 0x0012 to 0x0014, apart from the words of
         * HetCmdConstant.
         */
        public static final byte[] HET_COMMAND_GET_REAL_TIME_DATA_APP = {0x00, 0x12};
        public static final byte[] HET_COMMAND_GET_HISTORY_DATA_APP = {0x00, 0x13};
        public static final byte[] HET_COMMAND_CLEAR_HISTORY_DATA_APP = {0x00, 0x14};
    }
}
