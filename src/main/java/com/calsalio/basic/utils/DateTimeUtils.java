package com.calsalio.basic.utils;

import com.calsalio.basic.constact.AppGlobalHost;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Time helpers.
 */
public class DateTimeUtils {

    /** The cloud's time in milliseconds, from the Date header of its host; null when unreachable. */
    public static Long getNetTime() {
        HttpURLConnection connection = null;
        try {
            // Any response status works; only the Date header is read.
            connection = (HttpURLConnection) new URL(AppGlobalHost.getHost() + "/").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Each timeout is 5 s, so this can block about 10 s; Android forbids network calls on
            // the main thread.
            connection.connect();
            long date = connection.getDate();
            // getDate gives 0 without a Date header; that becomes null.
            return date > 0 ? date : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
