/*
 * Holds shared constants and nothing else: integer result codes for HTTP calls, login and password
 * input, Bluetooth binding and device control, two progress-stage markers, server host type
 * selectors, one error message string, and login event strings in a nested class. Callers compare
 * their own values against these.
 */
package com.calsalio.open.lib.api;

/**
 * 用于定义各种自定义错误码
 */
public class HetCodeConstants {

    /**
     * HTTP outcome codes: 0 for success and -1 for failure. The other codes sit in hundreds
     * ranges: 100s for login and password input, 300s for Bluetooth binding, 400s for device
     * control, 600s for third-party Bluetooth data.
     */
    public static final int HTTP_RET_FAILED = -1;
    public static final int HTTP_RET_SUCCESS = 0;
    public static final int AUTH_ERROR_NO_INPUT = 100;
    public static final int AUTH_ERROR = 101;
    public static final int PWD_ERROR_NO_INPUT = 102;
    public static final int PWD_ERROR = 103;
    public static final int BLE_ERROR_BIND_SCAN_NO_DEVICE = 300;
    public static final int BLE_ERROR_BIND_CONNET_FAILED = 301;
    public static final int BLE_ERROR_BIND_SUBMIT_FAILED = 302;

    /**
     * 错误码
     */
    public static final int DEVICE_CONTROL_ERROR_SERVER = 401;
    public static final int DEVICE_CONTROL_ERROR_NETWORK = 402;
    public static final int DEVICE_CONTROL_ERROR_MQTT = 402;
    public static final int THIRD_BLE_DEVICE_UPLOAD_NO_DATA_ = 601;
    public static final int THIRD_BLE_DEVICE_GET_NO_DATA_ = 602;
    /**
     * Stage markers that tell the scan step from the bind step. They are separate from the error
     * codes above.
     */
    public static final int SCAN_PROGESS = 1;
    public static final int BIND_PROGESS = 2;
    /**
     * 错误码提示信息
     */
    public static final String SERVER_RETURN_NULL = "服务器返回空";

    /**
     * 服务器数据类型
     */
    public static final int TYPE_PRODUCE_HOST = 1;
    public static final int TYPE_PREVIEW_HOST = 2;
    public static final int TYPE_LOCAL_HOST = 3;
    public static final int TYPE_INHOT_HOST = 4;
    public static final int TYPE_EU_HOST = 5;

    /**
     * 登录相关常量
     */
    public final class Login {

        /**
         * Plain string tokens for the login success, login failure and logout outcomes.
         */
        public static final String LOGIN_SUCCESS = "login_success";
        public static final String LOGIN_FAILED = "login_fail";
        public static final String LOGINOUT_SUCCESS = "logout_success";
        public static final String EC_LOGINOUT = "loginout";
    }
}
