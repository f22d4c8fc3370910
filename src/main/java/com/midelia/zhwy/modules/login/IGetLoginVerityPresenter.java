package com.midelia.zhwy.modules.login;

/**
 * Presenter of the code check that a login needs when the phone is new to the account.
 */
public interface IGetLoginVerityPresenter extends IHandleVerityPresenter {
}
