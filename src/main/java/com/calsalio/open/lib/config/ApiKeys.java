/*
 * Request parameter names and fixed values shared by the API layer. The outer class holds general
 * keys plus timeout, signing and version fields, and nested static classes group keys by area:
 * token, user, web, app type, device, house, room, scene, paging, log and signing. Nothing here
 * computes anything, because callers read the constants directly. Changing a string value
 * therefore changes the field name sent by every caller. Several groups repeat the same string
 * under different names, so editing one constant leaves its twins unchanged.
 */
package com.calsalio.open.lib.config;

/**
 * API 参数
 */
public final class ApiKeys {

    /**
     * Sentinel for an int parameter that has no valid value. Callers compare against it, so it
     * must stay different from any real value they pass.
     */
    public static final int INVALID_VALUE = -1;//键值无效值
    // 通用的key
    public static final String CONTACT = "contact";
    public static final String CONTENT = "content";
    public static final String SOURCE_ID = "sourceId";
    /**
     * Fixed default type code. The shown code gives no meaning for 11, so change it only together
     * with the code that reads it.
     */
    public static final int DEFAULT_TYPE = 11;
    public static final String ROOM = "room";
    public static final String CALLBACK = "callback";
    public static final String URL = "url";

    /**
     * Timeout in milliseconds, held as a long: 2000L is 2 seconds. TIME_OUT_KEY is the parameter
     * name that goes with it.
     */
    public static final long TIMEOUT_MS = 2000L;
    public static final String TIME_OUT_KEY = "time_out";
    public static final String TIMESTAMP = "timestamp";
    public static final String VERSION = "version";
    public static final String APP_SIGN = "appSign";
    public static final String APP_TYPE = "appType";
    /**
     * The platform code is kept as the String "4", not an int, so it is compared and sent as text.
     */
    public static final String PLATFORM_CODE = "4";
    public static final String SOURCE = "source";
    /**
     * This key is upper case with underscores, unlike the camelCase parameter names around it, and
     * must be used exactly as written.
     */
    public static final String URL_HEAD_KEY = "COM_URL_HEAD";
    /**
     * Holds null, not an empty string. In Java, concatenating it yields the text "null", and a map
     * put with it uses a null key.
     */
    public static final String PLACEHOLDER = null;
    public static final String TOGGLE_UPLOAD_USER_INFO = "toggle_upload_user_info";

    // token 授权
    public static class TokenKeys {
        public static final String AUTH_MODEL = "authModel";
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String REFRESH_TOKEN = "refreshToken";
    }

    // 用户接口
    public static class UserKeys {
        /**
         * USER_ID_KEY has the same value "userId" as DeviceKeys.USER_ID, so both name the same
         * field.
         */
        public static final String USER_ID_KEY = "userId";
        public static final String USER_NAME = "userName";
        public static final String SEX = "sex";
        public static final String ACCOUNT_KEY = "account";
        public static final String BIRTHDAY = "birthday";
        public static final String OLD_PASSWORD = "oldPassword";
        public static final String PASSWORD = "password";
        /**
         * The wire name is the short "code", not "verifyCode".
         */
        public static final String VERIFY_CODE = "code";
        public static final String RANDOM = "random";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String LOGIN_TIME = "loginTime";
        public static final String STATUS = "status";
        public static final String KEYWORD = "keyword";
        public static final String AVATAR = "avatar";
        public static final String THIRD_ID = "thirdId";
        /**
         * USER_TYPE is sent as the plain string "type", the same value as
         * DeviceQueryKeys.DeviceQueryParams.TYPE_PARAM.
         */
        public static final String USER_TYPE = "type";
        public static final String SYNC = "sync";
        public static final String WEIGHT = "weight";
        public static final String HEIGHT = "height";
        public static final String CITY ="city" ;
    }

    // Web 相关接口
    public static class WebKeys {
        public static final String TITLE = "title";
        /**
         * WEB_URL has the same value "url" as the outer URL constant.
         */
        public static final String WEB_URL = "url";
    }

    // 应用类型相关
    public static class AppKeys {
        /**
         * Three app type codes, 1 to 3. Their meaning is not given here, so compare against these
         * constants rather than bare literals.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final String CLIFE_APP_TYPE = "clifeAppType";
        public static final String USE_FRIEND = "useFriend";
    }

    // 设备接口
    public static class DeviceKeys {
        /**
         * Most names here have a twin with the same value in DeviceQueryKeys.DeviceQueryParams;
         * for example, DEVICE_NAME and DEVICE_NAME_PARAM are both "deviceName". Changing only one
         * side makes the two groups disagree.
         */
        public static final String PROTOCOL_VERSION = "protocolVersion";
        public static final String TIME_ZONE_KEY = "timeZone";
        public static final String FAMILY_ID = "familyId";
        public static final String HOUSE_ID_KEY = "houseId";
        public static final String ROOM_ID_KEY = "roomId";
        public static final String DATA_TYPE = "dataType";
        public static final String USER_ID = "userId";
        public static final String ACCOUNT = "account";
        public static final String FRIEND_ID = "friendId";
        public static final String LIST_TYPE = "listType";
        /**
         * SOURCE_KEY and APP_TYPE_KEY have the same values as the outer SOURCE and APP_TYPE.
         */
        public static final String SOURCE_KEY = "source";
        public static final String CONN_TYPE = "connType";
        public static final String APP_TYPE_KEY = "appType";
        public static final String DEVICE_MODEL = "deviceModel";
        public static final String DEVICE_NAME = "deviceName";
        /**
         * Holds the key "deviceId", the same value as SceneKeys.DEVICE_ID and DEVICE_ID_KEY.
         */
        public static final String DEVICE_ID_VALUE = "deviceId";
        public static final String MAC_ADDRESS = "mac";
        public static final String NAME = "name";
        public static final String DEVICE_BRAND_ID = "deviceBrandId";
        public static final String DEVICE_TYPE_ID = "deviceTypeId";
        public static final String DEVICE_SUBTYPE_ID = "deviceSubtypeId";
        public static final String BIND_TYPE = "bindType";
        public static final String PRODUCT_ID ="productId";
        public static final String PROTOCOL = "protocol";
        public static final String DEVICE_VERSION_TYPE = "deviceVersionType";
        public static final String JSON = "json";
        public static final String DATA = "data";
        public static final String START_TIME = "startTime";
        public static final String END_TIME = "endTime";
        public static final String DATE = "date";
        public static final String DEVICE_VERSION_ID = "deviceVersionId";
        public static final String DEVICE_VERSION = "deviceVersion";
        public static final String COUNT = "count";
        public static final String EXT_VERSION = "extVersion"; // 扩展版本
        public static final String MAIN_VERSION = "mainVersion"; // 主版本
        /**
         * Unlike the entries above, these four are request paths, not parameter names. Each one
         * spells out the /v1/device/upgrade/ prefix in full, rather than building it from a prefix
         * constant as DeviceAuthPaths does.
         */
        public static final String UPGRADE_CHECK_URL = "/v1/device/upgrade/check";
        public static final String UPGRADE_PROGRESS_URL = "/v1/device/upgrade/getProgress";
        public static final String UPGRADE_CONFIRM_URL = "/v1/device/upgrade/confirm";
        public static final String UPGRADE_CONFIRM_SUCCESS_URL = "/v1/device/upgrade/confirmSuccess";
    }

    // 房屋相关
    public static class HouseKeys {
        /**
         * HOUSE_ID, TIME_ZONE and RoomKeys.ROOM_ID have the same values as
         * DeviceKeys.HOUSE_ID_KEY, TIME_ZONE_KEY and ROOM_ID_KEY.
         */
        public static final String HOUSE_ID = "houseId";
        public static final String HOUSE_NAME = "houseName";
        public static final String TIME_ZONE = "timeZone";
    }

    // 房间相关
    public static class RoomKeys {
        public static final String ROOM_ID = "roomId";
        public static final String ROOM_NAME = "roomName";
    }

    // 场景模式
    public static class SceneKeys {
        // 动作
        public static final String USER_ACTIONS_KEY = "userActionsId";
        public static final String DELAY_TIME = "delayTime";
        public static final String USER_ACTIONS_ITEMS = "userActionsItems";
        /**
         * Unlike the camelCase values around it, this one starts with an upper-case letter, so it
         * must be sent exactly as written.
         */
        public static final String USER_SUB_ACTIONS_MODEL = "UserSubActionsModel";
        public static final String ACTIVATE_EXPRESSION = "activateExpression";
        public static final String SCENE_ID = "sceneId";
        public static final String ACTIONS_ID = "actionsId";
        /**
         * USER_ACTIONS_KEY, USER_ACTIONS_ID and USER_ACTIONS_ID_QUERY all hold "userActionsId", so
         * any of them sends the same field.
         */
        public static final String USER_ACTIONS_ID = "userActionsId";
        public static final String CONDITION_INSTANCE_TYPE = "conditionInstanceType";
        public static final String SCENE_MODEL = "sceneModel";
        public static final String IS_USER_SCENE = "isUserScene";
        public static final String USER_SCENE_ID = "userSceneId";
        public static final String SCENE_NAME = "sceneName";
        public static final String UPLOAD_PIC = "uploadPic";
        // 条件
        public static final String USER_CONDITION_INSTANCE_ID = "userConditionInstanceId";
        /**
         * The condition keys reuse the action values. USER_SCENE_ID_KEY,
         * CONDITION_INSTANCE_TYPE_KEY, SCENE_NAME_KEY and UPLOAD_PIC_KEY equal their twins without
         * the suffix.
         */
        public static final String USER_SCENE_ID_KEY = "userSceneId";
        public static final String SUB_SCENE_INDEX = "subSceneIndex";
        public static final String TIME_POINT = "timePoint"; // 定时时间
        public static final String REPETITION = "repetition";
        public static final String CONDITION_OPTION_ID = "conditionOptionId";
        public static final String DEVICE_ID = "deviceId"; // 用户设备ID
        public static final String USER_ACTIONS_ID_QUERY = "userActionsId";
        public static final String CONDITION_ID = "conditionId";
        public static final String OPERATOR_ID = "operatorId";
        public static final String CONDITION_VALUE = "conditionValue";
        public static final String QUERY_PARAM_ID = "queryParamId";
        public static final String CONDITION_INSTANCE_TYPE_KEY = "conditionInstanceType";
        public static final String SCENE_NAME_KEY = "sceneName";
        public static final String UPLOAD_PIC_KEY = "uploadPic";
        public static final String SUMMARY = "summary";
        /**
         * DEVICE_ID_KEY and DEVICE_ID both hold "deviceId".
         */
        public static final String DEVICE_ID_KEY = "deviceId";

    }

    // 分页操作
    public static class PageKeys {
        public static final String PAGE_INDEX = "pageIndex";
        public static final String PAGE_ROWS = "pageRows";
        public static final String PAGED = "paged";

    }

    // 日志相关
    public static class LogKeys {
        public static final String LOG_DATA = "logData";
    }

    //appSign, appId
    public static class AppSignKeys {
        /**
         * SIGN is "sign", which is a different field from the outer APP_SIGN ("appSign"), so the
         * two cannot be swapped.
         */
        public static final String SIGN = "sign";
        public static final String APP_ID = "appId";
    }
}
