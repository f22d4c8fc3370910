/*
 * Defines the device vocabulary shared by other code: type names, attribute keys, and single-digit
 * status and action codes, plus a map that turns an action code into a Chinese label. The
 * constructor is private and all members are static, so the class is only used through its fields.
 * The label map is filled once in a static block when the class first loads, before any caller can
 * read it.
 */
package com.midelia.zhwy.constant;

import java.util.HashMap;
import java.util.Map;

public class DeviceConstants {
    /**
     * Private so no instance can be made; everything is read statically.
     */
    private DeviceConstants() {
    }

    /**
     * Not final, so any code can change this shared default, and later readers see the new value.
     */
    public static String DEFAULT_REG_USER = "0";
    /**
     * Keys are DeviceAction codes as strings. A code with no entry, such as "2" for PAUSE or "6"
     * for DYNAMIC_CHANGE, makes get return null, so callers must handle a missing label. Example:
     * actionName.get("4") gives 调高.
     */
    public static Map<String, String> actionName = new HashMap<>();

    static {
        actionName.put("0", "关闭");
        actionName.put("1", "打开");
        actionName.put("3", "停止");
        actionName.put("4", "调高");
        actionName.put("5", "调低");
        actionName.put("7", "向左");
        actionName.put("8", "向右");
    }

    /**
     * Fields in these nested interfaces are implicitly public static final, so each is a
     * compile-time constant.
     */
    public interface Attribute {
        String INTERFACE_TYPE = "INTERFACE_TYPE";
        String DETAIL_PARAM = "DETAIL_PARAM";
        String CAMERA_UID = "CAMERA_UID";
        String CLIENT_ID = "CLIENT_ID";
        String USE_TYPE = "USE_TYPE";
        String WIRED_MAC = "WIRED_MAC";
        String WIRELESS_MAC = "WIRELESS_MAC";
        String ASSOCIATED_TVBOX_MAC = "ASSOCIATED_TVBOX_MAC";
        String PASSWORD = "PASSWORD";
        String HARDWARE = "HARDWARE";
        String SOFTWARE = "SOFTWARE";
    }

    public interface Type {
        String TV = "TV";
        String IF_CUSTOM = "IF_CUSTOM";
        String TVBOX = "TVBOX";
        String SOCKET = "SOCKET";
        String LAMP = "LAMP";
        /**
         * The value carries a _TYPE suffix that the constant name lacks, so compare against
         * DIMMING_LAMP, not the bare name text.
         */
        String DIMMING_LAMP = "DIMMING_LAMP_TYPE";
        String SWITCH = "SWITCH";
        String CAMERA = "CAMERA";
        String INFRARED = "INFRARED";
        String DOORLOCK = "DOORLOCK";
        String GUARD = "GUARD";
        String MODULATOR_TUBE_SWITCH = "MODULATOR_TUBE_SWITCH";
        String ELECTRIC_FAN_SOCKET = "ELECTRIC_FAN_SOCKET";
        String ELECTRIC_FAN_SWITCH = "ELECTRIC_FAN_SWITCH";
        /**
         * AIR_CONDITION and AIR_CONDITIONER are distinct strings and are not equal to each other.
         */
        String AIR_CONDITION = "AIR_CONDITION";
        String AIR_CONDITIONER = "AIR_CONDITIONER";
        String CEILING_LAMP = "CEILING_LAMP";
        String CEILING_LAMP_SWITCH = "CEILING_LAMP_SWITCH";
        String FLOORLIGHT = "FLOORLIGHT";
        String FLOORLIGHT_SOCKET = "FLOORLIGHT_SOCKET";
        String FLOORLIGHT_SWITCH = "FLOORLIGHT_SWITCH";
        String TABLELAMP = "TABLELAMP";
        String TABLELAMP_SOCKET = "TABLELAMP_SOCKET";
        String WALL_LAMP = "WALL_LAMP";
        String WALL_LAMP_SWITCH = "WALL_LAMP_SWITCH";
        String DROPLIGHT = "DROPLIGHT";
        String DROPLIGHT_SWITCH = "DROPLIGHT_SWITCH";
        String FINGERPRINT_LOCK = "FINGERPRINT_LOCK";
        String LITRE_FALL = "LITRE_FALL";
        String BARRIER4C = "BARRIER4C";
        String BARRIER4P = "BARRIER4P";
        String RECEIVER = "RECEIVER";
        String SCENE_PANEL = "SCENE_PANEL";
        String SCENE_PANEL_EIGHT = "SCENE_PANEL_EIGHT";
        String SCENE_PANEL_THREE = "SCENE_PANEL_THREE";
        String SCENE_PANEL_SEVEN = "SCENE_PANEL_SEVEN";
        String SWITCH01 = "SWITCH01";
        String SWITCH02 = "SWITCH02";
        String SWITCH03 = "SWITCH03";
        String SOCKET01 = "SOCKET01";
        String SOCKET02 = "SOCKET02";
        String SOCKET03 = "SOCKET03";
        String MIRROR_LIGHT_SWITCH = "MIRROR_LIGHT_SWITCH";
        String MIRROR_LIGHT_SOCKET = "MIRROR_LIGHT_SOCKET";
        String LEAVES_SHADE = "LEAVES_SHADE";
        String ADJUST_LIGHT_COLOR = "ADJUST_LIGHT_COLOR";
        String SEVEN_KEY = "SEVEN_KEY";
        String SOCKET_XIAOMI = "SOCKET_XIAOMI";
        String VENTILATOR_SOCKET = "VENTILATOR_SOCKET";
        String VENTILATOR_SWITCH = "VENTILATOR_SWITCH";
        String LIGHT_STRIP_SOCKET = "LIGHT_STRIP_SOCKET";
        String LIGHT_STRIP_SWITCH = "LIGHT_STRIP_SWITCH";
        String RANGE_HOOD = "RANGE_HOOD";
        String CURTAIN = "CURTAIN";
        String CURTAIN_MOTOR = "CURTAIN_MOTOR";
        String INF_MOISTMETER = "INF_MOISTMETER";
        String INF_THERMOMETER = "INF_THERMOMETER";
        String INF_FORWARD = "INF_FORWARD";
        String HEALTH001 = "HEALTH001";
        String HEALTH002 = "HEALTH002";
        String HEALTH003 = "HEALTH003";
        String HEALTH004 = "HEALTH004";
        String HEALTH005 = "HEALTH005";
        String HEALTH007 = "HEALTH007";
    }

    public interface Category {
        String HOME_CONTROL = "H";
    }

    public interface Status {
        String NORMAL = "0";
        String DELETED = "1";
    }

    /**
     * 运行状态
     */
    public interface RunStatus {
        /**
         * Here "1" means abnormal, so "1" is not a positive value in every group; check which
         * group a code belongs to before reading it.
         */
        String ABNORMAL = "1";
        String NORMAL = "0";
    }

    /**
     * 是否是智能设备
     */
    public interface Exotic {
        String YES = "1";
        String NO = "0";
    }

    /**
     * 设备激活状态
     */
    public interface ActivateStatus {
        String ACTIVITED = "1";
        String UNACTIVITE = "0";
    }

    /**
     * 看到的设备权限类型
     */
    public interface AuthType {
        String INVITED = "1";
        String APPLY = "2";
    }

    /**
     * 可控并且在线的设备 -- 判断是否可以操作
     */
    public interface ControlStatus {
        String CONTROLLABLE = "1";
        String UNCONTROLLABLE = "0";
    }

    /**
     * Codes are listed out of numeric order; "2" and "6" are the only ones here with no label in
     * actionName.
     */
    public interface DeviceAction {
        String OFF = "0";
        String ON = "1";
        String TURN_UP = "4";
        String TURN_DOWN = "5";
        String DYNAMIC_CHANGE = "6";
        String PAUSE = "2";
        String STOP = "3";
        String LEFT_KEY = "7";
        String RIGHT_KEY = "8";
    }

}
