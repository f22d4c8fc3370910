/*
 * Retrofit service interface for shared backend calls: SMS sending and code checks, openId and
 * ID-number encrypt/decrypt helpers, file uploads, dictionary lookup, SMS templates and server
 * time. Retrofit builds the implementation. Each Observable method sends its request only when
 * subscribed, and its result is wrapped in ReturnValue, DataValue or DataListValue.
 * uploadFileToOssSyn instead returns a Call, which the caller runs once with execute or enqueue.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.SmsTemplateVo;
import com.selrorel.lib.restapi.vo.property.SysDictVo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonApi {
    /**
     * Form-encoded: the smsContent argument travels in the paramString field. Null arguments are
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/common/sms/send")
    Observable<ReturnValue> send(@Field("phoneNum") String phone, @Field("action") String action, @Field("paramString") String smsContent);

    @GET("/api/common/pingniu/decryptOpenId")
    Observable<DataValue<String>> decryptOpenId(@Query("openId") String openId);

    @GET("/api/common/pingniu/encryptIdNum")
    Observable<DataValue<String>> encryptIdNum(@Query("idNum") String idNum);

    @GET("/api/common/pingniu/decryptIdNum")
    Observable<DataValue<String>> decryptIdNum(@Query("idNum") String idNum);

    /**
     * The part name carries the filename, so the server sees image.jpg whatever the body holds.
     * The RequestBody's media type becomes the part's Content-Type.
     */
    @Multipart
    @POST("/api/common/file/uploadFileToOss")
    Observable<DataValue<String>> uploadFileToOss(@Part("file\"; filename=\"image.jpg\"") RequestBody photo);


    /**
     * Same part-name trick with voice.m4a, although the parameter is named photo.
     */
    @Multipart
    @POST("/api/common/file/uploadVoiceFileToOss")
    Observable<DataValue<String>> uploadVoiceFileToOss(@Part("file\"; filename=\"voice.m4a\"") RequestBody photo);

    /**
     * 获取数据字典
     */
    @GET("/api/common/sys/dictList")
    Observable<DataListValue<SysDictVo>> dictList(@Query("groupCode") String groupCode);

    /**
     * 同步上传图片
     */
    @Multipart
    @POST("/api/common/file/uploadFileToOss")
    Call<DataValue<String>> uploadFileToOssSyn(@Part("file\"; filename=\"image.jpg\"") RequestBody photo);


    /**
     * Uses the same phoneNum and action field names as send and verifySmsCode.
     */
    @POST("/api/common/sms/getVerifyCode")
    @FormUrlEncoded
    Observable<DataValue<String>> getVerifyCode(@Field("phoneNum") String phoneNum, @Field("action") String action);

    @GET("/api/common/sys/getServerTime")
    Observable<DataValue<Long>> getServerTime();

    @GET("/api/common/sms/getTemplates")
    Observable<DataListValue<SmsTemplateVo>> getTemplates();

    @POST("/api/common/sms/verifySmsCode")
    @FormUrlEncoded
    Observable<ReturnValue> verifySmsCode(@Field("phoneNum") String phoneNum, @Field("action") String action, @Field("code") String code);
}
