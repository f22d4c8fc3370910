package com.midelia.zhwy.modules.other.contract;

import android.content.Context;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.vo.SearchDev;
import com.midelia.zhwy.vo.VoiceControlBean;

import java.util.List;

/**
 * What the voice-control window shows for its presenter: the search for a box on the Wi-Fi, the
 * boxes found, the connection, listening, and the lines of the dialogue.
 */
public interface IVoiceControlFloatingWindowContract extends IBaseContract {

    void setConnectNeme(String name);

    void endLisener();

    void startLisener();

    void printTextVoice(VoiceControlBean vo);

    /**
     * The presenter builds its SpeechRecognizer from this context.
     */
    Context getContext();

    /**
     * Called once per search, when the first box answers.
     */
    void showPop();

    /**
     * Receives a copy of every box found so far, not just the new one.
     */
    void addDev(List<SearchDev> list);

    void startSearch();

    void stopSearch();

    /**
     * Shown when the search ends and no box has answered.
     */
    void showNoDevPop();

    void showCommonNetPop();

    void connectDev();

    void disConnectDev();
}
