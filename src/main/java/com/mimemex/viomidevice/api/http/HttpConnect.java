package com.mimemex.viomidevice.api.http;

import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.commonviomi.api.http.okhttp.progress.ProgressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Calls of the device library to the app server (plug-in and MCU firmware versions, elder care)
 * and to the account lookup of the device cloud; downloads of the files they name.
 */
public class HttpConnect {
    public static final String APP_SERVER = "https://app.mimemex.example/";
    public static final String ACCOUNT_SERVER = "https://miot.lanvirel.example/";

    /** The address used for {@code url}; points at this machine when {@code zhwy.server} is set. */
    public static String url(String url) {
        String base = System.getProperty("zhwy.server");
        return base == null ? url : base + "/" + url.replaceFirst("^https?://", "");
    }

    /** Whether elder care is on for the user: {"code":0,"result":{"care":0|1}}. */
    public static Call getOldManCareEnable(String userId, OkHttpClientManager.ResultCallback<String> callback) {
        return OkHttpClientManager.getAsyn(url(APP_SERVER + "oldman/care?userId=" + encode(userId)), callback);
    }

    /** Turns elder care on or off for the user; answers like {@link #getOldManCareEnable}. */
    public static Call setOldManCareEnable(String userId, boolean care, OkHttpClientManager.ResultCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The server takes the flag as "1" or "0", not true or false.
        params.put("care", care ? "1" : "0");
        return OkHttpClientManager.postAsyn(url(APP_SERVER + "oldman/care"), params, callback);
    }

    /** The newest plug-in of a package for this platform (see {@link HttpParser#parserModelPluginUpgradeInfo}). */
    public static Call getDevicePluginUpgradeInfo(String packageName, OkHttpClientManager.ResultCallback<String> callback) {
        return OkHttpClientManager.getAsyn(url(APP_SERVER + "plugin/info?platform=android&package=" + encode(packageName)), callback);
    }

    /** The newest MCU firmware of a package: {"data":[{"code":version,"detail":text,"url":file}]}. */
    public static Call getMcuUpgradeInfo(String packageName, OkHttpClientManager.ResultCallback<String> callback) {
        return OkHttpClientManager.getAsyn(url(APP_SERVER + "mcu/info?package=" + encode(packageName)), callback);
    }

    /** The account with a phone number: {"code":0,"result":{"userid","nickname","icon"}}. */
    public static Call getMiAccountMsg(String phone, long appId, String accessToken, OkHttpClientManager.ResultCallback<String> callback) {
        Map<String, String> headers = new HashMap<>();
        // The header is always sent. A null token goes out as an empty value.
        headers.put("Access-Token", accessToken == null ? "" : accessToken);
        // appId goes in as its decimal digits, so only the phone needs encoding.
        return OkHttpClientManager.getAsyn(url(ACCOUNT_SERVER + "user/lookup?appid=" + appId + "&phone=" + encode(phone)),
                headers, callback);
    }

    /** Saves the file at {@code fileUrl} in {@code dir}; the callback gets its path. */
    public static Call downloadFileAsync(String fileUrl, String dir, OkHttpClientManager.ResultCallback<String> callback,
                                         ProgressListener listener) {
        // Downloads pass through url() too, so files follow the same address override as calls.
        return OkHttpClientManager.downloadAsyn(url(fileUrl), dir, callback, listener);
    }

    public static Call downloadFileAsync(String fileUrl, String dir, OkHttpClientManager.ResultCallback<String> callback) {
        return OkHttpClientManager.downloadAsyn(url(fileUrl), dir, callback);
    }

    /**
     * A null becomes "". Every Java platform must support UTF-8, so the catch only satisfies the
     * checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
