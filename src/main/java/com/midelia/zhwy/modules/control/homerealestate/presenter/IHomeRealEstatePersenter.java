/*
 * Presenter operations for the home device screen: loading a family's devices, sending commands to
 * the box by position or as raw JSON, clearing devices, looking up room names, building from a
 * camera list entry and issuing PTZ commands.
 */
package com.midelia.zhwy.modules.control.homerealestate.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.vo.RoomVideoBean;
import com.videogo.openapi.EZConstants;

public interface IHomeRealEstatePersenter extends IBaseActivityPresenter {

    void loadHomeDev(String projectId, String houseNum, String familyId);

    void sendCommandToBox(String projectId, String houseNum, String familyId,int position);

    void clearAllDevice();

    void sendCommand(String familyId, String identityId, String cmdJson);

    void getRoomName(String houseNum,String roomId);

    void builder(RoomVideoBean.CameraListBean cameraListBean);

    void ptzOption(EZConstants.EZPTZCommand upCmd, EZConstants.EZPTZAction start);
}
