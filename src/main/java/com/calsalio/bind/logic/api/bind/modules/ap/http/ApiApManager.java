/*
 * Posts form data to the do_cmd.html page on the current Wi-Fi gateway through one shared OkHttp
 * client. The request is built and run only when the Observable is subscribed, on Rx's io
 * scheduler. The gateway address is read from the DHCP info at that moment.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.http;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.calsalio.basic.AppDelegate;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 手机连上设备热点后，向设备(当前WiFi的网关)的网页配置接口提交路由器信息
 */
public class ApiApManager {
    private static ApiApManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();

    public static synchronized ApiApManager getInstance() {
        if (instance == null) {
            instance = new ApiApManager();
        }
        return instance;
    }

    /**
     * 表单POST到 http://网关/do_cmd.html，非2xx应答作为错误
     */
    public Observable<ResponseBody> doPostForAp(final Map<String, String> params) {
        return Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are sent as empty strings.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                Request request = new Request.Builder().url("http://" + gateway() + "/do_cmd.html").post(form.build()).build();
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    // The failed response is closed before throwing so its connection is released.
                    // The exception message is just the status code, for example "404".
                    response.close();
                    throw new IOException(String.valueOf(response.code()));
                }
                // The body is returned open, so the subscriber must close it.
                return response.body();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String gateway() throws IOException {
        Context context = AppDelegate.getAppContext();
        WifiManager wifi = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        // A gateway of 0 means there is no DHCP gateway, so the call fails with an IOException
        // instead of posting to 0.0.0.0.
        if (dhcp == null || dhcp.gateway == 0) {
            throw new IOException("not connected to the device hotspot");
        }
        int g = dhcp.gateway;
        // DhcpInfo stores the first octet in the low byte; for example, 0x0101A8C0 gives
        // 192.168.1.1. Masking with 0xff also strips the sign bits that >> carries in.
        return (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
    }
}
