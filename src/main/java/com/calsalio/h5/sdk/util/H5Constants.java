/*
 * Holds the appType values sent to the package endpoints and string keys shared across the H5
 * layer.
 */
package com.calsalio.h5.sdk.util;

public class H5Constants {

    /**
     * APP_TYPE_DEFAULT and APP_TYPE_PLUG share "5"; PlugRepository and VirtualRepository send the
     * latter, and SdkRepository sends "6".
     */
    public static final String APP_TYPE_DEFAULT = "5";
    public static final String APP_TYPE_PLUG = "5";
    public static final String APP_TYPE_SDK = "6";

    public static final String APP_SIGN = "APP_SIGN";
    public static final String H5_COM_SDK = "H5_COM_SDK";
    public static final String H5_PRODUCTID_URL = "H5_PRODUCTID_URL";
    public static final String H5_PRODUCTID_VERSION = "H5_PRODUCTID_VERSION";
    public static final String H5_PRODUCTID_SIZE = "H5_PRODUCTID_SIZE";
    /**
     * The value ends with a space, so lookups must use this constant rather than retyped text.
     */
    public static final String H5_VIRTUAL_VERSION = "H5_VIRTUAL_VERSION ";
    public static final String H5_PLUG_BEAN = "H5_PLUG_BEAN";
    public static final String H5_VIRTUAL_BEAN = "H5_VIRTUAL_BEAN";
    public static final String FORCE_UPGRADE = "FORCE_UPGRADE";
    public static final String HAS_NEW_VERSION = "HAS_NEW_VERSION";

    public static final String H5_COMMON_SIZE = "H5_COMMON_SIZE";
    public static final String CURRENT_APP_SIGN = "CURRENT_APP_SIGN";
}
