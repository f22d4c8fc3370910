/*
 * Wraps the singleton RetrofitApiClient so callers can start a network request from a URL plus
 * parameters, a body or multipart parts, and get the result in a ResultCallback. Each request
 * method asks the client for an Observable, subscribes the callback to it, which starts the
 * request, and adds the returned Subscription to one shared CompositeSubscription. download does
 * the same with a Subscription the client builds itself. cancelAll unsubscribes that composite,
 * stopping every tracked request, and release drops it. Each overload forwards to one fixed client
 * call, so the client call named in its body, not the overload's own name, decides how the request
 * is built.
 */
package com.calsalio.open.sdk.sleepble.http;

import android.content.Context;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.sdk.sleepble.api2.RetrofitApiClient;
import com.calsalio.open.sdk.sleepble.core.http.callback.ResultCallback;
import com.calsalio.open.sdk.sleepble.callback.SyncCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observable.Transformer;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Each instance tracks only the requests started through it, so two owners holding separate
 * managers can cancel their own requests without touching each other's.
 */
public final class RequestManager {

    /**
     * Shared by every request method and by download; it is the only record of in-flight work. It
     * is not final because release sets it to null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stops every tracked request. In RxJava 1 an unsubscribed CompositeSubscription unsubscribes
     * at once any Subscription added to it later, so requests started on this instance after
     * cancelAll are cancelled as soon as they are added; use a new RequestManager to send more.
     */
    public void cancelAll() {
        subscriptions.unsubscribe();
    }

    /**
     * Drops the composite without unsubscribing it, so call cancelAll first if pending requests
     * must stop. After release each request method still subscribes, and so starts its request,
     * but then throws NullPointerException at subscriptions.add; release must be the last call on
     * the instance.
     */
    public void release() {
        subscriptions = null;
    }

    /**
     * Sends the param map through postFormAsClass and parses the reply into tClass. The callback
     * is handed to subscribe, so it receives the emitted value and any error.
     */
    public <T> void get(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormAsClass(url, param, tClass);

        // Subscribe must come first, because the Subscription to track exists only once subscribe
        // returns; adding it is what lets cancelAll stop this request.
        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Same as the Class overload but takes a java.lang.reflect.Type, which can carry type
     * arguments, so T may be a generic type such as a List of some model that a Class object
     * cannot express.
     */
    public <T> void get(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * 使用自定义转换器
     */
    public <T> void get(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        // The caller's Transformer turns the stream of ApiResult<T> wrappers into a stream of T,
        // so it alone decides how each wrapper becomes the value the callback receives.
        Observable<T> observable = RetrofitApiClient.getInstance().postFormAsClassWithTransformer(url, param, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * 使用自定义转换器
     */
    public <T> void get(String url, Map param, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        // Type variant of the Transformer overload above, through postFormAsTypeWithTransformer.
        Observable<T> observable = RetrofitApiClient.getInstance().postFormAsTypeWithTransformer(url, param, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }


    /**
     * Form parameters go to postFormToUrlAsClass; the result type comes from tClass.
     */
    public <T> void post(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormToUrlAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the post overload above, through postFormToUrlAsType.
     */
    public <T> void post(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormToUrlAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Hands both a mapper from the raw ResponseBody to T and a Transformer over the ResponseBody
     * stream to postFormToUrlAsClassMapped; this class forwards both unchanged, and how they
     * combine is decided by the client.
     */
    public <T> void get(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormToUrlAsClassMapped(url, param, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the mapped overload above, through postFormToUrlAsTypeMapped.
     */
    public <T> void get(String url, Map param, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postFormToUrlAsTypeMapped(url, param, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Although named put, this forwards the map to getQueryAsClass, the same client call options
     * and connect use.
     */
    public <T> void put(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through getQueryAsType.
     */
    public <T> void put(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * This post overload forwards to getQueryAsClassWithTransformer; the Transformer unwraps
     * ApiResult<T> into T before the callback runs.
     */
    public <T> void post(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsClassWithTransformer(url, param, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through getQueryAsTypeWithTransformer.
     */
    public <T> void post(String url, Map param, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsTypeWithTransformer(url, param, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Forwards to deleteQueryAsClass; tClass fixes the type the callback receives.
     */
    public <T> void delete(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteQueryAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through deleteQueryAsType.
     */
    public <T> void delete(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteQueryAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * The mapper and Transformer both act on ResponseBody here, so the raw body is parsed by
     * caller code rather than by tClass alone; forwarded to getQueryToUrlAsClassMapped.
     */
    public <T> void post(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsClassMapped(url, param, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the mapped overload above, through getQueryToUrlAsTypeMapped.
     */
    public <T> void post(String url, Map param, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsTypeMapped(url, param, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * The caller builds the RequestBody, which carries its own media type and content; it is
     * passed as is to postJsonAsClass.
     */
    public <T> void postBody(String url, RequestBody body, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonAsClass(url, body, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of postBody, through postJsonAsType.
     */
    public <T> void postBody(String url, RequestBody body, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonAsType(url, body, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Body variant with an ApiResult Transformer, forwarded to postJsonAsClassWithTransformer.
     */
    public <T> void postBody(String url, RequestBody body, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonAsClassWithTransformer(url, body, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through postJsonAsTypeWithTransformer.
     */
    public <T> void postBody(String url, RequestBody body, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonAsTypeWithTransformer(url, body, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Sends the caller's RequestBody through putJsonToUrlAsClass.
     */
    public <T> void putBody(String url, RequestBody body, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().putJsonToUrlAsClass(url, body, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of putBody, through putJsonToUrlAsType.
     */
    public <T> void putBody(String url, RequestBody body, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().putJsonToUrlAsType(url, body, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Body plus mapper and Transformer over ResponseBody, forwarded to postJsonToUrlAsClassMapped.
     */
    public <T> void postBody(String url, RequestBody body, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonToUrlAsClassMapped(url, body, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through postJsonToUrlAsTypeMapped.
     */
    public <T> void postBody(String url, RequestBody body, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postJsonToUrlAsTypeMapped(url, body, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }


    /**
     * The map goes to patchByPathAsClass, a different client call from the patch overloads that
     * take a mapper, which use patchQueryAsClassMapped.
     */
    public <T> void patch(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchByPathAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through patchByPathAsType.
     */
    public <T> void patch(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchByPathAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * This put overload uses putByPathAsClassWithTransformer, not the getQuery calls of the
     * two-argument put overloads.
     */
    public <T> void put(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().putByPathAsClassWithTransformer(url, param, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through putByPathAsTypeWithTransformer.
     */
    public <T> void put(String url, Map param, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().putByPathAsTypeWithTransformer(url, param, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Unlike options and connect, which use getQueryAsClass, head and trace go through
     * getQueryToUrlAsClass.
     */
    public <T> void head(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        // ApiService has no HEAD; a GET probes the resource without changing it and has the body the callback maps.
        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of head, through getQueryToUrlAsType.
     */
    public <T> void head(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * This put overload with mapper and Transformer forwards to putQueryAsClassMapped.
     */
    public <T> void put(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().putQueryAsClassMapped(url, param, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through putQueryAsTypeMapped.
     */
    public <T> void put(String url, Map param, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().putQueryAsTypeMapped(url, param, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    public <T> void options(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        // ApiService has no OPTIONS; a GET, as head sends, reads without changing the resource.
        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of options, through getQueryAsType.
     */
    public <T> void options(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Delete with an ApiResult Transformer goes to deleteByPathAsClassWithTransformer, while the
     * plain delete overloads use deleteQueryAsClass.
     */
    public <T> void delete(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteByPathAsClassWithTransformer(url, param, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through deleteByPathAsTypeWithTransformer.
     */
    public <T> void delete(String url, Map param, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteByPathAsTypeWithTransformer(url, param, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Delete with mapper and Transformer over ResponseBody, through deleteQueryAsClassMapped.
     */
    public <T> void delete(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteQueryAsClassMapped(url, param, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through deleteQueryAsTypeMapped.
     */
    public <T> void delete(String url, Map param, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().deleteQueryAsTypeMapped(url, param, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    public <T> void trace(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        // ApiService has no TRACE; a GET, as head sends, reads without changing the resource.
        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of trace, through getQueryToUrlAsType.
     */
    public <T> void trace(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryToUrlAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    public <T> void connect(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        // ApiService has no CONNECT; a GET, as head sends, reads without changing the resource.
        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of connect, through getQueryAsType.
     */
    public <T> void connect(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().getQueryAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Patch with an ApiResult Transformer, forwarded to patchByPathAsClassWithTransformer.
     */
    public <T> void patch(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchByPathAsClassWithTransformer(url, param, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through patchByPathAsTypeWithTransformer.
     */
    public <T> void patch(String url, Map param, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchByPathAsTypeWithTransformer(url, param, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * The generic request entry point forwards to patchQueryAsClass, so it always uses that one
     * client call whatever the URL.
     */
    public <T> void request(String url, Map param, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchQueryAsClass(url, param, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of request, through patchQueryAsType.
     */
    public <T> void request(String url, Map param, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchQueryAsType(url, param, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Patch with mapper and Transformer, through patchQueryAsClassMapped.
     */
    public <T> void patch(String url, Map param, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchQueryAsClassMapped(url, param, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through patchQueryAsTypeMapped.
     */
    public <T> void patch(String url, Map param, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().patchQueryAsTypeMapped(url, param, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Each MultipartBody.Part carries its own headers and body, so the caller builds file and
     * field parts; the list goes unchanged to postMultipartAsClass.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartAsClass(url, part, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of postMultipart, through postMultipartAsType.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartAsType(url, part, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Multipart with an ApiResult Transformer, through postMultipartAsClassWithTransformer.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Class<T> clazz, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartAsClassWithTransformer(url, part, clazz, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through postMultipartAsTypeWithTransformer.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Type type, ResultCallback<T> callback, Transformer<ApiResult<T>, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartAsTypeWithTransformer(url, part, type, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Sends the parts through putMultipartToUrlAsClass.
     */
    public <T> void putMultipart(String url, List<MultipartBody.Part> part, Class<T> tClass, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().putMultipartToUrlAsClass(url, part, tClass);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of putMultipart, through putMultipartToUrlAsType.
     */
    public <T> void putMultipart(String url, List<MultipartBody.Part> part, Type type, ResultCallback<T> callback) {

        Observable<T> observable = RetrofitApiClient.getInstance().putMultipartToUrlAsType(url, part, type);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Multipart with mapper and Transformer over ResponseBody, through
     * postMultipartToUrlAsClassMapped.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Class<T> clazz, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartToUrlAsClassMapped(url, part, clazz, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Type variant of the overload above, through postMultipartToUrlAsTypeMapped.
     */
    public <T> void postMultipart(String url, List<MultipartBody.Part> part, Type type, ResultCallback<T> callback, Func1<ResponseBody, T> mapper, Transformer<ResponseBody, T> transformer) {

        Observable<T> observable = RetrofitApiClient.getInstance().postMultipartToUrlAsTypeMapped(url, part, type, mapper, transformer);

        subscriptions.add(observable.subscribe(callback));

    }

    /**
     * Unlike the request methods, no Observable reaches this class: the client subscribes
     * internally and reports through the SyncCallback, returning only the Subscription.
     */
    public void download(Context context, String relativePath, String resultFileDir, String fileName,
                         String newFileName, SyncCallback callback) {

        Subscription subscription = RetrofitApiClient.getInstance().getWithCallback(context, relativePath,
                resultFileDir, fileName, newFileName, callback);

        // Tracking the download's Subscription lets cancelAll stop a download along with the other
        // requests.
        subscriptions.add(subscription);

    }

}
