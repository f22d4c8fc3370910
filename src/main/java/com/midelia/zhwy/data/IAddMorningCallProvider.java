package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

/**
 * Provider of the add/edit morning call screen: saves one call with all its fields.
 */
public interface IAddMorningCallProvider extends IBaseProvider {

    /**
     * Every field is a string passed by position, so callers must keep this exact order; the id is
     * passed first.
     */
    Observable<ReturnValue> saveMorningCall(String id, String title, String timing, String weekTime, String terminalType, String familyId, String musicName, String musicUrl, String sceneId, String showName, String showUrl, String custGlobalId, String trackRouteStart, String trackRouteEnd, String healthTip, String memo, String weather, String temperatureInfo, String status, String voiceIdList);
}
