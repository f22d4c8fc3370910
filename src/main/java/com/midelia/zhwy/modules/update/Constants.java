/*
 * Key names shared by the upgrade code; DownloadService reads the apk path from the intent extra
 * stored under APK_DOWNLOAD_URL.
 */
package com.midelia.zhwy.modules.update;

public class Constants {
    // api data内参数名
    public static final String APK_DATA = "data";
    // 服务器上最新apk下载地址
    public static final String APK_DOWNLOAD_URL = "apkPath";
    // 是否强制更新
    public static final String APK_FORCEUPDATA = "forceUpdate";

    public static final String APK_UPDATE_CONTENT = "introduct";
    public static final String APK_VERSION_CODE = "versionCode";
}
