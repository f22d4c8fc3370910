package com.midelia.zhwy.modules.feedback.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * The feedback screen: shows the service phone number and closes once feedback is sent.
 */
public interface IFeedbackContract extends IBaseContract {

    void goBack();

    /**
     * setTel and getTel hold the service phone number the screen shows.
     */
    void setTel(String tel);

    String getTel();
}
