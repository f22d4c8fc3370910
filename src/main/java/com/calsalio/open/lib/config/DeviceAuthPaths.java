/*
 * Builds device authorization paths by joining the private prefix /v1/device/auth/ to each
 * endpoint name; for example, INVITE_PATH becomes "/v1/device/auth/invite". The joins are
 * compile-time constants, and editing the prefix moves every path at once.
 */
package com.calsalio.open.lib.config;

public final class DeviceAuthPaths {

    private static final String AUTH_PATH_PREFIX = "/v1/device/auth/";

    // 设备授权接口
    public static class DeviceAuthApi {
        public static final String INVITE_PATH = AUTH_PATH_PREFIX + "invite";
        public static final String AGREE_PATH = AUTH_PATH_PREFIX + "agree";
        /**
         * The endpoint name here is the short "del".
         */
        public static final String DELETE_PATH = AUTH_PATH_PREFIX + "del";
        public static final String GET_DEVICE_AUTH_USER_PATH = AUTH_PATH_PREFIX + "getDeviceAuthUser";
        public static final String GET_DEVICE_NOT_AUTH_USER_PATH = AUTH_PATH_PREFIX + "getDeviceNotAuthUser";
        public static final String GET_AUTH_FRIEND_DEVICE_PATH = AUTH_PATH_PREFIX + "getAuthFriendDevice";
        public static final String GET_NOT_AUTH_FRIEND_DEVICE_PATH = AUTH_PATH_PREFIX + "getNotAuthFriendDevice";
        public static final String GET_AUTH_DEVICE_PATH = AUTH_PATH_PREFIX + "getAuthDevice";
    }

}
