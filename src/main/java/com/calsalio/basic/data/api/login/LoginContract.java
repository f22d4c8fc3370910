package com.calsalio.basic.data.api.login;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.data.api.token.model.AuthModel;

import rx.Observable;

/**
 * The login screen's parts: the model that logs in, the view that hears the outcome, and the
 * presenter between them.
 */
public interface LoginContract {
    interface Model extends BaseModel {
        /**
         * Emits the AuthModel of a successful login.
         */
        Observable<AuthModel> login(String username, String pwd);
    }

    interface View extends BaseView {
        void loginSuccess();

        void loginFailed(String msg);
    }

    /**
     * mModel, mView and mRxManage come from BasePresenter. onDestroy ends what was added to
     * mRxManage.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void login(String name, String pass);
    }
}
