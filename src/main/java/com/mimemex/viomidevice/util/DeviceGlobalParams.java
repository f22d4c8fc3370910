/*
 * Keeps a few user and app settings in the private SharedPreferences file "Params" through one
 * lazily created singleton. init must run first with a Context, because every getter and setter
 * uses the preferences and editor it creates. Getters fall back to the matching Value_ statics
 * when a key is missing. Setters write through one shared editor and commit synchronously,
 * returning whether the write succeeded.
 */
package com.mimemex.viomidevice.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceGlobalParams {

    private static DeviceGlobalParams INSTANCE = null;
    private Context mContext;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    //蓝牙连接时的mac
    public static String mNewConnectMac = "";

    //sharedPreferences 存储文件名
    public static String SharedPreferencesStr = "Params";
    //userName
    public static String Key_UserName = "Key_UserName";
    /**
     * Value_ fields are the defaults returned when a key is absent; the setters never change them.
     */
    public static String Value_UserName = "";

    //userHeadImg
    public static String Key_UserLogoUrl = "Key_UserLogoUrl";
    public static String Value_UserLogoUrl = "";
    //小米oauth返回结果的json
    public static String Key_XiaomiOAuthResults = "Key_XiaomiOAuthResults";
    public static String Value_XiaomiOAuthResults = "";

    //是否为第一次扫描
    public static String Key_First_Scan = "Key_First_Scan";
    /**
     * isFirstScan reads true until setFirstScan stores a value.
     */
    public static boolean Value_First_Scan = true;

    public static DeviceGlobalParams getInstance() {

        if (INSTANCE == null) {
            synchronized (DeviceGlobalParams.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new DeviceGlobalParams();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
        //获取SharedPreferences对象
        sharedPreferences = mContext.getSharedPreferences(SharedPreferencesStr, Context.MODE_PRIVATE);
        // One editor is kept and reused by every setter.
        editor = sharedPreferences.edit();
    }


    public String getUserName() {
        return sharedPreferences.getString(Key_UserName, Value_UserName);
    }

    public boolean setUserName(String userName) {
        editor.putString(Key_UserName, userName);
        // commit writes synchronously on the calling thread; false means the write failed.
        return editor.commit();
    }

    public String getUserLogoUrl() {
        return sharedPreferences.getString(Key_UserLogoUrl, Value_UserLogoUrl);
    }

    public boolean setUserLogoUrl(String userUrl) {
        editor.putString(Key_UserLogoUrl, userUrl);
        return editor.commit();
    }

    public String getXiaomiOAuthResultsJson() {
        return sharedPreferences.getString(Key_XiaomiOAuthResults, Value_XiaomiOAuthResults);
    }

    public boolean setXiaomiOAuthResultsJson(String xiaomiOAuthResults) {
        editor.putString(Key_XiaomiOAuthResults, xiaomiOAuthResults);
        return editor.commit();
    }

    public boolean isFirstScan() {
        return sharedPreferences.getBoolean(Key_First_Scan, Value_First_Scan);
    }

    public boolean setFirstScan(boolean isFirst) {
        editor.putBoolean(Key_First_Scan, isFirst);
        return editor.commit();
    }
}
