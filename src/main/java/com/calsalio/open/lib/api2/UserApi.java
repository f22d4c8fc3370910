/*
 * Reads and updates the user's account data. getOauthInfo fetches the OAuth record with a signed
 * GET, and updateUser copies fields from a HetUserModel into a signed form post. Both pick their
 * path by the configured host URL and use the ObjectQueryFormApi service that getInstance
 * re-creates on each call.
 */
package com.calsalio.open.lib.api2;

import android.text.TextUtils;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api.http.ObjectQueryFormApi;
import com.calsalio.open.lib.model.HetUserModel;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 用户接口
 *
 */
public class UserApi {
    static private UserApi instance = null;

    private ObjectQueryFormApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(ObjectQueryFormApi.class);
    }

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        instance.initService();
        return instance;
    }

    /**
     * 获取用户授权信息 oauth/get
     *
     * @return
     */
    public Observable<ApiResult<Object>> getOauthInfo() {
        HetParamsMerge query = new HetParamsMerge();

        String path = "/oauth2/get";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            // Here the prefix is added to the short path, so "/oauth2/get" becomes
            // "/v1/app/open/oauth2/get". Without the host match, the path has no /v1 segment.
            path = "/v1/app/open" + path;
        }
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.getQuery(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

    /**
     * 更新用户信息
     *
     * @param userBean
     * @return
     */
    public Observable<ApiResult<Object>> updateUser(HetUserModel userBean) {


        HetParamsMerge paramMerge = new HetParamsMerge();
        String path = "/v1/user/update";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")){
            path = "/v1/app/open/user/update";
        }
        // userName, birthday and city are sent only when non-empty; leaving one empty omits that
        // key from the form.
        String userName = userBean.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            paramMerge.add("userName", userName);
        }

        String birthday = userBean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            paramMerge.add("birthday", birthday);
        }
        String city = userBean.getCity();
        if (!TextUtils.isEmpty(city)) {
            paramMerge.add("city", city);
        }
        // sex, weight and height are always sent, turned to text by concatenation, e.g. a height
        // of 170 goes out as "170".
        paramMerge.add("sex", "" + userBean.getSex());
        paramMerge.add("weight", "" + userBean.getWeight());
        paramMerge.add("height", "" + userBean.getHeight());

        // Flags are set only after all fields are added, and getParams is read last.
        paramMerge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.postForm(path, paramMerge.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());

    }
}
