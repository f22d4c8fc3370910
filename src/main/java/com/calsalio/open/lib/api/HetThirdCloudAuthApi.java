/*
 * Phone-based authorization with a third-party cloud. It requests an authorization code, then
 * checks a random code, and both calls forward the callback, phone and code to
 * AuthorizationHelper. Results come back through the IHetCallback.
 */
package com.calsalio.open.lib.api;

import com.calsalio.open.lib.api.facade.AuthorizationHelper;
import com.calsalio.open.lib.callback.IHetCallback;

public class HetThirdCloudAuthApi {
    private HetThirdCloudAuthApi() {
    }

    private static HetThirdCloudAuthApi mInstance;

    public static HetThirdCloudAuthApi getInstance() {
        if (mInstance == null) {
            synchronized (HetThirdCloudAuthApi.class) {
                mInstance = new HetThirdCloudAuthApi();
            }
        }
        return mInstance;
    }


    /**
     * 获取授权码
     *
     * @param phone      手机号
     * @param randomCode 随机码
     */
    public void getAuthorizationCode(IHetCallback callback, String phone, String randomCode) {
        // The phone and random code are passed through unchecked; empty values reach the helper as
        // they are.
        AuthorizationHelper.getAuthorizationCode(callback, phone, randomCode);
    }

    /**
     * 校验验证码
     *
     * @param phone      手机号
     * @param randomCode 随机码
     */
    public void checkRandomCode(IHetCallback callback, String phone, String randomCode) {
        // Takes the same phone and random code pair as the request above, so the check matches
        // what was issued.
        AuthorizationHelper.checkRandomCode(callback, phone, randomCode);
    }
}
