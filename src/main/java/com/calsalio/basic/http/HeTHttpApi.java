/*
 * A network facade around an HttpApi whose OkHttp and Retrofit builders are customised: every
 * request carries User-Agent and cookie headers, goes through the HeT and cache interceptors, uses
 * a 100 MiB disk cache and an SSL socket factory built from the constructor's certificates, and
 * Retrofit gets a Gson converter. The asynchronous methods return Observables that subscribe on
 * the io scheduler and deliver on the main thread. The synchronous methods decode on the calling
 * thread. Both paths share decode, which chooses how to read the body from the requested Type and
 * stores any AuthModel result in TokenManager.
 */
package com.calsalio.basic.http;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HttpCacheInterceptor;
import com.calsalio.basic.data.http.retrofit2.converter.GsonConverterFactory;
import com.calsalio.basic.data.http.ssl.HttpsUtils;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SystemInfoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求
 */
public class HeTHttpApi {

    /**
     * Anonymous subclass: the two overrides extend the base builders instead of replacing them, so
     * the base settings (such as the timeouts set in the constructor) are kept.
     */
    private HttpApi httpApi = new HttpApi() {

        @Override
        public OkHttpClient.Builder newOkHttpBuilder() {
            OkHttpClient.Builder builder = super.newOkHttpBuilder();

            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The header values are read again on every request, so changes to the user
                    // agent or the cookie take effect without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .addHeader("User-Agent", SystemInfoUtils.getUserAgent(AppNetDelegate.getAppContext(), AppConstant.APPID))
                            .addHeader("cookie", SystemInfoUtils.getClifeStrategy())
                            .build();
                    return chain.proceed(request);
                }
            };

            // 100 * 1024 * 1024 = 104,857,600 bytes.
            int maxCacheSize = 100 * 1024 * 1024;//创建缓存

            File cFile = null;
            // The app's cache directory is preferred; when the app context or its cache directory
            // is null, the cache goes to a het folder on external storage.
            if (AppNetDelegate.getAppContext() != null && AppNetDelegate.getAppContext().getCacheDir() != null) {
                cFile = AppNetDelegate.getAppContext().getCacheDir();
            } else {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                cFile = new File(path + "/het");
            }

            Cache cache = new Cache(cFile, maxCacheSize);
            // The cache interceptor runs at network level and, after the header and HeT
            // interceptors, as an application interceptor, in the order added.
            builder.addNetworkInterceptor(new HttpCacheInterceptor());
            builder.addInterceptor(headerInterceptor);
            builder.addInterceptor(new HeTInterceptor());
            builder.addInterceptor(new HttpCacheInterceptor());
            builder.cache(cache);
            //支持https
            builder.sslSocketFactory(HttpsUtils.getSslSocketFactory(certificates,bksFile,password));
            return builder;
        }

        @Override
        public Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient client) {
            Retrofit.Builder builder = super.newRetrofitBuilder(host, client);
            builder.addConverterFactory(GsonConverterFactory.create(newGson()));
            return builder;
        }
    };

    public HeTHttpApi() {
        // Uses 15 * 1000 = 15000 for each of the read, write and connect timeouts.
        this(15 * 1000, 15 * 1000, 15 * 1000);
    }

    private void test(){
        HeTHttpApi hetHttpApi = new HeTHttpApi();
    }


    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        // null is passed as the varargs array itself, so certificates is a null array rather than
        // an array holding one null.
        this(readTimeOut, writeTimeOut, connectTimeOut, null);

    }

    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut, InputStream... certificates) {
        // No BKS file or password is given; only the certificate streams reach the SSL setup.
        this(readTimeOut, writeTimeOut, connectTimeOut, null,null,certificates);
    }

    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut,InputStream bksFile,String password,InputStream... certificates){
        httpApi.setReadTimeOut(readTimeOut);
        httpApi.setWriteTimeOut(writeTimeOut);
        httpApi.setConnectTimeOut(connectTimeOut);
        httpApi.setBksFile(bksFile);
        httpApi.setPassword(password);
        httpApi.setCertificates(certificates);
    }


    /**
     * The asynchronous calls only build the Observable; nothing is sent until it is subscribed,
     * and the result is cast to T without a check.
     */
    public <T> Observable<T> post(String host, String path, Map param, Type type) {
        return (Observable<T>) httpApi.doPost(host, path, param).compose(transformer(type));

    }

    public <T> Observable<T> postJson(String host, String path, String json, Type type) {
        return (Observable<T>) httpApi.doPostJson(host, path, json).compose(transformer(type));

    }

    public <T> Observable<T> postUrl(String url, Map param, Type type) {
        return (Observable<T>) httpApi.doPostUrl(url, param).compose(transformer(type));

    }

    public <T> Observable<T> get(String host, String path, Map params, Type type) {
        return (Observable<T>) httpApi.doGet(host, path, params).compose(transformer(type));
    }

    public <T> Observable<T> getUrl(String url, Type type) {
        return (Observable<T>) httpApi.doGetUrl(url).compose(transformer(type));
    }

    /**
     * A body that Retrofit reports as null, as for an unsuccessful HTTP status, makes decode
     * return null.
     */
    public <T> T postSync(String host, String path, Map param, Type type) throws IOException {
        retrofit2.Response<ResponseBody> res = httpApi.doPostSync(host, path, param);
        return decode(res.body(), type);

    }

    public <T> T postJsonSync(String host, String path, String json, Type type) throws IOException {
        retrofit2.Response<ResponseBody> res = httpApi.doPostJsonSync(host, path, json);
        return decode(res.body(), type);
    }

    /**
     * Posts the map to a full URL, like postUrl, but waits for and decodes the response on the
     * calling thread.
     */
    public <T> T postJsonSync(String url, Map param, Type type) throws IOException {
        retrofit2.Response<ResponseBody> res = httpApi.doPostUrlSync(url, param);
        return decode(res.body(), type);
    }

    public <T> T getSync(String host, String path, Map param, Type type) throws IOException {
        retrofit2.Response<ResponseBody> res = httpApi.doGetSync(host, path, param);
        return decode(res.body(), type);
    }

    public <T> T getUrlSync(String url, Type type) throws IOException {
        retrofit2.Response<ResponseBody> res = httpApi.doGetUrlSync(url);
        return decode(res.body(), type);
    }

    public OkHttpClient.Builder newOkHttpBuilder() {
        return httpApi.newOkHttpBuilder();
    }

    public Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient client) {
        return httpApi.newRetrofitBuilder(host, client);
    }

    public <T> T newApi(String host, Class<T> clasz) {
        // Each call builds a new OkHttpClient from the customised builder, so clients are not
        // shared between APIs created this way.
        return newApi(host, clasz, newOkHttpBuilder().build());
    }

    public <T> T newApi(String host, Class<T> clasz, OkHttpClient client) {
        return httpApi.newApi(host, clasz, client);
    }


    private <T> Observable.Transformer<? super ResponseBody, ?> transformer(final Type type) {
        return new Observable.Transformer<ResponseBody, T>() {

            @Override
            public Observable<T> call(Observable<ResponseBody> response) {
                // The request runs on the io scheduler and results are delivered on the main thread.
                response = response.subscribeOn(Schedulers.io());
                response = response.observeOn(AndroidSchedulers.mainThread());
                // Because map is applied after observeOn, Decode runs on the main thread.
                return (Observable<T>) ((Observable<T>) response.map(new Decode(type)));
            }
        };
    }

    /**
     * IOException and JSONException are printed and yield null; a Gson parse error is a runtime
     * exception that is not caught here, so in the Observable path it reaches onError.
     */
    private <T> T decode(final ResponseBody responseBody, final Type type) {
        T t = null;
        if (responseBody == null)
            return t;
        try {
            String string = responseBody.string();
            Gson gson = httpApi.newGson();
            if (type instanceof Class) {
                // String.class returns the raw body text without looking for an ApiResult
                // envelope.
                if (type.equals(String.class)) {
                    t = (T) string;
                } else if (type.equals(AuthModel.class)) {
                    ApiResult apiResult = parseApiResult(string);
                    // parseApiResult returns null for an empty body, and a body without "data"
                    // leaves data unset; either case leaves the result null.
                    if (apiResult != null && apiResult.getData() != null)
                        t = gson.fromJson(apiResult.getData().toString(), type);
                    interceptLogin(t);
                } else {
                    ApiResult apiResult = parseApiResult(string);
                    if (apiResult != null && apiResult.getData() != null)
                        t = gson.fromJson(apiResult.getData().toString(), type);
                }
            } else if (type instanceof Type) {
                Type tmp = ((ParameterizedType) type).getRawType();
                if (tmp.equals(ApiResult.class)) {
                    t = gson.fromJson(string, type);
                    interceptLogin(t);
                } else {
                    // Other generic types, such as List<Foo>, are read from the data field of the
                    // envelope only.
                    ApiResult apiResult = parseApiResult(string);
                    if (apiResult != null && apiResult.getData() != null)
                        t = gson.fromJson(apiResult.getData().toString(), type);
                    interceptLogin(t);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return t;
    }

    class Decode<T> implements Func1<ResponseBody, T> {
        /**
         * The constructor always replaces this initial String type with the one it is given.
         */
        private Type type = new TypeToken<String>() {
        }.getType();

        public Decode(Type type) {
            this.type = type;
        }

        @Override
        public T call(ResponseBody responseBody) {
            return decode(responseBody, type);
        }
    }

    /**
     * Null results and objects that are not AuthModel are ignored; an AuthModel is handed to the
     * TokenManager singleton.
     */
    private void interceptLogin(Object auth) {
        if (auth == null) {
            return;
        }
        if (auth instanceof AuthModel) {
            TokenManager.getInstance().setAuthModel((AuthModel) auth);
        }
    }

    /**
     * Nested data is returned as JSON text, so {"data":{"id":1}} gives the string {"id":1}, which
     * decode then parses with Gson into the requested type.
     */
    private ApiResult parseApiResult(String json) throws JSONException {
        ApiResult apiResult;
        if (TextUtils.isEmpty(json)) {
            apiResult = null;
        } else {
            JSONObject jsonObject = new JSONObject(json);
            apiResult = new ApiResult<String>();
            if (jsonObject.has("code")) {
                apiResult.setCode(jsonObject.getInt("code"));
            }
            if (jsonObject.has("data")) {
                apiResult.setData(jsonObject.getString("data"));
            }
            if (jsonObject.has("msg")) {
                apiResult.setMsg(jsonObject.getString("msg"));
            }
        }
        return apiResult;
    }

}
