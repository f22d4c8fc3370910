package com.calsalio.log.save;

/**
 * These values are both folder names and file name prefixes under the log root. Each "_temp" type
 * is merged into its matching "_log" type.
 */
public class LogConstant {
    //crash
    public static String CRASH_LOG = "crash";
    //block
    public static String BLOCK_LOG = "block";
    //exception
    public static String EXCEPTION_LOG = "exception";
    //wifi exception
    public static String WIFI_EX_LOG = "wifi_ex";
    //bluetooth exception
    public static String BLUETOOTH_EX_LOG = "bluetooth_ex";
    //http exception
    public static String HTTP_ERROR_LOG = "http_error";
    //bind exception
    public static String DEVICE_BIND_ERROR = "device_bind_error";
    //wifi info
    public static String INFO_WIFI = "info_wifi";
    //bluetooth info
    public static String INFO_BLUETOOTH = "info_bluetooth";
    //debug log
    public static String DEBUG_LOG = "debug_log";

    //page info-sub
    public static String PAGE_INFO = "page_temp";
    //page info-main
    public static String PAGE_INFO_COMPLETE = "page_log";
    //event info-sub
    public static String EVENT_INFO = "event_temp";
    //event info-main
    public static String EVENT_INFO_COMPLETE = "event_log";
}
