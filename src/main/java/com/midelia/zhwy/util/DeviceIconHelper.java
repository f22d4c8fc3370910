/*
 * Maps a device type string and an on/off status to a drawable resource id for the device's icon.
 * For types that have two icons, a status of 0 selects the "close" drawable and any other value
 * selects the "open" one. Other types always get one fixed icon whatever the status. Several type
 * strings share a case and so share an icon. Any type not listed falls back to the ceiling lamp
 * pair.
 */
package com.midelia.zhwy.util;

import com.midelia.zhwy.R;

public class DeviceIconHelper {
    //获取设备图标
    public static int GetDevieIcon(String device_type, int status) {
        int resId;
        // Matching is exact and case-sensitive, so "socket" falls to the default branch. A null
        // device_type makes the String switch throw NullPointerException before any case is
        // tested.
        switch (device_type) {
            // SOCKET and SOCKET01 share one icon, and the status argument is ignored for them.
            case "SOCKET"://插座
            case "SOCKET01":
                resId = R.drawable.icon_type_socket;
                break;
            case "SOCKET_XIAOMI"://小米插座
                resId = R.drawable.icon_type_xiaomi_socket;
                break;
            case "SWITCH"://开关及智能面板/灯
                resId = R.drawable.icon_type_switch;
                break;
            case "SWITCH01"://一路开关
                // Example: SWITCH01 with status 0 gives switch01_close, while status 1 or 2 (or
                // -1) gives switch01_open, because only 0 counts as off.
                resId = status == 0 ? R.drawable.switch01_close : R.drawable.switch01_open;
                break;
            case "SWITCH02"://二路开关
                resId = status == 0 ? R.drawable.switch02_close : R.drawable.switch02_open;
                break;
            case "SWITCH03"://三路开关
                resId = status == 0 ? R.drawable.switch03_close : R.drawable.switch03_open;
                break;
            case "SOCKET02"://插座01
                resId = status == 0 ? R.drawable.socket02_close : R.drawable.socket02_open;
                break;
            case "SOCKET03"://插座02
                resId = status == 0 ? R.drawable.socket03_close : R.drawable.socket03_open;
                break;
            case "CAMERA"://监控摄像头
                resId = R.drawable.icon_camera;
                break;
            case "LAMP"://开关及智能面板/灯
                resId = R.drawable.icon_type_lamp2;
                break;
            case "SCENE_PANEL_SEVEN":
            case "SEVEN_KEY"://七键面板
                resId = R.drawable.scene_panel_seven2;
                break;
            case "SCENE_PANEL_EIGHT":
            case "SCENE_PANEL"://八键面板
                resId = R.drawable.scene_panel_eight;
                break;
            case "INFRARED"://红外
                resId = R.drawable.icon_infrared;
                break;
            case "TVBOX":// 电视机顶盒
                resId = R.drawable.tvbox3;
                break;
            case "DOORLOCK":// 智能门锁
                // DOORLOCK always gets doorlock_off1 whatever the status. FINGERPRINT_LOCK, below,
                // does switch on status.
                resId = R.drawable.doorlock_off1;
                break;
            case "FINGERPRINT_LOCK":// 智能门锁
                resId = status == 0 ? R.drawable.fingerprint_lock_close : R.drawable.fingerprint_lock_open;
                break;
            case "ADJUST_LIGHT_COLOR":
                resId = status == 0 ? R.drawable.adjust_light_color_close : R.drawable.adjust_light_color_open;
                break;
            case "DROPLIGHT_SWITCH":
            case "DROPLIGHT":// 吊灯
                resId = status == 0 ? R.drawable.droplight_close : R.drawable.droplight_open;
                break;
            case "TABLELAMP_SOCKET":
            case "TABLELAMP"://台灯
                resId = status == 0 ? R.drawable.tablelamp_close : R.drawable.tablelamp_open;
                break;
            case "WALL_LAMP_SWITCH":
            case "WALL_LAMP":// 壁灯
                resId = status == 0 ? R.drawable.wall_lamp_close : R.drawable.wall_lamp_open;
                break;
            case "FLOORLIGHT":
            case "FLOORLIGHT_SWITCH":
            case "FLOORLIGHT_SOCKET":// 落地灯
                resId = status == 0 ? R.drawable.floorlight_close : R.drawable.floorlight_open;
                break;
            case "LIGHT_STRIP_SWITCH":
            case "LIGHT_STRIP_SOCKET":
                // 灯带
                resId = status == 0 ? R.drawable.light_strip_close : R.drawable.light_strip_open;
                break;
            case "ELECTRIC_FAN_SWITCH":
            case "ELECTRIC_FAN_SOCKET":
                // 电风扇
                resId = status == 0 ? R.drawable.electric_fan_close : R.drawable.electric_fan_open;
                break;
            case "VENTILATOR_SWITCH":
            case "VENTILATOR_SOCKET":
                // 换气扇
                resId = status == 0 ? R.drawable.ventilator_close : R.drawable.ventilator_open;
                break;
            case "MIRROR_LIGHT_SWITCH":
            case "MIRROR_LIGHT_SOCKET":
                // 镜前灯
                resId = status == 0 ? R.drawable.mirror_light_close : R.drawable.mirror_light_open;
                break;
            case "MODULATOR_TUBE_SWITCH":
                // 调光管
                resId = status == 0 ? R.drawable.modulator_tube_close : R.drawable.modulator_tube_open;
                break;
            case "CEILING_LAMP_SWITCH":// 吸顶灯
            case "CEILING_LAMP":
                resId = status == 0 ? R.drawable.ceiling_lamp_close : R.drawable.ceiling_lamp_open;
                break;
            case "LITRE_FALL":// 帘/窗帘
                resId = status == 0 ? R.drawable.litre_fall_close : R.drawable.litre_fall_open;
                break;
            case "LEAVES_SHADE":
                resId = status == 0 ? R.drawable.leaves_shade_close : R.drawable.leaves_shade_open;
                break;
            case "AIR_CONDITION":// 空调
            case "AIR_CONDITIONER":
                resId = status == 0 ? R.drawable.air_conditioner_close : R.drawable.air_conditioner_open;
                break;
            case "RANGE_HOOD":// 油烟机
                resId = status == 0 ? R.drawable.range_hood_close : R.drawable.range_hood_open;
                break;
            case "IF_CUSTOM":// 红外自定义
                resId = R.drawable.icon_if_custom;
                break;
            case "INF_FORWARD":// 红外转发
                resId = R.drawable.inf_forward;
                break;
            // Unknown or new type strings are not rejected. They show as a ceiling lamp that still
            // follows the status, so a new type needs its own case here to get a distinct icon.
            default:
                resId = status == 0 ? R.drawable.ceiling_lamp_close : R.drawable.ceiling_lamp_open;
                break;
        }
        // The result is always a non-zero R.drawable id, because every branch, the default
        // included, assigns resId.
        return resId;
    }

}
