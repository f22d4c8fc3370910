/*
 * Signs a push stream URL by appending an auth_key parameter made of a timestamp in seconds, rand
 * and uid fixed at 0, and an MD5 hash. makePashUrl takes the app name and private key from
 * getAppName and getKey, hashes the joined string with md5, and appends the result to the given
 * URL. The class is static and stateless.
 */
package com.midelia.zhwy.util;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *
 * AppName= /finger/
 */
public class AliPushUriUtils {
    private static final String TAG = "AliPushUriUtils";
    private static final String KEY="YOUR_PUSH_AUTH_KEY";
    private static final String FINGER_APPNAME="/finger/";

    private static final String GS_APPNAME="/AppName/";
    private static final String GS_KEY="YOUR_GS_PUSH_AUTH_KEY";

    /**
     *  auth_key=timestamp-rand-uid-md5hash
     * @param pushUrl
     * @return
     */
    public static String makePashUrl(String pushUrl){
        return makePashUrl(pushUrl,0);
    }
    public static String makePashUrl(String pushUrl,long timeAdd){
        // pushUrl must contain a '?' that comes after its last '/', since the hash input takes the
        // text between them; otherwise the substring call throws.
        Log.d(TAG, "makePashUrl: pushUrl:"+pushUrl);
        // timeAdd is in milliseconds and is added before the division by 1000; for example, 60000
        // moves the timestamp 60 seconds ahead.
        String timestamp=String.valueOf((System.currentTimeMillis()+timeAdd)/1000);
        String authKey=getKey();
        String appName=getAppName();
        // md5hash 为对字符串 URI-Timestamp-Rand-Uid-PrivateKey 做MD5哈希得到的小写字符串，
        // timestamp 为秒级时间戳，rand 与 uid 直接设置为0。
        String oldmd5=appName+pushUrl.substring(pushUrl.lastIndexOf('/')+1,pushUrl.lastIndexOf('?'))+"-"+timestamp+"-"+"0-0-"+authKey;
        // For a url ending in "/live?x=1", the hashed text is the app name, then "live-", the
        // timestamp, "-0-0-" and the key.
        String md5url=md5(oldmd5);
        String upAuthKey="auth_key="+timestamp+"-0-0-"+md5url;
        // A '&' is the separator because pushUrl already carries a query string.
        return pushUrl+"&"+upAuthKey;
    }

    private static String getAppName(){
        String appName;
        // The condition compares two different literals, so it is false and FINGER_APPNAME is
        // returned; getKey below works the same way and returns KEY.
        if("gswl".equals("yyb")){
            appName=GS_APPNAME;
            Log.d(TAG, "getAppName: 示例客户appname："+appName);
        }else{//default
            appName=FINGER_APPNAME;
        }
        return appName;
    }

    private static String getKey(){
        String authKey;
        if("gswl".equals("yyb")){
            authKey=GS_KEY;
            Log.d(TAG, "getKey: 示例客户app key:"+authKey);
        }else{//default
            authKey=KEY;
        }
        return authKey;
    }
    public static String md5(String string) {
        String result="";
        // Null or empty input yields an empty string instead of a hash.
        if (TextUtils.isEmpty(string)) {
            result = "";
        }else{
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the hash of non-ASCII text
                // depends on that charset.
                byte[] bytes = md5.digest(string.getBytes());
                for (byte b : bytes) {
                    // b & 0xff turns a negative byte into 0 to 255, and single-digit results get a
                    // leading zero, so each byte gives two lowercase hex digits; byte 0x0a gives
                    // "0a" and byte -1 gives "ff".
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    result = result + temp;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }
}
