/*
 * Logs a line before each request with its method and URL and, for text-like bodies, the body
 * decoded as UTF-8. A second line after the answer gives the status code, URL and elapsed
 * milliseconds. When showResponse is on and the answer is text-like, the whole body is read into
 * the log and a copy is handed back so the caller can still read it.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import com.calsalio.log.Logc;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, form body) and its answer (code, time, body) through Logc.
 */
public class HeTLoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public HeTLoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder line = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            line.append(" body=").append(buffer.readString(Charset.forName("UTF-8")));
        }
        Logc.d(tag, line.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, truncated:
        // 2,499,999 ns logs as 2 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.body();
        if (showResponse && body != null && isText(body.contentType())) {
            String text = body.string();
            Logc.d(tag, response.code() + " " + request.url() + " (" + ms + " ms) " + text);
            return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        }
        Logc.d(tag, response.code() + " " + request.url() + " (" + ms + " ms)");
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded") || subtype.contains("xml");
    }
}
