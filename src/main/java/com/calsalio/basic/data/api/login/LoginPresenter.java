/*
 * Runs a login through the model and routes the outcome. On success it stores the AuthModel in
 * TokenManager, posts "loginSucess" on mRxManage, tells the view and caches the credentials. On
 * error it passes the exception message to the view. The subscription is added to mRxManage.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.log.Logc;

import rx.functions.Action1;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(final String name, final String pass) {
        mRxManage.add(mModel.login(name,pass).subscribe(new Action1<AuthModel>() {
            @Override
            public void call(AuthModel authModel) {
                // The token is stored first, so requests built afterwards with accessToken(true)
                // pick it up.
                TokenManager.getInstance().setAuthModel(authModel);
                mRxManage.post("loginSucess",authModel);
                mView.loginSuccess();
                LoginCache.getInstance().save(name,pass);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null)
                {
                    throwable.printStackTrace();
                }
                // The error is cast to ApiException, so this handler relies on the login chain
                // delivering only ApiException errors.
                ApiException apiException= (ApiException) throwable;
                mView.loginFailed(apiException.message);
                Logc.e(throwable.getMessage());
            }
        }));

    }
}
