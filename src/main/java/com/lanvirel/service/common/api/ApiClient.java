/*
 * Sends requests to the device cloud over HTTP. url picks the address, post does one blocking form
 * POST and parses the reply as JSON, and postAsync runs post on a new thread. postAsync then hands
 * the reply to a callback on the main thread, split by its code field. A non-zero or missing code,
 * a transport error or an unparsable body all end in onFailure.
 */
package com.lanvirel.service.common.api;

import android.os.Handler;
import android.os.Looper;

import com.lanvirel.common.people.People;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP client of the device cloud: posts form data {"data": json} with the user's token and
 * reads the JSON reply ({"code":0,"result":..} on success).
 */
public class ApiClient {
    public static final String BASE_URL = "https://miot.lanvirel.example/";

    public interface ResponseCallback {
        void onSuccess(JSONObject response);

        void onFailure(int code, String message);
    }

    /** The address used for a cloud path; points at this machine when {@code zhwy.server} is set. */
    public static String url(String path) {
        String base = System.getProperty("zhwy.server");
        String url = BASE_URL + path;
        // With zhwy.server set, the base URL loses its scheme and is appended after that value and
        // a slash, so the same host and path are requested from the given server.
        return base == null ? url : base + "/" + url.replaceFirst("^https?://", "");
    }

    /** Posts on the calling thread and returns the reply; a transport failure throws. */
    public static JSONObject post(String path, People people, JSONObject data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The token header is sent only when a user with a token is given.
        if (people != null && people.getAccessToken() != null) {
            conn.setRequestProperty("Access-Token", people.getAccessToken());
        }
        // The whole JSON goes in one form field named data, and null data is sent as an empty
        // object.
        String form = "data=" + URLEncoder.encode(data == null ? "{}" : data.toString(), "UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        // Status 400 and above reads the error stream, so an error body still reaches the parser.
        // That stream may be null, which the loop checks.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; in != null && (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        conn.disconnect();
        // An empty or non-JSON body makes JSONObject throw, and postAsync reports this as code -1.
        return new JSONObject(new String(buf.toByteArray(), "UTF-8"));
    }

    /** Posts on a worker thread; the callback runs on the main thread. */
    public static void postAsync(final String path, final People people, final JSONObject data, final ResponseCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = post(path, people, data);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A reply without a code counts as -1, so only an explicit 0 reaches
                            // onSuccess.
                            int code = reply.optInt("code", -1);
                            if (code == 0) {
                                callback.onSuccess(reply);
                            } else {
                                callback.onFailure(code, reply.optString("message"));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Failures carry code -1 and the exception message, or the text "null"
                            // when there is no message.
                            callback.onFailure(-1, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "ApiClient").start();
    }
}
