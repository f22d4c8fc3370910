/*
 * Query parameter names for device requests, grouped in the nested class DeviceQueryParams, which
 * callers read directly when building queries. Most values match ApiKeys.DeviceKeys and carry a
 * _PARAM suffix.
 */
package com.calsalio.open.lib.config;

/**
 * 设备 Query 参数
 */
public final class DeviceQueryKeys {

    public static class DeviceQueryParams {
        // 设备查询参数
        public static final String DEVICE_ID_PARAM = "deviceId";
        public static final String FAMILY_ID_PARAM = "familyId";
        public static final String HOUSE_ID_PARAM = "houseId";
        public static final String ROOM_ID_PARAM = "roomId";
        public static final String USER_ID_PARAM = "userId";
        public static final String ACCOUNT_PARAM = "account";
        public static final String FRIEND_ID_PARAM = "friendId";
        public static final String LIST_TYPE_PARAM = "listType";
        public static final String SOURCE_PARAM = "source";
        public static final String CONN_TYPE_PARAM = "connType";
        public static final String APP_TYPE_PARAM = "appType";
        /**
         * APP_TYPE_PARAM and APP_TYPE_KEY_PARAM both hold "appType", so either name sends the same
         * field.
         */
        public static final String APP_TYPE_KEY_PARAM = "appType";
        public static final String DEVICE_MODEL_PARAM = "deviceModel";
        public static final String DEVICE_NAME_PARAM = "deviceName";
        public static final String TIME_ZONE_PARAM = "timeZone";
        /**
         * TYPE_PARAM sends the plain string "type". The "deviceTypeId" field is TYPE_ID_PARAM.
         */
        public static final String TYPE_PARAM = "type";
        public static final String PRODUCT_ID_PARAM = "productId";
        public static final String MAC_PARAM = "mac";
        /**
         * The brand, type and subtype constants drop the device prefix from their names but keep
         * it in their values; for example, BRAND_ID_PARAM is "deviceBrandId".
         */
        public static final String BRAND_ID_PARAM = "deviceBrandId";
        public static final String TYPE_ID_PARAM = "deviceTypeId";
        public static final String SUBTYPE_ID_PARAM = "deviceSubtypeId";
        public static final String BIND_TYPE_PARAM = "bindType";
        public static final String PROTOCOL_PARAM = "protocol";
        public static final String PROTOCOL_VERSION_PARAM = "protocolVersion";
        public static final String VERSION_TYPE_PARAM = "deviceVersionType";
        public static final String JSON_PARAM = "json";
        /**
         * This is the only entry without the _PARAM suffix, and ApiKeys has no key with the value
         * "isSentDown".
         */
        public static final String IS_SENT_DOWN = "isSentDown";
        public static final String DATA_PARAM = "data";
        public static final String START_TIME_PARAM = "startTime";
        public static final String END_TIME_PARAM = "endTime";
        public static final String DATE_PARAM = "date";
        public static final String VERSION_ID_PARAM = "deviceVersionId";
        public static final String VERSION_PARAM = "deviceVersion";
        /**
         * Declares both COUNT_PARAM and MAIN_VERSION_PARAM. Together with EXT_VERSION_PARAM, they
         * match DeviceKeys COUNT, MAIN_VERSION and EXT_VERSION.
         */
        public static final String COUNT_PARAM = "count";        public static final String MAIN_VERSION_PARAM = "mainVersion"; // 主版本
        public static final String EXT_VERSION_PARAM = "extVersion"; // 扩展版本

    }

}
