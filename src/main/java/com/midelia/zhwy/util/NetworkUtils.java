package com.midelia.zhwy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;

/**
 * The device's network: connected or not, over Wi-Fi or not, and whether a site answers.
 */
public class NetworkUtils {

    public static boolean isConnectInternet(Context context) {
        // With no active network this is null, which counts as not connected.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only Wi-Fi counts; mobile data or any other network type returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Completes when {@code url} answers with a status below 400, else fails; emits the status line
     * (or {@code tip} when given) first.
     */
    public static Observable<String> checkNetState(String url, String tip) {
        // Nothing runs until subscription, and then it runs on the subscribing thread. Android
        // refuses network calls on the main thread, so subscribe on a background scheduler.
        return Observable.fromCallable(() -> {
            // under the zhwy.server setting, when set, the site is reached at <zhwy.server>/<host>/<path>
            String base = System.getProperty("zhwy.server");
            String site = url.replaceFirst("^https?://", "");
            String address = base == null ? url : base + "/" + (site.contains("/") ? site : site + "/");
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Connecting and reading are each capped at 5 s, so a silent site fails within about
            // 10 s.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                int code = connection.getResponseCode();
                // Any status below 400 counts as reachable, 3xx included.
                if (code >= 400) {
                    throw new java.io.IOException("HTTP " + code);
                }
                return tip != null ? tip : String.valueOf(code);
            } finally {
                // This also runs when a failing status throws, so the connection is always freed.
                connection.disconnect();
            }
        });
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
