/*
 * Wraps two ApiService proxies behind typed request helpers that return RxJava 1 Observables.
 * managedService comes from RetrofitManager, and its helpers map through ApiResultMapper and
 * RxSchedulers._io_main(). gsonService comes from a Retrofit built here on AppGlobalHost's host
 * with a Gson converter, and its helpers map through ResponseBodyMapper and the cached response
 * transformer. Both services, the Retrofit builder and the OkHttpClient are static and shared by
 * all instances; initServices fills the services from the constructor and from reset. Nothing is
 * sent until the returned Observable is subscribed, except in getWithCallback, which subscribes at
 * once.
 */
package com.calsalio.open.sdk.sleepble.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.data.http.retrofit2.func.HttpResponseFunc;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.sdk.sleepble.core.http.mapper.ApiResultMapper;
import com.calsalio.open.sdk.sleepble.core.http.mapper.ResponseBodyMapper;
import com.calsalio.open.sdk.sleepble.core.http.subscriber.RequestSubscriber;
import com.calsalio.open.sdk.sleepble.callback.SyncCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Helper names follow one scheme. AsClass takes a Class and AsType a reflective Type for generic
 * targets. WithTransformer lets the caller replace the default thread and error transformer, and
 * Mapped also lets the caller replace the body mapper. A null replacement falls back to the
 * default.
 */
public class RetrofitApiClient {
    /**
     * Proxy from the shared RetrofitManager, tagged with this class's runtime name; every helper
     * whose result passes through ApiResultMapper uses it, and so does getWithCallback. reset sets
     * it to null before it is rebuilt.
     */
    private static ApiService managedService;
    /**
     * Proxy from the Retrofit that createRetrofit builds; every helper that maps with
     * ResponseBodyMapper or a caller-supplied mapper goes through it.
     */
    private static ApiService gsonService;
    private static RetrofitApiClient instance;
    private static OkHttpClient httpClient;
    private static Retrofit.Builder retrofitBuilder;
    /**
     * Each timeout is 60000 ms, that is 60 s. They are read only when httpClient is first built,
     * so a later change would not reach the cached client.
     */
    private static long readTimeoutMs = 60000L;
    private static long writeTimeoutMs = 60000L;
    private static long connectTimeoutMs = 60000L;
    /**
     * Raw transformer, created on first use by getResponseTransformer and then reused for every
     * gsonService call on this instance. It is raw so that one object can serve every T.
     */
    private Observable.Transformer responseTransformer;

    /**
     * The constructor is public, so callers can bypass getInstance. Each construction rewrites
     * both static services, and every existing instance then uses the new ones.
     */
    public RetrofitApiClient() {
        initServices();
    }

    private void initServices() {
        // The OkHttpTag carries getClass().getName(), so a subclass would be tagged with its own
        // name rather than RetrofitApiClient's.
        managedService = RetrofitManager.getRetrofit(new OkHttpTag(getClass().getName())).create(ApiService.class);
        // createRetrofit reuses the static builder, so after reset the rebuilt service keeps the
        // base URL read the first time, even if AppGlobalHost now returns another host.
        gsonService =  createRetrofit().create(ApiService.class);
    }

    /**
     * On the first call only, this creates the builder and its client; every call after that
     * builds a fresh Retrofit from that same builder.
     */
    private Retrofit createRetrofit() {
        if (retrofitBuilder == null) {
            // Retrofit rejects a base URL whose path does not end in '/', so a host that carries a
            // path, such as one ending in /api, needs the appended slash. Relative @Url values
            // then resolve under that path instead of replacing its last segment.
            retrofitBuilder = createRetrofitBuilder(createHttpClient(), AppGlobalHost.getHost() + "/");
        }
        return retrofitBuilder.build();
    }

    private Retrofit.Builder createRetrofitBuilder(OkHttpClient httpClient, String baseUrl) {
        // skips final, transient and static fields
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(16, 128, 8).serializeNulls().create();
        return new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * The client is cached statically, so every Retrofit this class builds, across all instances
     * and resets, shares one connection pool and one set of timeouts.
     */
    private OkHttpClient createHttpClient() {
        if (httpClient == null) {
            // This applies the same three timeout values that createClientBuilder already set, so
            // each timeout ends up at 60 s.
            httpClient = createClientBuilder().connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS).readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS).writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS).build();
        }
        return httpClient;
    }

    /**
     * Base builder with no interceptors added here; all three timeouts come from the static
     * millisecond fields.
     */
    private OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder().readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS).connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS).writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Double-checked lazy creation. The unlocked check skips locking once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static RetrofitApiClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitApiClient.class) {
                if (instance == null) {
                    instance = new RetrofitApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Drops managedService and, when an instance exists, re-runs initServices so both static
     * services are rebuilt. managedService is fetched again from RetrofitManager, and gsonService
     * is rebuilt from the cached builder and client. With no instance yet, managedService stays
     * null until the first construction.
     */
    public static void reset() {
        managedService = null;
        if (instance != null) {
            instance.initServices();
        }
    }

    /**
     * Returns the same cached transformer under whatever T the caller infers. Because of the raw
     * cast, a mismatched type only shows up as a ClassCastException when items are consumed.
     */
    private <T> Observable.Transformer<ResponseBody, T> getResponseTransformer() {
        if (responseTransformer == null) {
            responseTransformer = new Observable.Transformer() {
                @Override
                public Object call(Object observable) {
                    // RxJavaCallAdapterFactory.create() yields synchronous calls, so
                    // subscribeOn(io) runs both the request and the earlier map step on an io
                    // thread. observeOn then moves delivery to the Android main thread.
                    // onErrorResumeNext hands any upstream error, including an exception from the
                    // mapper, to HttpResponseFunc, which supplies the replacement Observable.
                    return ((Observable) observable)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(new HttpResponseFunc());
                }
            };
        }
        return this.responseTransformer;
    }

    /**
     * Form POST through managedService. ApiResultMapper turns the body into clazz, and
     * RxSchedulers._io_main() sets the threads. The raw cast on the transformer leaves T unchecked
     * at compile time.
     */
    public <T> Observable<T> postFormAsClass(String url, Map<String, String> form, Class<T> clazz) {
        return managedService.postForm(url, form).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * Same path as postFormAsClass, but with a reflective Type for targets a Class cannot express,
     * such as a List of some element class.
     */
    public <T> Observable<T> postFormAsType(String url, Map<String, String> form, Type type) {
        return managedService.postForm(url, form).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * A non-null customTransformer fully replaces _io_main(), so the default scheduling is not
     * applied and the transformer must choose its own threads. Pass null to keep the default.
     */
    public <T> Observable<T> postFormAsClassWithTransformer(String url, Map<String, String> form, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postForm(url, form).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postFormAsTypeWithTransformer(String url, Map<String, String> form, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postForm(url, form).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postFormToUrlAsClass(String url, Map<String, String> form, Class<T> clazz) {
        return gsonService.postFormToUrl(url, form).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> postFormToUrlAsType(String url, Map<String, String> form, Type type) {
        return gsonService.postFormToUrl(url, form).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    /**
     * customMapper, when given, replaces ResponseBodyMapper, and clazz is then not used.
     * customTransformer, when given, replaces the io, main and HttpResponseFunc chain. Each null
     * falls back on its own: for example, a custom mapper with a null transformer still runs on io
     * and delivers on main.
     */
    public <T> Observable<T> postFormToUrlAsClassMapped(String url, Map<String, String> form, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postFormToUrl(url, form).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> postFormToUrlAsTypeMapped(String url, Map<String, String> form, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postFormToUrl(url, form).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * url is inserted unescaped into managedService's {url} path template, so a value like
     * user/profile keeps its slash, and jsonBody becomes the request body.
     */
    public <T> Observable<T> postJsonAsClass(String url, Object jsonBody, Class<T> clazz) {
        return managedService.postJson(url, jsonBody).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * Type overload of postJsonAsClass, needed when the result is generic, such as a List or Map
     * parameterised by another class.
     */
    public <T> Observable<T> postJsonAsType(String url, Object jsonBody, Type type) {
        return managedService.postJson(url, jsonBody).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * The custom transformer receives what ApiResultMapper emits; when it is null,
     * RxSchedulers._io_main() applies as in postJsonAsClass.
     */
    public <T> Observable<T> postJsonAsClassWithTransformer(String url, Object jsonBody, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postJson(url, jsonBody).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postJsonAsTypeWithTransformer(String url, Object jsonBody, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postJson(url, jsonBody).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * jsonBody is serialised by the Gson built in createRetrofitBuilder, so null fields are sent
     * as JSON null. The url may be absolute.
     */
    public <T> Observable<T> postJsonToUrlAsClass(String url, Object jsonBody, Class<T> clazz) {
        return gsonService.postJsonToUrl(url, jsonBody).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> postJsonToUrlAsType(String url, Object jsonBody, Type type) {
        return gsonService.postJsonToUrl(url, jsonBody).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    /**
     * Same fallback rules as postFormToUrlAsClassMapped: each null argument independently restores
     * ResponseBodyMapper or the default transformer.
     */
    public <T> Observable<T> postJsonToUrlAsClassMapped(String url, Object jsonBody, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postJsonToUrl(url, jsonBody).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> postJsonToUrlAsTypeMapped(String url, Object jsonBody, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postJsonToUrl(url, jsonBody).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * Each queryParams entry is appended to url as a query parameter, and url may be absolute or
     * relative to managedService's base.
     */
    public <T> Observable<T> getQueryAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return managedService.getQuery(url, queryParams).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> getQueryAsType(String url, Map<String, String> queryParams, Type type) {
        return managedService.getQuery(url, queryParams).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> getQueryAsClassWithTransformer(String url, Map<String, String> queryParams, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.getQuery(url, queryParams).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> getQueryAsTypeWithTransformer(String url, Map<String, String> queryParams, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.getQuery(url, queryParams).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * Same request shape as getQueryAsClass, but sent through gsonService, so the body is read by
     * ResponseBodyMapper instead of ApiResultMapper and errors pass through HttpResponseFunc.
     */
    public <T> Observable<T> getQueryToUrlAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return gsonService.getQueryToUrl(url, queryParams).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> getQueryToUrlAsType(String url, Map<String, String> queryParams, Type type) {
        return gsonService.getQueryToUrl(url, queryParams).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    public <T> Observable<T> getQueryToUrlAsClassMapped(String url, Map<String, String> queryParams, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.getQueryToUrl(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> getQueryToUrlAsTypeMapped(String url, Map<String, String> queryParams, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.getQueryToUrl(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * DELETE with url placed unescaped in the path and queryParams in the query string; no request
     * body is sent.
     */
    public <T> Observable<T> deleteByPathAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return managedService.deleteByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> deleteByPathAsType(String url, Map<String, String> queryParams, Type type) {
        return managedService.deleteByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> deleteByPathAsClassWithTransformer(String url, Map<String, String> queryParams, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.deleteByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> deleteByPathAsTypeWithTransformer(String url, Map<String, String> queryParams, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.deleteByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> deleteQueryAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return gsonService.deleteQuery(url, queryParams).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> deleteQueryAsType(String url, Map<String, String> queryParams, Type type) {
        return gsonService.deleteQuery(url, queryParams).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    public <T> Observable<T> deleteQueryAsClassMapped(String url, Map<String, String> queryParams, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.deleteQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> deleteQueryAsTypeMapped(String url, Map<String, String> queryParams, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.deleteQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> putByPathAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return managedService.putByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> putByPathAsType(String url, Map<String, String> queryParams, Type type) {
        return managedService.putByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> putByPathAsClassWithTransformer(String url, Map<String, String> queryParams, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.putByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> putByPathAsTypeWithTransformer(String url, Map<String, String> queryParams, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.putByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * Query-only PUT through gsonService, mapped by ResponseBodyMapper and threaded by
     * getResponseTransformer.
     */
    public <T> Observable<T> putQueryAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return gsonService.putQuery(url, queryParams).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> putQueryAsType(String url, Map<String, String> queryParams, Type type) {
        return gsonService.putQuery(url, queryParams).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    public <T> Observable<T> putQueryAsClassMapped(String url, Map<String, String> queryParams, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.putQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> putQueryAsTypeMapped(String url, Map<String, String> queryParams, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.putQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * Together with the multipart pair below, these are the only PUT helpers that send a request
     * body, and none of the three pairs has a Mapped or WithTransformer overload.
     */
    public <T> Observable<T> putJsonToUrlAsClass(String url, Object jsonBody, Class<T> clazz) {
        return gsonService.putJsonToUrl(url, jsonBody).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> putJsonToUrlAsType(String url, Object jsonBody, Type type) {
        return gsonService.putJsonToUrl(url, jsonBody).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    /**
     * Each MultipartBody.Part in parts becomes one part of the multipart body, in list order.
     */
    public <T> Observable<T> putMultipartToUrlAsClass(String url, List<MultipartBody.Part> parts, Class<T> clazz) {
        return gsonService.putMultipartToUrl(url, parts).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> putMultipartToUrlAsType(String url, List<MultipartBody.Part> parts, Type type) {
        return gsonService.putMultipartToUrl(url, parts).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    /**
     * PATCH built like putByPathAsClass: an empty body, with the data carried in the query string
     * after the unescaped path.
     */
    public <T> Observable<T> patchByPathAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return managedService.patchByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> patchByPathAsType(String url, Map<String, String> queryParams, Type type) {
        return managedService.patchByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> patchByPathAsClassWithTransformer(String url, Map<String, String> queryParams, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.patchByPath(url, queryParams).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> patchByPathAsTypeWithTransformer(String url, Map<String, String> queryParams, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.patchByPath(url, queryParams).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    /**
     * Query-only PATCH through gsonService; url may be absolute, and errors reach
     * HttpResponseFunc.
     */
    public <T> Observable<T> patchQueryAsClass(String url, Map<String, String> queryParams, Class<T> clazz) {
        return gsonService.patchQuery(url, queryParams).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> patchQueryAsType(String url, Map<String, String> queryParams, Type type) {
        return gsonService.patchQuery(url, queryParams).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    public <T> Observable<T> patchQueryAsClassMapped(String url, Map<String, String> queryParams, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.patchQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> patchQueryAsTypeMapped(String url, Map<String, String> queryParams, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.patchQuery(url, queryParams).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * Multipart POST through managedService's {path} template. parts are sent in list order, and
     * the answer goes through ApiResultMapper.
     */
    public <T> Observable<T> postMultipartAsClass(String url, List<MultipartBody.Part> parts, Class<T> clazz) {
        return managedService.postMultipart(url, parts).map(new ApiResultMapper<>(clazz)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postMultipartAsType(String url, List<MultipartBody.Part> parts, Type type) {
        return managedService.postMultipart(url, parts).map(new ApiResultMapper<>(type)).compose((Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postMultipartAsClassWithTransformer(String url, List<MultipartBody.Part> parts, Class<T> clazz, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postMultipart(url, parts).map(new ApiResultMapper<>(clazz)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postMultipartAsTypeWithTransformer(String url, List<MultipartBody.Part> parts, Type type, Observable.Transformer<ApiResult<T>, T> customTransformer) {
        return managedService.postMultipart(url, parts).map(new ApiResultMapper<>(type)).compose(customTransformer != null ? customTransformer : (Observable.Transformer) RxSchedulers._io_main());
    }

    public <T> Observable<T> postMultipartToUrlAsClass(String url, List<MultipartBody.Part> parts, Class<T> clazz) {
        return gsonService.postMultipartToUrl(url, parts).map(new ResponseBodyMapper<>(clazz)).compose(getResponseTransformer());
    }

    public <T> Observable<T> postMultipartToUrlAsType(String url, List<MultipartBody.Part> parts, Type type) {
        return gsonService.postMultipartToUrl(url, parts).map(new ResponseBodyMapper<>(type)).compose(getResponseTransformer());
    }

    /**
     * Same null fallbacks as the other Mapped helpers; clazz matters only when customMapper is
     * null.
     */
    public <T> Observable<T> postMultipartToUrlAsClassMapped(String url, List<MultipartBody.Part> parts, Class<T> clazz, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postMultipartToUrl(url, parts).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(clazz)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    public <T> Observable<T> postMultipartToUrlAsTypeMapped(String url, List<MultipartBody.Part> parts, Type type, Func1<ResponseBody, T> customMapper, Observable.Transformer<ResponseBody, T> customTransformer) {
        return gsonService.postMultipartToUrl(url, parts).map(customMapper != null ? customMapper : new ResponseBodyMapper<>(type)).compose(customTransformer != null ? customTransformer : getResponseTransformer());
    }

    /**
     * Unlike the other helpers, this subscribes immediately and returns the Subscription;
     * unsubscribing it cancels the request. The request, the unsubscribe and the delivery all run
     * on io threads, so RequestSubscriber and callback are invoked off the main thread. Errors
     * first pass through HttpResponseFunc. context, moduleId, version and moduleName are only
     * handed on to RequestSubscriber.
     */
    public Subscription getWithCallback(Context context, String url, String moduleId, String version, String moduleName, SyncCallback callback) {
        return managedService.getByUrl(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onErrorResumeNext(new HttpResponseFunc()).subscribe(new RequestSubscriber(context, moduleId, version, moduleName, callback));

    }
}
