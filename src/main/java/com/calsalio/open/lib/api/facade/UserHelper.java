/*
 * Reads and updates the user's profile through UserApi and reports back to an IHetCallback. Each
 * method subscribes an anonymous result action plus an error action, and the error action routes
 * back into the package-private error handlers here. In those handlers an ApiException keeps its
 * own code and anything else becomes -1.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api2.UserApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.HetUserModel;

import rx.functions.Action1;

/**
 * 功能：用户接口帮助类
 */

public class UserHelper
{
    /**
     * 功能：获取用户信息
     */

    public static void fetchUser(final IHetCallback callback)
    {
        // Success needs a non-null result with code 0; any other result produces no callback.
        UserApi.getInstance().getOauthInfo().subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                ApiResult<Object> apiResult=(ApiResult)arg;
                if (apiResult != null && apiResult.getCode() == 0)
                {
                    // Only the data field is serialized to JSON for the callback.
                    String data = GsonUtil.getInstance().getGson().toJson(apiResult.getData());
                    callback.onSuccess(0, data);
                }
            }
        },UserInfoErrorAction.create(callback));
    }

    /**
     * ApiException passes its own code to the callback; any other throwable is reported with -1.
     */
    static void onUserInfoError(IHetCallback callback,Throwable e)
    {
        if (e instanceof ApiException)
        {
            ApiException apiException = (ApiException) e;
            callback.onFailed(apiException.getCode(), apiException.getMessage());
        }
        else
        {
            // A null throwable is tolerated and reported with a null message.
            callback.onFailed(-1, e != null ? e.getMessage() : null);
        }
    }


    /**
     * 更新用户信息
     *
     * @param callback
     */
    public static void updateUser(HetUserModel userModel, final IHetCallback callback)
    {
        // On success the callback gets code 0 and no payload; a non-zero code or a null result
        // yields no callback.
        UserApi.getInstance().updateUser(userModel).subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                ApiResult<Object> apiResult=(ApiResult)arg;
                if (apiResult != null && apiResult.getCode() == 0)
                {
                    callback.onSuccess(0, null);
                }
            }
        },UserUpdateErrorAction.create(callback));
    }

    /**
     * Non-ApiException errors are reported to the caller with -1.
     */
    static void onUserUpdateError(IHetCallback callback,Throwable e)
    {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            callback.onFailed(exception.getCode(),exception.getMessage());
        } else {
            // As in onUserInfoError, a null throwable gives a null message rather than a crash.
            callback.onFailed(-1, e != null ? e.getMessage() : null);
        }
    }
}
