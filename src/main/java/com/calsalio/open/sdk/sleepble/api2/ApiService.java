/*
 * Declares the HTTP calls as RxJava 1 Observables of the raw ResponseBody, so parsing is left to
 * the caller. Two URL styles recur. The {url} or {path} templates are marked encoded, so the
 * argument goes into the path relative to the base URL with its slashes left as path separators.
 * The @Url parameters instead take a full or relative URL on each call. Request data is sent as a
 * JSON @Body, as @FieldMap form fields, as multipart parts, or only in the query string.
 */
package com.calsalio.open.sdk.sleepble.api2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);

    /**
     * The path argument is inserted without percent-escaping, so a value like a/b reaches the
     * server as two path segments.
     */
    @POST("{url}")
    Observable<ResponseBody> postJson(@Path(value = "url", encoded = true) String url, @Body Object jsonBody);

    @Multipart
    @POST("{path}")
    Observable<ResponseBody> postMultipart(@Path(value = "path", encoded = true) String path, @Part List<MultipartBody.Part> filePart);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> options);

    @POST("")
    Observable<ResponseBody> postJsonToUrl(@Url String url, @Body Object jsonBody);

    @Multipart
    @POST("")
    Observable<ResponseBody> postMultipartToUrl(@Url String url, @Part List<MultipartBody.Part> filePart);

    @FormUrlEncoded
    @POST("")
    Observable<ResponseBody> postFormToUrl(@Url String url, @FieldMap Map<String, String> options);

    @GET
    Observable<ResponseBody> getQuery(@Url String url, @QueryMap Map<String, String> options);

    @GET("")
    Observable<ResponseBody> getQueryToUrl(@Url String url, @QueryMap Map<String, String> options);

    /**
     * No body is sent; each queryParams entry becomes a query parameter after the unescaped path.
     */
    @DELETE("{url}")
    Observable<ResponseBody> deleteByPath(@Path(value = "url", encoded = true) String path, @QueryMap Map<String, String> options);

    @DELETE("")
    Observable<ResponseBody> deleteQuery(@Url String url, @QueryMap Map<String, String> options);

    @PUT("{url}")
    Observable<ResponseBody> putByPath(@Path(value = "url", encoded = true) String path, @QueryMap Map<String, String> options);

    @PUT("")
    Observable<ResponseBody> putQuery(@Url String url, @QueryMap Map<String, String> options);

    @PUT("")
    Observable<ResponseBody> putJsonToUrl(@Url String url, @Body Object jsonBody);

    @Multipart
    @PUT("")
    Observable<ResponseBody> putMultipartToUrl(@Url String url, @Part List<MultipartBody.Part> filePart);

    @PATCH("{url}")
    Observable<ResponseBody> patchByPath(@Path(value = "url", encoded = true) String path, @QueryMap Map<String, String> options);

    @PATCH("")
    Observable<ResponseBody> patchQuery(@Url String url, @QueryMap Map<String, String> options);
}
