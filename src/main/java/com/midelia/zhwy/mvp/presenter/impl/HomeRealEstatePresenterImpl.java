/*
 * Drives a room's device panel and camera view. loadHomeDev fetches the room's devices, filters
 * them, counts how many are open, closed and offline, then hands the counts, an id-to-position map
 * and the list to the view. sendCommandToBox and sendCommand post the same command request built
 * from provider ids, but only the former updates a device row on success. builder picks one of two
 * camera players by camera type, and the lifecycle methods and clearAllDevice forward to whichever
 * player fields are set. getRoomName resolves a room label to its display name.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyRoomList;
import com.midelia.zhwy.data.IHomeRealEstateProvider;
import com.midelia.zhwy.data.ro.FamilyDeviceRo;
import com.midelia.zhwy.data.ro.SendCommandToBoxRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.control.homerealestate.contract.IHomeRealEstateContract;
import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.vo.RoomVideoBean;
import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * HomeRealEstatePresenterImpl
 * <br/>业务逻辑处理
 */

public class HomeRealEstatePresenterImpl extends BasePresenterImpl implements IHomeRealEstatePersenter {

    /**
     * tag
     */
    private static final String TAG = "HomeRealEstatePresenter";

    /**
     * The view being driven and the data source that supplies both requests and the account ids
     * used in commands.
     */
    private IHomeRealEstateContract mContract;
    private IHomeRealEstateProvider mProvider;

    /**
     * Totals for the most recent loadHomeDev call. They are reset before each non-empty load is
     * counted.
     */
    int open = 0;
    int offline = 0;
    int close = 0;
    // 设备列表
    private List<FamilyDeviceVo> mDeviceVoList = new ArrayList<>();

    public HomeRealEstatePresenterImpl(IHomeRealEstateProvider provider, IHomeRealEstateContract contract) {
        mProvider = provider;
        mContract = contract;
    }

    /**
     * A null or empty device list leaves the previous list, counts and view exactly as they were;
     * only a non-empty list replaces them.
     */
    @Override
    public void loadHomeDev(String familyId, String roomLabel, String custGlobalId) {
        FamilyDeviceRo ro = new FamilyDeviceRo();
        ro.setFamilyId(familyId);
        ro.setRoomLabel(roomLabel);
        ro.setCustGlobalId(custGlobalId);
        mProvider.listDeviceByFamilyIdAndRoomLabal(ro).subscribe(value -> {
            if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                if (value.getDataList() == null || value.getDataList().size() == 0) {

                } else {
                    // Skips the scene panel types and TV, devices with ctrlPriv "1" and devices
                    // with activateStatus "0". mDeviceVoList and the totals are cleared first, so
                    // each load replaces earlier entries.
                    mDeviceVoList.clear();
                    open = 0;
                    close = 0;
                    offline = 0;
                    for (FamilyDeviceVo item : value.getDataList()) {
                        //关键:String.equals(设备对象.get());
                        if ("SCENE_PANEL_THREE".equals(item.getType()) || "SCENE_PANEL_SEVEN".equals(item.getType()) || "SCENE_PANEL_EIGHT".equals(item.getType()) || "TV".equals(item.getType()) || "1".equals(item.getCtrlPriv()) || "0".equals(item.getActivateStatus())) {
                            //不存入list
                        } else {
                            mDeviceVoList.add(item);
                        }
                    }
                    // Maps each kept device's global id to its index in mDeviceVoList, so the view
                    // can find a row by id; a duplicate id keeps its last index.
                    Map<String, Integer> map = new HashMap<>();
                    for (int i = 0; i < mDeviceVoList.size(); i++) {
                        map.put(mDeviceVoList.get(i).getDeviceGlobalId(), i);
                        // runStatus "1" counts as offline whatever the action value; otherwise
                        // action "0" counts as closed and any other action, including a missing
                        // one, as open. Example: devices with runStatus "1", runStatus "0" with
                        // action "0", and runStatus "0" with action "1" give open 1, close 1,
                        // offline 1.
                        if ("1".equals(mDeviceVoList.get(i).getRunStatus())) {
                            offline++;
                        } else {
                            if("0".equals(mDeviceVoList.get(i).getDeviceAttr().get("action"))){
                                close++;
                            }else{
                                open++;
                            }
                        }
                    }
                    mContract.setDevStausNum(open,close,offline);
                    mContract.setMap(map);
                    // 刷新适配器
                    mContract.refresh(mDeviceVoList);
                }
            } else {
                // Appending "" turns a null description into the text "null" rather than passing
                // null to the toast.
                mContract.showToast(value.getDesc() + "");
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }


    /**
     * 向盒子发送命令
     *
     * @param CmdJson
     * @param Action
     */
    @Override
    public void sendCommandToBox(String familyId, String CmdJson, String Action, int position) {
        // Only familyId comes from the caller; the customer, house, user and project ids are read
        // from the provider at send time.
        SendCommandToBoxRo ro = new SendCommandToBoxRo();
        ro.setCustGlobalId(mProvider.getCustGlobalId());
        ro.setFamilyId(familyId);
        ro.setAction(Action);
        ro.setCmdJson(CmdJson);
        ro.setHouseNum(mProvider.getHouseNum());
        ro.setUserId(mProvider.getUserId());
        ro.setProjectId(mProvider.getProjectId());
        mProvider.sendCommandToBox(ro).subscribe(data -> {
            if (data.isSuccess() && DataValue.SUCCESS.equals(data.getCode())) {
                // Status "300" reports a timeout, CMD_NULL a failed operation, and "1" flips the
                // row at position; any other status gives no feedback at all.
                if (Control_Timeout.equals(data.getData().getStatus())) {
                    mContract.showToast("控制超时，请重试！");
                } else if (CMD_NULL.equals(data.getData().getStatus())) {
                    mContract.showToast("操作失败，请重试！");
                } else if (Control_Success.equals(data.getData().getStatus())) {
                    mContract.changeDevStaus(position);
                }
            } else {
                mContract.showToast("控制出错！");
            }
        }, throwable -> {
            // A transport error shows the same timeout message as a status-"300" reply.
            mContract.showToast("控制超时，请重试！");
            ThrowableExtension.printStackTrace(throwable);
        });
    }

    /**
     * 向盒子发送命令
     *
     * @param CmdJson
     * @param Action
     */
    @Override
    public void sendCommand(String familyId, String CmdJson, String Action) {
        // Builds the same request as sendCommandToBox, but a successful reply changes nothing in
        // the view and a transport error is only logged.
        SendCommandToBoxRo ro = new SendCommandToBoxRo();
        ro.setCustGlobalId(mProvider.getCustGlobalId());
        ro.setFamilyId(familyId);
        ro.setAction(Action);
        ro.setCmdJson(CmdJson);
        ro.setHouseNum(mProvider.getHouseNum());
        ro.setUserId(mProvider.getUserId());
        ro.setProjectId(mProvider.getProjectId());
        mProvider.sendCommandToBox(ro).subscribe(data -> {
            if (data.isSuccess() && DataValue.SUCCESS.equals(data.getCode())) {
                if (Control_Timeout.equals(data.getData().getStatus())) {
                    mContract.showToast("控制超时，请重试！");
                } else if (CMD_NULL.equals(data.getData().getStatus())) {
                    mContract.showToast("操作失败，请重试！");
                } else if (Control_Success.equals(data.getData().getStatus())) {
                }
            } else {
                mContract.showToast("控制出错！");
            }
        }, throwable -> {

            ThrowableExtension.printStackTrace(throwable);
        });
    }

    //萤石云视频服务
    private EzOpenVideoBuilderimpl mVideoBuilderimpl;

    /**
     * The two type checks are independent ifs, and a type matching neither changes nothing. Each
     * matching call creates a new player and overwrites the field, and only the player held in the
     * field is reached by the lifecycle methods and clearAllDevice.
     */
    @Override
    public void builder(RoomVideoBean.CameraListBean bean) {
        BLog.e("------------->bean.getType()=" + bean.getType());
        if ("JK-CAMERA".equals(bean.getType())) {
            mContract.showMonitor();
            mContract.hideSurfaceView();
            mContract.hideOperaView();
            mJKBuilderImpl = new JKBuilderImpl();
            mJKBuilderImpl.setMonitor(mContract.getMonitor());
            mJKBuilderImpl.initPlay(bean.getCode());
        }
        //萤石
        if ("YINGSHI_CAMERA".equals(bean.getType())) {
            mContract.showSurfaceView();
            mContract.hideMonitor();
            mVideoBuilderimpl = new EzOpenVideoBuilderimpl(mContract.getActivityContext());
            mVideoBuilderimpl.setMonitor(mContract.getSurfaceView());
            // The player reports whether the camera supports pan-tilt-zoom, and the direction
            // controls are shown or hidden to match.
            mVideoBuilderimpl.setCameraInfoCallback(isSupportPTZ -> {
                Log.d(TAG, "isSupportPTZ: " + isSupportPTZ);
                if (isSupportPTZ) {
                    mContract.showOperaView();
                } else {
                    mContract.hideOperaView();
                }
            });
            mVideoBuilderimpl.init(bean.getCode());
        }
    }

    /**
     * mVideoBuilderimpl is dereferenced without a check, so this needs a prior builder call with a
     * YINGSHI_CAMERA bean and no clearAllDevice since.
     */
    @Override
    public void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        mVideoBuilderimpl.ptzOption(command,action);
    }

    /**
     * Destroys both players and nulls the fields, so later pause, resume and destroy calls skip
     * them.
     */
    @Override
    public void clearAllDevice() {

        if (mVideoBuilderimpl != null) {
            mVideoBuilderimpl.onDestroy();
            mVideoBuilderimpl = null;
        }
        if (mJKBuilderImpl != null) {
            mJKBuilderImpl.onDestroy();
            mJKBuilderImpl = null;
        }
    }

    @Override
    public void getRoomName(String label, String familyId) {
        // label is compared with each room's id, and every match calls setRoomName. A failed
        // request or failed mapping sets an empty name, while an unsuccessful response, an empty
        // list or no match leaves the name untouched.
        mProvider.findFamilyRoomList(familyId).subscribe(familyRoomListDataListValue -> {
            if (familyRoomListDataListValue.isSuccess()) {
                List<FamilyRoomList> dataList = familyRoomListDataListValue.getDataList();
                if (dataList==null||dataList.isEmpty()){
                    return;
                }
                Observable.from(dataList).filter(familyRoomList -> familyRoomList.getId().equals(label)).map(new Func1<FamilyRoomList, String>() {
                    @Override
                    public String call(FamilyRoomList familyRoomList) {
                        return familyRoomList.getRoomName();
                    }
                }).subscribe(string -> mContract.setRoomName(string),throwable -> mContract.setRoomName(""));
            }
        },throwable -> mContract.setRoomName(""));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mJKBuilderImpl!=null){
            mJKBuilderImpl.onPause();
        }
        if (mVideoBuilderimpl!=null){
            mVideoBuilderimpl.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mJKBuilderImpl!=null){
            mJKBuilderImpl.onResume();
        }
        if (mVideoBuilderimpl!=null){
            mVideoBuilderimpl.onResume();
        }
    }
    @Override
    public void onDestroy() {
        // Unlike clearAllDevice, this leaves the fields set after destroying the players.
        super.onDestroy();
        if (mJKBuilderImpl!=null){
            mJKBuilderImpl.onDestroy();
        }
        if (mVideoBuilderimpl!=null){
            mVideoBuilderimpl.onDestroy();
        }

    }

    /**
     * Status values from the box's command reply, checked in sendCommandToBox and sendCommand.
     */
    private static final String Control_Success = "1";
    private static final String Control_Timeout = "300";
    private static final String CMD_NULL = "CMD_NULL";
    private JKBuilderImpl mJKBuilderImpl;
}
