/*
 * Controls an intercom video player. initPlay prepares it and statPlay starts playback for a
 * device id and serial number. The remaining calls record the screen, capture, or switch clarity,
 * speak and listen by an int value.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IVideoIntercomPresenter extends IBaseActivityPresenter {
    void initPlay();                    //初始化

    void statPlay(String deviceId, String serialNumber);        //开始播发

    void StarRecordVideo();        //开始录屏

    void StopRecordVideo();                 //停止录屏

    void Capture();             //抓拍

    void SwitchClarity(int voiceVal);            //切换清晰度

    void SwitchSpeak(int voiceVal);

    void SwitchListen(int voiceVal);
}
