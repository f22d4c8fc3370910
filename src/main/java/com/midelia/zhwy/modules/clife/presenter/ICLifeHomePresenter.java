/*
 * Extends the base activity presenter with CLifeInit and a method that takes a verification-code
 * string.
 */
package com.midelia.zhwy.modules.clife.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface ICLifeHomePresenter extends IBaseActivityPresenter {


    void CLifeInit();



    void intputVerificationCode(String code);

}
