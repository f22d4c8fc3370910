package com.midelia.zhwy.mvp.contract;

import com.baidu.mapapi.model.LatLng;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

import java.util.List;

/**
 * WalkingTrackActivity implements these for its presenter: toggling the no-data placeholder,
 * reporting the shown date, resolving an address, drawing the track, and marking and zooming to
 * its ends.
 */
public interface IWalkingTrackContract extends IBaseContract{
    void showNoDataUi();
    void hideNoDataUi();
    String getShowDate();
    void reverseGeoCode(LatLng latLng);
    void drawline(List<LatLng> gPSList);
    void moveToposition(LatLng fristPosion, LatLng endPosion);

}
