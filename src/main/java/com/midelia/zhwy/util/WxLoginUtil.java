package com.midelia.zhwy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts a login through WeChat: hands over to the WeChat app when it is installed, else tells
 * the user to install it.
 */
public class WxLoginUtil {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void wechatLogin(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(WECHAT_PACKAGE);
        // This is null when the package is not installed or has no launcher screen.
        if (launch == null) {
            Toasts.showShort("您还未安装微信客户端");
            return;
        }
        // Needed when context is not an activity; otherwise startActivity throws.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
