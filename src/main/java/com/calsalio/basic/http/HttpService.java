/*
 * Declares the Retrofit endpoints that HttpApi proxies. Every Observable endpoint has a Call twin
 * with the same request shape. HttpApi runs the Call versions with execute(), and the Observable
 * versions go through the RxJava adapter registered in HttpApi's Retrofit builder.
 */
package com.calsalio.basic.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    /**
     * Here path keeps default encoding, so a slash inside it is percent-encoded rather than kept
     * as a separator. Each list element becomes one part of the multipart body.
     */
    @Multipart
    @POST("{path}")
    Call<ResponseBody> uploadFilesWithParts(@Path( "path") String path,
                                             @Part List<MultipartBody.Part> partList);


    /**
     * encoded = true inserts path verbatim, so it may contain slashes. Query keys and values pass
     * without escaping, so callers must pre-encode them.
     */
    @GET("{path}")
    Call<ResponseBody> doGetSync(@Path(value = "path",encoded = true) String path, @QueryMap(encoded = true) Map<String,String> maps);

    /**
     * An absolute url replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    Observable<ResponseBody> doGetUrl(@Url  String url);


    @GET
    Call<ResponseBody> doGetUrlSync(@Url  String url);



    @GET("{path}")
    Observable<ResponseBody> doGet(@Path(value = "path",encoded = true) String path,
                                   @QueryMap(encoded = true) Map<String,String> maps);

    @Headers("Content-Type: application/json")
    @POST("{path}")
    Call<ResponseBody> doPostJsonSync(@Path(value = "path",encoded = true) String path, @Body RequestBody route);

    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseBody> doPostSync(@Path(value = "path",encoded = true) String path,
                                  @FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> doPostUrlSync(@Url String url,
                                  @FieldMap Map<String, String> maps);


    @Headers("Content-Type: application/json")
    @POST("{path}")
    Observable<ResponseBody> doPostJson(@Path(value = "path",encoded = true) String path, @Body RequestBody route);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> doPostUrl(@Url String url,
                                          @FieldMap Map<String, String> maps);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> doPost(@Path(value = "path",encoded = true) String path,
                                    @FieldMap Map<String, String> maps);

}
