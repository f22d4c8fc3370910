package com.calsalio.basic.constact;

/**
 * The app's identity on the device cloud: its app id and the secret that signs requests.
 * The host app sets both (AppDelegate.setAppId / setAppSecret).
 */
public class AppConstant {
    /**
     * A default id that the host app replaces with its own.
     */
    public static String APPID = "10101";
    public static String APP_SECRET = "";
}
