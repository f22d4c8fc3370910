/*
 * Holds the server paths for fetching an app upgrade record and the latest version.
 */
package com.calsalio.h5.sdk.manager;

public class H5PathConstants {
    public static String H5_GET_PATH = "/v1/app/cms/app/upgrade/get";

    public static String H5_GETLATEST_PATH = "/v1/app/cms/app/upgrade/getLatestVersion";
}
