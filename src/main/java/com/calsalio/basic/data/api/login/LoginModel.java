/*
 * Builds the signed request parameters for login and logout through HetParamsMerge and passes them
 * to the Retrofit service held in api. Each returned Observable is composed with an RxSchedulers
 * transformer.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.R;
import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.MD5;

import rx.Observable;

/**
 * LoginModel 登录
 */

public class LoginModel extends BaseRetrofit<LoginService> implements LoginContract.Model {

    /**
     * Shows a progress message keyed by the path. It then sends the account and the MD5-derived
     * password, and HetParamsMerge adds appId, timestamp and sign. sign(true) and timeStamp(true)
     * switch those fields on. setPath runs before isHttps so the scheme fix is applied to the full
     * URL.
     */
    @Override
    public Observable<AuthModel> login(String username, String pwd) {
        String path = "/v1/account/login";
        setProgressMessage(activity,activity.getString(R.string.common_basic_login_ing),path);
        return api.login(path,
                new HetParamsMerge()
                        .add("account",username)
                        .add("password", MD5.encrypt4login(pwd, AppConstant.APP_SECRET))
                        .setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .timeStamp(true)
                        .getParams())
                .compose(RxSchedulers.<AuthModel>_io_main());
    }

    /**
     * Uses signget, so the signature string starts with GET instead of POST. It also adds the
     * stored access token when TokenManager has a non-empty one.
     */
    public Observable<ApiResult<String>> logout() {
        String path="/v1/account/loginOut/";
        HetParamsMerge hetParamsMerge=new HetParamsMerge();
        hetParamsMerge
                .setPath(path)
                .isHttps(true)
                .signget(true)
                .accessToken(true)
                .timeStamp(true);
        return api.loginOut(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

}
