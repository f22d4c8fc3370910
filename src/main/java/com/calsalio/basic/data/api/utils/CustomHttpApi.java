package com.calsalio.basic.data.api.utils;

import com.calsalio.basic.http.HttpApi;

import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Plain requests to any host (e.g. a gateway on the local network), outside the cloud's rules.
 */
public class CustomHttpApi {
    private static final HttpApi HTTP = new HttpApi();

    /** GET host + path with params; host is "scheme://name[:port]". */
    public static Observable<ResponseBody> doGet(String host, String path, Map<String, String> params) {
        String base = host.endsWith("/") ? host : host + "/";
        String relative = path.startsWith("/") ? path.substring(1) : path;
        return HTTP.doGet(base, relative, params);
    }
}
