/*
 * Holds the relative cloud API paths used while binding, as string constants grouped in one nested
 * class.
 */
package com.calsalio.bind.logic.constant;

/**
 * 绑定用到的云端接口路径
 */
public class Const {
    /**
     * Paths without host or scheme, each starting with /v1/, so they are relative to whatever base
     * address a caller joins them to.
     */
    public static class StepPath {
        public static final String USER_INFO = "/v1/user/get";
        public static final String DEVICETYPE_V1_PATH = "/v1/device/deviceType/list";
        public static final String GET_BIND_HTML5_PATH = "/v1/app/param/getParamValue";
        public static final String IS_BIND_V1_PATH = "/v1/device/isBind";
        public static final String GET_BIND_STATE_PATH = "/v1/device/getBindState";
        public static final String BIND_PATH = "/v1/device/bind";
        public static final String GET_BIND_CONFIG_PATH = "/v1/device/getServerInfo";
        public static final String GET_BIND_PRODUCT_CODE_PATH = "/v1/device/product/getProduct";
        public static final String GET_GETPRODUCTIDBYMAC_PATH = "/v1/device/product/getProductIdByMac";
        public static final String SET_BLE_VERSION_PATH = "/v1/device/version/set";
        public static final String GET_AUTHDEVICE_PATH = "/v1/device/auth";
    }
}
