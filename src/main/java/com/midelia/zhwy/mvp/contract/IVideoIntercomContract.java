package com.midelia.zhwy.mvp.contract;

import android.view.SurfaceView;
import android.view.View;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.tutk.IOTC.Monitor;

/**
 * Serves a video intercom screen. The presenter gets the SurfaceView and IOTC Monitor from the
 * view, then sends back connection and playback status codes, recording and sound toggles, and
 * changes to the quality menu and button text.
 */
public interface IVideoIntercomContract extends IBaseContract{
    SurfaceView getSurfaceView();

    Monitor getMonitor();

    void ShowConnectStaus(int type, String textStr);
    //开始录像
    void startRecord();
    //结束录像
    void stopRecord();
    //开启声音
    void openSound();
    //关闭声音
    void closeSound();

    void openQualityPopupWindow(View v);

    void setRealPlayQualityBtnText(String s);

    void closeQualityPopupWindow();

    void JkPlayStaus(int type);
    /**
     * 通知播放状态
     * @param type  播放状态
     */
    void AliPushStaus(int type);
}
