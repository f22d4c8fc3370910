package com.midelia.zhwy.modules.clife.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * The smart-home screen as its presenter drives it: besides the base screen, the popup where the
 * user types the verification code of a first authorisation.
 */
public interface ICLifeHomeContract extends IBaseContract {

    /**
     * The presenter closes the popup with hideVerificationCodePop; the two go as a pair.
     */
    void showVerificationCodePop();

    void hideVerificationCodePop();
}
