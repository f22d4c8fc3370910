/*
 * Builds OkHttp clients for the app and keeps one shared client in a static field. newClient
 * assembles a builder with 15-second timeouts, a 100 MiB disk cache, header, logging and
 * cache-rewriting interceptors, and getClient builds the shared client from it on first use. Each
 * setter rebuilds the shared client from the current one through newBuilder, so changes pile up
 * and reach only callers that fetch the client afterwards. release clears it so the next getClient
 * starts again from newClient; creater, create and newOkHttp hand out separate builders or
 * clients.
 */
package com.calsalio.basic.data.http.okhttp;

import android.os.Environment;
import android.util.Log;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTLoggerInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTNetworkLoadingInterceptor;
import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.basic.data.http.ssl.HttpsUtils;
import com.calsalio.basic.utils.NetworkUtil;
import com.calsalio.basic.utils.SystemInfoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {
    /**
     * Null until getClient or release; every setter below replaces it with a rebuilt client.
     */
    private static OkHttpClient client;
    private static InputStream[] certificates;

    private OkHttpManager() {

    }

    public static String TAG = "uuok";
    /**
     * Milliseconds. Only newClient reads these, so changing them after the shared client exists
     * has no effect until release or a new builder.
     */
    public static long readTimeOut = 15 * 1000,
            writeTimeOut = 15 * 1000,
            connectTimeOut = 15 * 1000;

    /**
     * Returns a bare builder with only the SSL factory and, when listener is non-null, the loading
     * interceptor; none of newClient's timeouts, cache or headers are applied.
     */
    public static OkHttpClient.Builder creater(HeTNetworkLoadingInterceptor listener, InputStream... cer) {
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(cer, null, null);
        OkHttpClient.Builder newclient = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory)
                ;
        if (listener != null) {
            newclient.addInterceptor(listener);
        }

        return newclient;
    }

    /**
     * Same configuration as newClient plus the given certificates; the shared client is not
     * touched.
     */
    public static OkHttpClient.Builder create(InputStream... cer) {
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(cer, null, null);
        OkHttpClient.Builder newclient = newClient()
                .sslSocketFactory(sslSocketFactory)
                ;

        return newclient;
    }

    /**
     * Registered twice by newClient, once as an application interceptor and once as a network
     * interceptor, so it runs on both sides of the cache.
     */
    static class HttpCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE makes the application-level pass answer from the cache only, so
            // a cached entry is returned without hitting the network.
            if (!NetworkUtil.isNetworkAvailable(AppNetDelegate.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }
            // As a network interceptor, the cache lookup has already been decided, so this rewrites the
            // response headers the cache will store rather than changing how the request is
            // served.
            Response originalResponse = chain.proceed(request);
            Response response = null;
            if (NetworkUtil.isConnected(AppNetDelegate.getAppContext())) {
                //有网的时候读接口上的@Headers里的设置
                String cacheControl = request.cacheControl().toString();
                response = originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60*60*24*28 = 2,419,200 seconds.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    }

    public static OkHttpClient.Builder newClient() {
        // addHeader appends, so a request that already carries User-Agent or cookie goes out with
        // two values for that header.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("User-Agent", SystemInfoUtils.getUserAgent(AppNetDelegate.getAppContext(),
                                AppConstant.APPID))
                        .addHeader("cookie", SystemInfoUtils.getClifeStrategy())
                        .build());
            }
        };

        HeTLoggerInterceptor hetLoggerInterceptor = new HeTLoggerInterceptor(TAG, true);
        File cFile;
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        int maxCacheSize = 100 * 1024 * 1024;

        // Falls back to an het directory on external storage when there is no app context or it
        // reports no cache directory.
        if (null != AppNetDelegate.getAppContext() && null != AppNetDelegate.getAppContext().getCacheDir()) {
            cFile = AppNetDelegate.getAppContext().getCacheDir();
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            cFile = new File(path + "/het");
        }
        final Cache cache = new Cache(cFile, maxCacheSize);


        // Application interceptors run in the order added: headers, then logging, then
        // HeTInterceptor, then the cache interceptor, which also runs as a network interceptor.
        OkHttpClient.Builder newclient = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addInterceptor(headerInterceptor)
                .addInterceptor(hetLoggerInterceptor)
                .addInterceptor(new HeTInterceptor())
                .addInterceptor(new HttpCacheInterceptor())
                .cache(cache)
        ;

        return newclient;
    }

    public static OkHttpClient getClient() {
        // Built once; later calls return the same instance until a setter replaces it or release
        // clears it.
        if (client == null) {
            client = newClient().build();
        }
        return client;
    }


    public static void addNetworkInterceptor(Interceptor interceptor) {
        // newBuilder keeps every interceptor already installed, so the new one runs after those
        // from newClient, and adding the same interceptor twice installs it twice.
        client = getClient().newBuilder()
                .addNetworkInterceptor(interceptor)
                .build();
    }

    public static void addInterceptor(Interceptor interceptor) {
        client = getClient().newBuilder()
                .addInterceptor(interceptor)
                .build();
    }

    private static HeTNetworkLoadingInterceptor networkInterceptor = null;

    /**
     * At most one loading interceptor is added here: if one is already installed, only its
     * listener is swapped. That instance is shared with clients built earlier, so they report to
     * the new listener too.
     */
    public static void addNetworkLoadingListener(NetworkLoadingListener listener) {
        OkHttpClient.Builder builder = getClient().newBuilder();
        boolean hasNetworkLoadingListener = false;
        List<Interceptor> interceptors = builder.interceptors();

        // reuse an existing loading interceptor if one is already installed
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null && interceptor instanceof HeTNetworkLoadingInterceptor) {
                hasNetworkLoadingListener = true;
                HeTNetworkLoadingInterceptor loadingInterceptor = (HeTNetworkLoadingInterceptor) interceptor;
                loadingInterceptor.setLoadingListener(listener);
                break;
            }
        }
        if (!hasNetworkLoadingListener) {
            builder.addInterceptor(new HeTNetworkLoadingInterceptor(listener));
        }

        client = builder
                .build();
    }


    /**
     * Only the SSL factory changes; interceptors, cache and timeouts of the current client are
     * kept.
     */
    public static void setCertificates(InputStream... cer) {
        certificates = cer;
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(cer, null, null);
        client = getClient().newBuilder()
                .sslSocketFactory(sslSocketFactory)
                .build();
    }

    /**
     * Returns a separate client from fresh defaults; the shared client is unchanged.
     */
    public static OkHttpClient newOkHttp(InputStream... cer) {
        certificates = cer;
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(cer, null, null);
        return newClient()
                .sslSocketFactory(sslSocketFactory)
                .build();
    }

    /**
     * Unlike the varargs overload, this does not store the streams in the certificates field.
     */
    public static void setCertificates(InputStream[] certificates, InputStream bksFile, String password) {
        client = getClient().newBuilder()
                .sslSocketFactory(HttpsUtils.getSslSocketFactory(certificates, bksFile, password))
                .build();
    }

    /**
     * Value is in milliseconds. Like the other setters, it lasts only until release, after which
     * newClient's defaults apply again.
     */
    public static void setConnectTimeout(long timeout) {
        client = getClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void setReadTimeout(long timeout) {
        client = getClient().newBuilder()
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void setWriteTimeout(long timeout) {
        client = getClient().newBuilder()
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Drops every interceptor, certificate and timeout added through the setters for later
     * getClient calls; clients already handed out keep working as configured.
     */
    public static void release() {
        client = null;
    }


}
