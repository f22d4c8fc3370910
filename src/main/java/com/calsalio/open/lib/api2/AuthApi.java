/*
 * Builds and sends the device-sharing and authorization requests through one ShareAuthApi service
 * held by a lazily created singleton. Every public method follows the same path. It fills a
 * HetParamsMerge with its form fields and picks an endpoint path, switching to the
 * /v1/app/open/auth variant when AppConfig.environment contains "dp" or "50". It then hands that
 * path to the merge to produce the parameter map and posts the map to the same path through one of
 * the service methods. Callers go through getInstance, which also rebuilds the service, before
 * using any request method.
 */
package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.open.lib.api.http.ShareAuthApi;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.model.share.AuthDeviceModel;
import com.calsalio.open.lib.model.share.DeviceAuthUserAll;
import com.calsalio.open.lib.model.share.DeviceAuthUserModel;
import com.calsalio.open.lib.model.share.FacaShareModel;
import com.calsalio.open.lib.model.share.ShareCodeModel;
import com.calsalio.open.lib.model.share.ShareDeviceUrlModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class AuthApi {
    /**
     * Shared singleton, created on the first getInstance call and reused after that; nothing shown
     * here resets it.
     */
    private static AuthApi instance = null;
    /**
     * Retrofit-backed endpoint interface. It is replaced with a fresh object from RetrofitManager
     * on every getInstance call, so request methods use whatever RetrofitManager returned at the
     * most recent call.
     */
    private ShareAuthApi service;

    /**
     * Initializes the service.
     */
    private void initService() {
        // RetrofitManager receives a tag made from the runtime class name, here
        // com.calsalio.open.lib.api2.AuthApi.
        service = RetrofitManager.getRetrofit(new OkHttpTag(this.getClass().getName())).create(ShareAuthApi.class);
    }


    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AuthApi getInstance() {
        // The outer null check skips the lock once the singleton exists. The inner check under the
        // class lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AuthApi.class) {
                if (instance == null) {
                    instance = new AuthApi();
                }
            }
        }
        // Runs on every call, not only on creation, so each getInstance replaces the service
        // before returning the instance.
        instance.initService();
        return instance;
    }

    /**
     * 获取APP授权用户设备
     *
     * @param clientId the open id
     */
    public Observable<ApiResult<String>> getAllAuthDevice(String phone, String mobile, String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        // Field mapping: phone goes out as phone, mobile as authOpenId and clientId as openId.
        merge.add("phone", phone);
        merge.add("authOpenId", mobile);
        merge.add("openId", clientId);
        String path = "/v1/auth/getAllAuthDevice";
        // The endpoint is decided per call from AppConfig.environment. For example, an environment
        // string containing "dp" sends this request to /v1/app/open/auth/getAllAuthDevice instead
        // of /v1/auth/getAllAuthDevice. The same test and switch repeat in every method below.
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getAllAuthDevice";
        }
        // The chosen path goes both to the merge and to the service call, so the two always
        // receive the same string. getParams returns the final form map built from the added
        // fields and the flags set in this chain.
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormOne(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());
    }

    /**
     * 设备授权(邀请)
     */
    public Observable<ApiResult<String>> inviteUser(String openId, String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        // openId is sent as deviceId and clientId as account.
        merge.add("deviceId", openId);
        merge.add("account", clientId);
        String path = "/v1/auth/invite";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/invite";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        // Each request method calls its own service method (postFormOne, postFormTwo and so on),
        // always with the same path-plus-map arguments.
        return service.postFormTwo(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());

    }


    /**
     * 设备授权(邀请)
     */
    public Observable<ApiResult<String>> authorizeFriends(String openId, String ids) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", openId);
        // ids is passed through as one friendIds string; nothing here splits or joins it.
        merge.add("friendIds", ids);
        String path = "/v1/auth";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormThree(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());
    }


    /**
     * 设备解除授权
     *
     * @param clientId the device id
     * @param ids      the user id, may be empty
     */
    public Observable<ApiResult<String>> deleteAuth(String clientId, String ids) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", clientId);
        // userId is added only when StringUtils.isNull does not report ids as null, so a call with
        // ids null sends deviceId alone.
        if (!StringUtils.isNull(ids)) {
            merge.add("userId", ids);
        }
        String path = "/v1/auth/del";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/del";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormFour(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());

    }

    /**
     * 接受分享(授权/邀请)
     *
     * @param openId the device id
     */
    public Observable<ApiResult<String>> agreeAuth(String openId) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", openId);
        String path = "/v1/auth/agree";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/agree";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormFive(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());
    }

    /**
     * 获取设备授权用户
     *
     * @param openId the device id
     */
    public Observable<ApiResult<List<DeviceAuthUserModel>>> getDeviceAuthUsers(String openId) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", openId);
        String path = "/v1/auth/getDeviceAuthUser";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getDeviceAuthUser";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        // Uses listAuthUsers rather than a String-returning post, so the ApiResult carries a list
        // of DeviceAuthUserModel.
        return service.listAuthUsers(path, paramsMap).compose(RxSchedulers.<ApiResult<List<DeviceAuthUserModel>>>io_main());
    }


    /**
     * 设备授权(邀请or邮箱)
     */
    public Observable<ApiResult<String>> multiInvite(String ids, String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        // ids goes out unchanged as deviceIds, and clientId as account.
        merge.add("deviceIds", ids);
        merge.add("account", clientId);
        String path = "/v1/auth/multiInvite";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/multiInvite";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormSeven(path, paramsMap).compose(RxSchedulers.<ApiResult<String>>io_main());

    }


    /**
     * 获取APP授权用户所有设备信息
     */
    public Observable<ApiResult<AuthDeviceModel>> getAuthDevice() {
        HetParamsMerge merge = new HetParamsMerge();
        // appType is fixed at "1" for this request.
        merge.add("appType", "1");
        String path = "/v1/auth/getAuthDevice";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getAuthDevice";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.getAuthDevice(path, paramsMap).compose(RxSchedulers.<ApiResult<AuthDeviceModel>>io_main());
    }

    /**
     * 获取APP下所有设备的授权用户
     */
    public Observable<ApiResult<DeviceAuthUserAll>> getAppDeviceAuthUsers() {
        HetParamsMerge merge = new HetParamsMerge();
        // No fields are added, so the map holds only what the merge chain itself produces.
        String path = "/v1/auth/getAppDeviceAuthUser";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getAppDeviceAuthUser";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.getAuthUserAll(path, paramsMap).compose(RxSchedulers.<ApiResult<DeviceAuthUserAll>>io_main());
    }

    /**
     * 获取分享二维码
     *
     * @param shareType the share type
     */
    public Observable<ApiResult<ShareCodeModel>> getShareCode(String clientId, String shareType) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("shareType", shareType);
        merge.add("deviceId", clientId);
        String path = "/v1/auth/getShareCode";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getShareCode";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.getShareCode(path, paramsMap).compose(RxSchedulers.<ApiResult<ShareCodeModel>>io_main());
    }

    /**
     * 获取分享二维码（来源）
     *
     * @param clientId the device id
     */
    public Observable<ApiResult<ShareCodeModel>> getShareCodeFrom(String clientId, String shareType, String fromType) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("shareType", shareType);
        merge.add("deviceId", clientId);
        merge.add("fromType", fromType);
        // Uses the same endpoint and service method as getShareCode. It differs only by the added
        // fromType field and the fixed version "1.1".
        merge.add("version", "1.1");
        String path = "/v1/auth/getShareCode";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getShareCode";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();

        return service.getShareCode(path, paramsMap).compose(RxSchedulers.<ApiResult<ShareCodeModel>>io_main());
    }

    /**
     * 获取分享URL
     *
     * @param shareCode the share code
     */
    public Observable<ApiResult<ShareDeviceUrlModel>> getShareDevice(String shareCode) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("shareCode", shareCode);
        String path = "/v1/auth/getShareDevice";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/getShareDevice";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.getShareDeviceUrl(path, paramsMap).compose(RxSchedulers.<ApiResult<ShareDeviceUrlModel>>io_main());
    }

    /**
     * 授权设备信息
     *
     * @param clientId the share code
     */
    public Observable<ApiResult<FacaShareModel>> authShareDevice(String clientId, String shareType) {
        HetParamsMerge merge = new HetParamsMerge();
        // clientId is sent under the key shareCode, not deviceId.
        merge.add("shareCode", clientId);
        merge.add("shareType", shareType);
        String path = "/v1/auth/authShareDevice";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/auth/authShareDevice";
        }
        Map<String, String> paramsMap = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.getFacaShare(path, paramsMap).compose(RxSchedulers.<ApiResult<FacaShareModel>>io_main());
    }

}
