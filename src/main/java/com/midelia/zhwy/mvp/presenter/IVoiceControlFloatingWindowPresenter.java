/*
 * Declares voice start and stop calls, handlers for voice-control results and UDP messages, and
 * device search and connection by global unique id.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IVoiceControlFloatingWindowPresenter extends IBaseActivityPresenter {
    void stopVice();

    void sendVoice();

    void onVoiceControlRecive(String result);

    void seachDevice();

    void connectDev(String deviceGlobalUniqueId);

    void onUdpRecive(String message);

}
