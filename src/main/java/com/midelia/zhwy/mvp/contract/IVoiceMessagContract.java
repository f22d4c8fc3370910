package com.midelia.zhwy.mvp.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * Lets a presenter report results and playback start and end, switch between text and voice, and
 * ask for an upload by object key.
 */
public interface IVoiceMessagContract extends IBaseContract{
    void rptSuc();

    void rptFail();

    void voiceEnd();

    void voicePlay();

    void swichText();

    void swichVoice();

    void uploadVoiceFileToOss(String objectKey);
}
