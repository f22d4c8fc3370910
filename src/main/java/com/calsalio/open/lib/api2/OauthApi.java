/*
 * Requests OAuth authorization data: getAuthorizationCode asks for a code for an account, and
 * checkRandomCode checks a random code. Both are tagged with the app id from AppConstant. Each
 * builds a HetParamsMerge, selects the path by the configured host URL, and marks the request as
 * signed and timestamped with the access-token flag off. It then posts the map through the
 * AuthCodeApi service that getInstance re-creates on each call.
 */
package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api.http.AuthCodeApi;
import com.calsalio.open.lib.model.AuthRandomCodeModel;
import com.calsalio.open.lib.model.AuthorizationCodeModel;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * Oauth授权接口
 *
 */
public class OauthApi {
    static private OauthApi instance = null;

    private AuthCodeApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(AuthCodeApi.class);
    }

    public static OauthApi getInstance() {
        if (instance == null) {
            synchronized (OauthApi.class) {
                if (instance == null) {
                    instance = new OauthApi();
                }
            }
        }
        instance.initService();
        return instance;
    }


    /**
     * oauth获取授权码，openId为空时不传
     *
     * @param phone  账号
     * @param openId
     * @return
     */
    public Observable<ApiResult<AuthorizationCodeModel>> getAuthorizationCode(String phone, String openId) {


        String path = "/v1/oauth2/getAuthorizationCode";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/oauth2/getAuthorizationCode";
        }
        HetParamsMerge query = new HetParamsMerge();

        // appId and account are always sent; openId is included only when StringUtils.isNull does
        // not reject it.
        query.add("appId", AppConstant.APPID);
        query.add("account", phone);
        if (!StringUtils.isNull(openId)) {
            query.add("openId", openId);
        }
        // Path and flags are set after the fields are added and before getParams is read, matching
        // every other request in this package.
        query.setPath(path).isHttps(true).sign(true).accessToken(false).timeStamp(true);
        return service.postAuthorizationCode(path, query.getParams()).compose(RxSchedulers.<ApiResult<AuthorizationCodeModel>>io_main());
    }


    /**
     * 检测随机码是否可用
     *
     * @param verificationCode
     * @param randomCode
     * @return
     */
    public Observable<ApiResult<AuthRandomCodeModel>> checkRandomCode(String verificationCode, String randomCode) {

        String path = "/v1/oauth2/checkRandomCode";
        // Same host rule as above: "dp" or "50" in the host URL picks
        // /v1/app/open/oauth2/checkRandomCode.
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/oauth2/checkRandomCode";
        }
        HetParamsMerge query = new HetParamsMerge();
        // verificationCode is optional and skipped when StringUtils.isNull rejects it, whereas
        // randomCode is added without a check.
        if (!StringUtils.isNull(verificationCode)) {
            query.add("verificationCode", verificationCode);
        }
        query.add("randomCode", randomCode);
        query.add("appId", AppConstant.APPID);
        query.setPath(path).isHttps(true).sign(true).accessToken(false).timeStamp(true);
        return service.postAuthRandomCode(path, query.getParams()).compose(RxSchedulers.<ApiResult<AuthRandomCodeModel>>io_main());
    }

}
