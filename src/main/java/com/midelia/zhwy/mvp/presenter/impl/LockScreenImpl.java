/*
 * Presenter that opens a door lock over Bluetooth LE from the lock screen and keeps a log of each
 * attempt. The public openDoor() checks that the user is logged in and initialises the
 * LiteBleHelper singleton. It then uses either the device set through setDoorGuardDevive or the
 * result of a helper scan. The private openDoor maps the device state to an outcome: it looks up
 * the device's password in the stored DoorPwdMap, sends the open command and reads the reply. Each
 * outcome posts a message to myHandler, which appends a record to the locally stored list and,
 * when online, uploads the whole list. The helper field is assigned only inside openDoor(), so
 * exit and onActivityResult work on the instance it created.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.service.ui.contract.ILockScreenContract;
import com.midelia.zhwy.service.ui.presenter.ILockScreenPresenter;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.LiteBleHelper;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.BleMsgBean;
import com.midelia.zhwy.vo.BleOpenDoorRecorListdVo;
import com.midelia.zhwy.vo.BleOpenDoorRecordVo;
import com.midelia.zhwy.vo.DoorPwdMap;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockScreenImpl extends BasePresenterImpl implements ILockScreenPresenter {

    /**
     * State strings compared with BleMsgBean.getBleState(): the first four and the two search
     * states come from a scan, while "openSuccess", "openFail" and "disConnected" are replies to
     * the open command.
     */
    public static final String BLE_STATE_FAIL = "fail";
    public static final String BLE_STATE_VALID = "valid";
    public static final String BLE_STATE_INVALID = "invalid";
    public static final String OPEN_DOOR_SUCCESS = "openSuccess";
    public static final String SearchFailed ="SearchFailed";
    public static final String SearchTimeout = "SearchTimeout";
    public static final String DisConnected = "disConnected";



    private final ILockScreenContract mILockScreenContract;
    private LiteBleHelper helper;
    boolean BleConnetStatus=false;
    /**
     * When non-null, openDoor() skips the scan and goes straight to this device.
     */
    private BleMsgBean doorGuardDevice;

    private DoorPwdMap mDoorPwdMap;

    /**
     * Password of the device last looked up; null means the stored map has no entry for that
     * device name.
     */
    private String BlePwd;

    private boolean hasDoorGuard = false;

    public LockScreenImpl(ILockScreenContract iLockScreenContract) {
        super();
        this.mILockScreenContract = iLockScreenContract;
    }

    @Override
    public void openDoor() {
        // The login check comes before any Bluetooth work, so a logged-out user gets a dialog, a
        // failure tip and a cancelled loading state without any scan.
        if (PreferencesProvider.getUserInfo().getCustLoginVo() == null) {
            mILockScreenContract.showDialog("您没有登录指点，请登录！");
            mILockScreenContract.openFailureTip();
            mILockScreenContract.cancelLoading();
        }else {
            // The singleton is fetched and init() called on every attempt, and the instance is
            // kept for exit and onActivityResult.
            helper = LiteBleHelper.getInstance();
            helper.init();
            if (doorGuardDevice != null)
                {
                openDoor(doorGuardDevice);
            } else {
                // The scan result arrives as a JSON string and is parsed into a BleMsgBean, so
                // both paths end in the same private openDoor.
                helper.getBleMsg(new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.e("callback", "callback" + data);
                        BleMsgBean bleMsgBean = Beans.str2Bean(data, BleMsgBean.class);
                        openDoor(bleMsgBean);
                    }
                });

            }
        }

    }

    // what 1 records a failed opening ("2"), what 2 a successful one ("1")
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String name;
            switch (msg.what) {
                case 1:
                    name=(String)msg.obj;
                    saveBleOpenDoorRecord(name,"2");
                    break;
                case 2:
                    name=(String)msg.obj;
                    saveBleOpenDoorRecord(name,"1");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * SearchTimeout and a failed scan (fail, invalid, SearchFailed) are recorded as failed
     * attempts and end the loading with a failure tip; BLE_STATE_VALID sends the open command.
     */
    private void openDoor(final BleMsgBean bleMsgBean) {
        if (bleMsgBean.getBleState().equals(SearchTimeout) || bleMsgBean.getBleState().equals(BLE_STATE_FAIL)
                || bleMsgBean.getBleState().equals(BLE_STATE_INVALID) || bleMsgBean.getBleState().equals(SearchFailed)) {
            // The record is posted to myHandler, whose no-argument constructor binds it to the
            // looper of the thread that built the presenter, so saving runs there rather than in
            // the Bluetooth callback.
            Message message = new Message();
            message.what = 1;
            message.obj = bleMsgBean.getDeviceName();
            myHandler.sendMessage(message);
            mILockScreenContract.cancelLoading();
            // SearchTimeout shows the device-not-found text; the other three failure states share
            // the connection-failure text.
            mILockScreenContract.showDialog(bleMsgBean.getBleState().equals(SearchTimeout) ? "设备不存在！" : "蓝牙连接失败！");
            mILockScreenContract.openFailureTip();
        }

        if (bleMsgBean.getBleState().equals(BLE_STATE_VALID)) {
            mDoorPwdMap = new DoorPwdMap();
            // Passwords are keyed by device name; for example, a device "A1" with stored password
            // p sends "o=FH0113" + p + "#".
            mDoorPwdMap = PreferencesProvider.getDoorPwdMap();
            BlePwd = mDoorPwdMap.get(bleMsgBean.getDeviceName());
            if(BlePwd != null) {
                Log.d("BleLock", "======密码");
                helper.sendBleMsg("o=FH0113" + BlePwd + "#", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        BleMsgBean result = Beans.str2Bean(data, BleMsgBean.class);
                        // Only these three reply states are acted on; a success is recorded with
                        // what 2 and a failure with what 1.
                        if (result.getBleState().equals(OPEN_DOOR_SUCCESS)) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = bleMsgBean.getDeviceName();
                            myHandler.sendMessage(message);
                            mILockScreenContract.openSuccessTip();
                            mILockScreenContract.cancelLoading();
                        }
                        if (result.getBleState().equals("openFail")) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bleMsgBean.getDeviceName();
                            myHandler.sendMessage(message);
                            mILockScreenContract.cancelLoading();
                            mILockScreenContract.showDialog("开门失败！");
                            mILockScreenContract.openFailureTip();
                        }
                        if (result.getBleState().equals(DisConnected)){
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bleMsgBean.getDeviceName();
                            myHandler.sendMessage(message);
                            mILockScreenContract.cancelLoading();
                            mILockScreenContract.showDialog("蓝牙连接失败！");
                            mILockScreenContract.openFailureTip();
                        }
                    }
                });
            }else{
                // A device with no stored password counts as a failed attempt and is logged with
                // status "2" like the other failures.
                Message message = new Message();
                message.what = 1;
                message.obj = bleMsgBean.getDeviceName();
                myHandler.sendMessage(message);
                mILockScreenContract.showDialog("您没有该门权限！");
                mILockScreenContract.openFailureTip();
                mILockScreenContract.cancelLoading();
            }

        }
    }

    @Override
    public void setDoorGuardDevive(BleMsgBean devive) {
        // The next openDoor() call uses this device instead of scanning.
        this.doorGuardDevice = devive;
    }


    @Override
    public void exit() {
        // The helper stays null until openDoor() has run, so exit can be called before any
        // attempt.
        if (helper != null) {
            helper.disconnectBle();
        }
        mILockScreenContract.finishActivity();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one record to the stored list, or to a new list when none or an empty one is stored,
     * and writes the whole list back. If the device is online it then serialises every stored
     * record and uploads them together, removing the stored key only when the server reports
     * success. Records that fail to upload stay stored and go out with the next attempt's upload;
     * for example, two offline failures followed by an online success upload three records.
     */
    private void saveBleOpenDoorRecord(String name,String Staus){
        List<BleOpenDoorRecordVo> voList= new ArrayList<>();
        if (PreferencesProvider.getBleOpenDoorRecorListdVo() != null && PreferencesProvider.getBleOpenDoorRecorListdVo().getVoList() != null && PreferencesProvider.getBleOpenDoorRecorListdVo().getVoList().size() > 0) {
            voList = PreferencesProvider.getBleOpenDoorRecorListdVo().getVoList();
        }
        BleOpenDoorRecordVo bean =new BleOpenDoorRecordVo();
        bean.setGuardDeviceNum(name);
        bean.setOpenTime(getTimeStap());
        bean.setOperUserId(getOperUserId());
        bean.setOperUserType(getOperUserType());
        bean.setOpResult(Staus);
        voList.add(bean);
        BleOpenDoorRecorListdVo listdVo=new BleOpenDoorRecorListdVo();
        listdVo.setVoList(voList);
        PreferencesProvider.setBleOpenDoorRecord(listdVo);

        if (NetworkUtils.isConnectInternet(mILockScreenContract.getActivityContext())) {
            if (PreferencesProvider.getBleOpenDoorRecorListdVo() != null) {
                BleOpenDoorRecorListdVo storedRecords = PreferencesProvider.getBleOpenDoorRecorListdVo();
                Gson gson = new Gson();
                String JsonStr = gson.toJson(storedRecords.getVoList());
                Log.e("TextAcitivity", "onClick(TextAcitivity.java:72)" + JsonStr);
                if (JsonStr != null) {
                    // The request runs on the io scheduler and the result is handled on the
                    // Android main thread; an error is only logged, which leaves the records
                    // stored.
                    SelrorelFactory.getPropertySingleton().saveOpenDoorRecord(JsonStr).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                if (data.isSuccess()) {
                                    Log.e("TextAcitivity", "onClick(TextAcitivity.java:82)" + "上传成功");
                                    removeBleOpenDoorRecord();
                                }
                            }, throwable -> Log.e("TextAcitivity", "saveOpenDoorRecord upload error", throwable));
                }
            }
        }
    }
    private void removeBleOpenDoorRecord() {
        PreferencesProvider.remove("BleOpenDoorRecord");
    }
    /**
     * Open time is the current epoch time in milliseconds, written as a decimal string.
     */
    private String getTimeStap(){
        return String.valueOf(System.currentTimeMillis());
    }
    /**
     * Returns an empty string when there is no stored user info or household type; getOperUserId
     * does the same for the user id.
     */
    private String getOperUserType(){
        String OperUserType="";
        if (PreferencesProvider.getUserInfo()!=null){
            if (PreferencesProvider.getUserInfo().getHouseholdType()!=null){
                OperUserType=PreferencesProvider.getUserInfo().getHouseholdType();
            }
        }
        return OperUserType;
    }
    private String getOperUserId(){
        String OperUserId="";
        if (PreferencesProvider.getUserInfo()!=null){
            if (PreferencesProvider.getUserInfo().getUserId()!=null){
                OperUserId=PreferencesProvider.getUserInfo().getUserId();
            }
        }
        return OperUserId;
    }
}
