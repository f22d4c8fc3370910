package com.midelia.zhwy.modules.feedback.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Feedback: the project's service number, sending the text, calling the service.
 */
public interface IFeedbackPresenter extends IBaseActivityPresenter {

    /**
     * Looks up the service phone number for the given project.
     */
    String getServiceNumber(String projectId);

    /**
     * Sends one feedback text together with the sender's project, house, name and mobile.
     */
    void pushFeedback(String projectCode, String houseNum, String userName, String mobile, String content);

    void callPhone();
}
