package com.midelia.zhwy.mvp.presenter.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.data.IVoiceMessageProvider;
import com.midelia.zhwy.data.ro.RptVoiceMessageRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IVoiceMessagContract;
import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;

import java.io.File;

/**
 * Leaves a message for a family member: a recording is uploaded first and its stored name handed
 * back to the screen, which then reports it; a text is reported at once. The sender is the
 * logged-in customer.
 */
public class VoiceMessagePresenterImpl extends BasePresenterImpl implements IVoiceMessagePresenter {
    /** Business type of a left message. */
    static final String BUSI_TYPE_MESSAGE = "1";

    private IVoiceMessagContract mContract;
    private IVoiceMessageProvider mProvider;

    public VoiceMessagePresenterImpl(IVoiceMessagContract contract, IVoiceMessageProvider provider) {
        this.mContract = contract;
        this.mProvider = provider;
    }

    @Override
    public void uploadVoiceFileToOss(File voiceFileToOss) {
        // The screen gets the stored name only when the reply is successful, has the success code
        // and carries a non-empty name.
        mProvider.uploadVoiceFileToOss(voiceFileToOss).subscribe(value -> {
            if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())
                    && value.getData() != null && value.getData().length() > 0) {
                mContract.uploadVoiceFileToOss(value.getData());
            } else {
                // A bad reply and an error show the same request to record again, so the user
                // cannot tell the two apart.
                mContract.showToast("录音文件出错，请重新录制！");
            }
        }, err -> {
            mContract.showToast("录音文件出错，请重新录制！");
            err.printStackTrace();
        });
    }

    /**
     * Reports a message to {@code receiveId} in family {@code recFamilyId}: the uploaded
     * recording's name with its length in seconds, or the text.
     */
    @Override
    public void rptVoiceMessage(String receiveId, String messageFile, String content, String recFamilyId, int msgLength) {
        RptVoiceMessageRo ro = new RptVoiceMessageRo();
        ro.setBusiType(BUSI_TYPE_MESSAGE);
        // The sender is always the logged-in customer from the provider, never a value from the
        // caller.
        ro.setSenderId(mProvider.getCustGlobalId());
        ro.setReceiveId(receiveId);
        ro.setMessageFile(messageFile);
        ro.setContent(content);
        ro.setRecFamilyId(recFamilyId);
        ro.setMsgLength(msgLength);
        // Success needs both the success flag and the success code; any other reply and any error
        // end in rptFail.
        mProvider.rptVoiceMessage(ro).subscribe(value -> {
            if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                mContract.rptSuc();
            } else {
                mContract.rptFail();
            }
        }, err -> {
            mContract.rptFail();
            err.printStackTrace();
        });
    }
}
