package com.midelia.zhwy.modules.morningcall.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Presenter for the add/edit screen: saves one morning call with every field the server keeps.
 */
public interface IAddMorningCallPresenter extends IBaseActivityPresenter {
    /**
     * An empty id saves a new call, and AddMorningCallActivity passes a real id only when editing.
     * All arguments are Strings, so callers must keep this order.
     */
    void saveMorningCall(String id, String title, String timing, String weekTime, String terminalType, String musicName, String musicUrl, String sceneId, String showName, String showUrl, String trackRouteStart, String trackRouteEnd, String healthTip, String memo, String weather, String temperatureInfo, String status, String voiceIdList);
}
