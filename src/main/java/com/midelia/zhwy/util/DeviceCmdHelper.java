package com.midelia.zhwy.util;

import android.text.TextUtils;

public class DeviceCmdHelper {
    private static final String TAG = "DeviceCmdHelper";

    /**
     * 生成调光灯调光命令
     * @param deviceId
     * @param cold 冷光，范围0-100
     * @param hot 暖光，范围0-100
     * @param R 红色的范围，范围0-100
     * @param G 绿色的范围，范围0-100
     * @param B 蓝色的范围，范围0-100
     * @return
     */
    public static String DimmingLightsCmd(String deviceId, String cold,String hot,String R, String G, String B) {
        String CMD = "";
        String L0 = "0D";
        String D0 = "00";
        String D1 = "1F";
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cold) || TextUtils.isEmpty(hot)
                || TextUtils.isEmpty(R) || TextUtils.isEmpty(G) || TextUtils.isEmpty(B)) {
            return CMD;
        }
        // The id is a 32-bit address in decimal, unsigned or (when negative) signed, written as
        // exactly eight hex digits for the substrings below, e.g. 4096 becomes "00001000".
        String hexId = String.format("%08x", deviceId.startsWith("-") ? Integer.parseInt(deviceId) : Integer.parseUnsignedInt(deviceId));
        // Bytes are taken high to low here and written low to high into the command, e.g.
        // 0x12345678 becomes "78563412".
        String A3 = hexId.substring(0, 2);
        String A2 = hexId.substring(2, 4);
        String A1 = hexId.substring(4, 6);
        String A0 = hexId.substring(6, 8);
        // A 0-100 percentage maps to 0-255, truncated: 50 gives 127 ("7f"), 100 gives 255 ("ff").
        int valuecold =  (int)(Double.parseDouble(cold)/100 * 255);//冷光
        int valueHot = (int)(Double.parseDouble(hot)/100 * 255);//暖光
        int valueR = (int)(Double.parseDouble(R)/100 * 255);//红色
        int valueG = (int)(Double.parseDouble(G)/100 * 255);//绿色
        int valueB = (int)(Double.parseDouble(B)/100 * 255);//蓝色
        // Each value is written as two hex digits, so values below 16 keep their leading zero
        // (5% gives 12, "0c").
        String D2 = String.format("%02x", valuecold);//冷光
        String D3 = String.format("%02x", valueHot);//暖光
        String D4 = String.format("%02x", valueR);//R
        String D5 = String.format("%02x", valueG);//G
        String D6 = String.format("%02x", valueB);//B
        // Frame is "FE", the four address bytes in reverse order, then L0, D0, D1 and the five
        // channel bytes.
        CMD = "FE" + A0 + A1 + A2 + A3 + L0 + D0 + D1 +D2 +D3 + D4 + D5 + D6;

        return CMD;
    }

    /**
     * 生成调光灯关闭灯命令
     * @param deviceId
     * @return
     */
    public static String DimmingLightsCmdClose(String deviceId) {
        String CMD = "";
        String L0 = "0D";
        String D0 = "00";
        String D1 = "1F";
        String D2 = "00";//冷光
        String D3 = "00";//暖光
        String D4 = "00";//红色
        String D5 = "00";//绿色
        String D6 = "00";//蓝色



        if (TextUtils.isEmpty(deviceId)) {
            return CMD;
        }
        String hexId = String.format("%08x", deviceId.startsWith("-") ? Integer.parseInt(deviceId) : Integer.parseUnsignedInt(deviceId));
        String A3 = hexId.substring(0, 2);
        String A2 = hexId.substring(2, 4);
        String A1 = hexId.substring(4, 6);
        String A0 = hexId.substring(6, 8);

        // Same frame as DimmingLightsCmd with every channel at zero.
        CMD = "FE" + A0 + A1 + A2 + A3 + L0 + D0 + D1 +D2 +D3 + D4 + D5 + D6;

        return CMD;
    }

    /**
     * 生成调光灯打开灯命令
     * @param deviceId
     * @return
     */
    public static String DimmingLightsCmdOpen(String deviceId) {
        String CMD = "";
        String L0 = "0D";
        String D0 = "00";
        String D1 = "1F";
        String D2 = "FF";//冷光
        String D3 = "FF";//暖光
        String D4 = "FF";//红色
        String D5 = "FF";//绿色
        String D6 = "FF";//蓝色


        if (android.text.TextUtils.isEmpty(deviceId)) {
            return CMD;
        }
        String hexId = String.format("%08x", deviceId.startsWith("-") ? Integer.parseInt(deviceId) : Integer.parseUnsignedInt(deviceId));
        String A3 = hexId.substring(0, 2);
        String A2 = hexId.substring(2, 4);
        String A1 = hexId.substring(4, 6);
        String A0 = hexId.substring(6, 8);

        // Same frame as DimmingLightsCmd with every channel at full "FF".
        CMD = "FE" + A0 + A1 + A2 + A3 + L0 + D0 + D1 +D2 +D3 + D4 + D5 + D6;

        return CMD;
    }

    /**
     * 空调温度调节
     * @param deviceId
     * @param temperature
     * @return
     */
    public static String AirConditionCmd(String deviceId, String temperature) {
        String A = "A";
        // No separator between id and "A", unlike CurtainCmd which puts a comma there.
        return "=" + deviceId + A +temperature + "#";
    }

    /**
     * 窗帘命令
     * @param deviceId
     * @param percentage 此处转换成孔数
     * @return
     */
    public static String CurtainCmd(String deviceId, int percentage) {
        // Each unit of percentage removes 25, so 0 gives 100, 4 gives 0, and values above 4 go
        // negative.
        int kong = 100 - percentage * 25;
        String A = "K";
        return "=" + deviceId + "," + A + kong + "#";
    }
    
    
    
}
