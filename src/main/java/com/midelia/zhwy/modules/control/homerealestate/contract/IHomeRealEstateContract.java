/*
 * Defines the view side of the home device screen. Through it the presenter pushes device lists,
 * status counts, room names and show/hide requests for the operation view, monitor, switch button
 * and surface view, and it reads the Monitor and SurfaceView back from the view.
 */
package com.midelia.zhwy.modules.control.homerealestate.contract;

import android.view.SurfaceView;

import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.tutk.IOTC.Monitor;

import java.util.List;
import java.util.Map;

public interface IHomeRealEstateContract extends IBaseContract {

    void refresh(List<FamilyDeviceVo> data);

    void swichLast();

    void swichStart();

    Monitor getMonitor();

    void showOperaView();

    void hideOperaView();

    void showMonitor();

    void hideMonitor();

    void showSwitchBtn();

    void hideSwitchBtn();

    void setMap(Map<String,Integer> hasMap);

    void setDevStausNum(int line,int down,int size);

    void changeDevStaus(int line);

    void setRoomName(String roomId);

    String getRoomName(String roomId);

    void showSurfaceView();

    void hideSurfaceView();

    SurfaceView getSurfaceView();
}
