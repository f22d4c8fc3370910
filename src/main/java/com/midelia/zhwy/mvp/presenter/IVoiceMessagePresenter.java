/*
 * Two voice-message steps: uploading a file to OSS, and reporting a message by sender, receiver,
 * URL, record id and length.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

import java.io.File;

public interface IVoiceMessagePresenter extends IBaseActivityPresenter {
    void uploadVoiceFileToOss(File voiceFileToOss);

    void rptVoiceMessage(String sendCustGlobalId, String receiptGlobalId, String voiceUrl, String voiceRecordId, int voiceTime);
}
