/*
 * Retrofit interface that posts a crash report as three form fields to /app/crash; null fields are
 * dropped from the body.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.ReturnValue;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CrashApi {
    @POST("/app/crash")
    @FormUrlEncoded
    Observable<ReturnValue> sendCrashInfo(@Field("info") String info,
                                          @Field("user") String user,
                                          @Field("version") String version);
}
