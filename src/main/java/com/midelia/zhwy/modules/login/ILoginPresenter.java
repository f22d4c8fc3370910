package com.midelia.zhwy.modules.login;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Presenter of a login screen: logs in with phone and password (or WeChat) and takes the
 * verification code back from the code screen.
 */
public interface ILoginPresenter extends IBaseActivityPresenter {

    void login(String usrName, String pw);

    void wxLogin();

    /**
     * The login screen's activity results; result code 1 carries the verification code as
     * extra "verity".
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
