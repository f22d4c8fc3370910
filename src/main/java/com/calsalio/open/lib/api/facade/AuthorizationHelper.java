/*
 * Requests an authorization code or checks a random code through OauthApi, and turns each answer
 * into IHetCallback calls. The public methods subscribe small Action1 classes that route results
 * and errors back into the package-private handlers here. A successful random-code check also
 * stores the returned tokens in TokenManager and posts a login_success event.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api2.OauthApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.AuthRandomCodeModel;
import com.calsalio.open.lib.model.AuthorizationCodeModel;

/**
 * 功能：获取授权码帮助类
 */

public class AuthorizationHelper
{
    /**
     * 功能：获取授权码
     */

    public static void getAuthorizationCode(final IHetCallback callback, String clientId, String clientSecret)
    {
        // The first action receives the ApiResult, and the second receives any Throwable from the
        // request.
        OauthApi.getInstance().getAuthorizationCode(clientId,clientSecret)
                .subscribe(AuthCodeResultAction.create(callback),(AuthCodeErrorAction.create(callback)));
    }

    static void onAuthorizationResult(IHetCallback callback,ApiResult apiResult)
    {
        // Any non-zero code fails with the server's own code and message, and skips reading the
        // data.
        if (apiResult.getCode() != 0)
        {
            Logc.e("getAuthorizationCode e =" + apiResult.getMsg());
            callback.onFailed(apiResult.getCode(), apiResult.getMsg());
            return;
        }
        AuthorizationCodeModel model = (AuthorizationCodeModel) apiResult.getData();
        // The model is serialized to a JSON string for the callback; Gson turns a null model into
        // the text null.
        String json = GsonUtil.getInstance().getGson().toJsonTree(model).toString();
        callback.onSuccess(apiResult.getCode(), json);
    }

    static void onAuthorizationError(IHetCallback callback,Throwable e)
    {
        Logc.e("getAuthorizationCode e =" + e.getMessage());
        // Thrown errors report -1 in place of a server code, together with the throwable's
        // message.
        callback.onFailed(-1, e.getMessage());
    }



    /****检验随机码***/

    public static void checkRandomCode(IHetCallback callback, String clientId, String randomCode)
    {
        OauthApi.getInstance().checkRandomCode(clientId,randomCode)
                .subscribe(RandomCodeResultAction.create(callback),RandomCodeErrorAction.create(callback));
    }

    static void onRandomCodeResult(IHetCallback callback, ApiResult apiResult)
    {
        if (apiResult.getCode() != 0) {
            Logc.e("checkRandomCode e =" + apiResult.getMsg());
            callback.onFailed(apiResult.getCode(), apiResult.getMsg());
            return;
        }
        AuthRandomCodeModel randomCodeModel = (AuthRandomCodeModel) apiResult.getData();
        // With null data, no token is stored and no event is posted, but onSuccess still runs with
        // a null open id.
        if (randomCodeModel != null) {
            AuthModel authModel = new AuthModel();
            authModel.setAccessToken(randomCodeModel.getAccessToken());
            authModel.setExpiresIn(randomCodeModel.getExpiresIn());
            authModel.setRefreshToken(randomCodeModel.getRefreshToken());
            // The token is stored before the login_success event is posted, so it is already in
            // TokenManager when the event goes out.
            TokenManager.getInstance().setAuthModel(authModel);
            RxManage.getInstance().post("login_success", null);
        }
        callback.onSuccess(apiResult.getCode(), randomCodeModel == null ? null : randomCodeModel.getOpenId());
    }

    static void onRandomCodeError(IHetCallback callback, Throwable e)
    {
        Logc.e("checkRandomCode e =" + e.getMessage());
        callback.onFailed(-1, e.getMessage());
    }
}
