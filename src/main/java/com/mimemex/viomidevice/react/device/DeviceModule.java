/*
 * Exposes one device to React Native JavaScript under the module name FilterData. getConstants
 * gives JS a snapshot of device identity, user id, access token, sharing state, status bar height,
 * language and the plugin resource path. The @ReactMethod functions reply through JS callbacks by
 * calling the firmware, device, Bluetooth upgrader and router singletons, or they start native
 * screens from the current Activity. openImagePicker stores its callback in mCallBack rather than
 * calling it.
 */
package com.mimemex.viomidevice.react.device;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.mimemex.commonviomi.api.photopicker.ImageLoadActivity;
import com.mimemex.commonviomi.model.RequestCode;
import com.mimemex.commonviomi.model.UpgraderMsg;
import com.mimemex.commonviomi.model.UpgradingInfo;
import com.mimemex.commonviomi.util.ProtocolUtil;
import com.mimemex.commonviomi.util.log;
import com.mimemex.viomidevice.activity.OldManCareActivity;
import com.mimemex.viomidevice.activity.ShareOperateActivity;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.bluetooth.BluetoothUpgrader;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.common.GlobalContext;
import com.mimemex.viomidevice.device.FirmwareUpgradeManager;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.manager.ModelPluginManager;
import com.mimemex.viomidevice.util.DeviceGlobalParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import model.parse.XiaomiOAuthResultsParser;

public class DeviceModule extends ReactContextBaseJavaModule {

    /**
     * The device that getConstants and the device calls act on. It is set in the constructor and
     * must be non-null, because getConstants dereferences it without a check.
     */
    public AbstractDevice abstractDevice;
    public Callback mCallBack;

    public DeviceModule(ReactApplicationContext reactContext, AbstractDevice abstractDevice) {
        super(reactContext);
        this.abstractDevice = abstractDevice;
    }

    @Override
    public String getName() {
        return "FilterData";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        String s = DeviceGlobalParams.getInstance().getXiaomiOAuthResultsJson();
        // The access token is parsed out of the OAuth result JSON stored in DeviceGlobalParams.
        String token = XiaomiOAuthResultsParser.JsonToResult(s).accessToken;
        Map<String, Object> constants = new HashMap<>();
        constants.put("deviceId", abstractDevice.getDeviceId());
        constants.put("userId", MiotManager.getPeople().getUserId());
        constants.put("accessToken", token);
        constants.put("deviceModel", abstractDevice.getDeviceModel());
        constants.put("deviceName", abstractDevice.getName());

        constants.put("source", "yinhuwan");
        constants.put("appid", "YOUR_APP_ID");
        constants.put("appkey", "YOUR_APP_KEY");

        // isShared is false only when the ownership enum constant is named MINE; every other
        // ownership counts as shared.
        if("MINE".equals(abstractDevice.getOwnership().name())){
            constants.put("isShared", false);
        }else {
            constants.put("isShared", true);
        }

        int statusBarHeight = 0;
        // Looks up the framework dimen status_bar_height by name. getIdentifier returns 0 when it
        // is absent, and then 0 px is reported.
        int status_bar_height = GlobalContext.getInstance().getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (status_bar_height > 0) {
            statusBarHeight = GlobalContext.getInstance().getContext().getResources().getDimensionPixelSize(status_bar_height);
        }
        constants.put("titleBarHeightPx", statusBarHeight);

        // The locale's language code, for example en or zh.
        String language = GlobalContext.getInstance().getContext().getResources().getConfiguration().locale.getLanguage();
        constants.put("language", language);

        // Looks up this model's plugin download folder. If the model has no entry, get returns
        // null and the string becomes "null/Resources/".
        String filePath = ModelPluginManager.getInstance().getModelPlugDownloadPaths().get(abstractDevice.getDeviceModel());
        filePath = filePath + "/Resources/";
        // Rewrite the external storage path into a file URL under /sdcard
        int sdIndex = filePath.indexOf("Android");
        if (sdIndex > 0) {
            filePath = "file:///sdcard/" + filePath.substring(sdIndex);
        }
        constants.put("basePath", filePath);
        Set<Map.Entry<String, Object>> entrySet = constants.entrySet();
        // Logs every constant but prints *** in place of the access token.
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            log.d("getConstants", "key:" + key + ",value:" + ("accessToken".equals(key) ? "***" : value));
        }

        return constants;
    }

    @ReactMethod
    public void getDeviceInfo(Callback callBack) {
        String s = DeviceGlobalParams.getInstance().getXiaomiOAuthResultsJson();
        String token = XiaomiOAuthResultsParser.JsonToResult(s).accessToken;
        callBack.invoke(deviceToMap(abstractDevice), token);
    }

    @ReactMethod
    public void getSystemParam(Callback callBack) {
        int statusBarHeight = 0;
        int status_bar_height = GlobalContext.getInstance().getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (status_bar_height > 0) {
            statusBarHeight = GlobalContext.getInstance().getContext().getResources().getDimensionPixelSize(status_bar_height);
        }
        String language = GlobalContext.getInstance().getContext().getResources().getConfiguration().locale.getLanguage();
        callBack.invoke(statusBarHeight,language);
    }

    @ReactMethod
    public void getFirmwareInfo(final Callback errorCallback, final Callback successCallback) {
        FirmwareUpgradeManager.getInstance().queryFirmwareInfo(abstractDevice, new AppCallback<MiotFirmware>() {
            @Override
            public void onSuccess(MiotFirmware result) {
                successCallback.invoke(miotfirmwareToMap(result));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                errorCallback.invoke(errorCode, msg);
            }
        });
    }

    @ReactMethod
    public void UpgradeFirmware(final Callback errorCallback, final Callback successCallback) {
        FirmwareUpgradeManager.getInstance().upgradeFirmware(abstractDevice, new AppCallback() {
            @Override
            public void onSuccess(Object result) {
                successCallback.invoke();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                errorCallback.invoke(errorCode, msg);
            }
        });
    }

    private void sendEvent(ReactContext reactContext, String eventName,
                           @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void unBindDevice(final Callback errorCallback, final Callback successCallback) {
        MiDeviceManager.getInstance().unBindDevice(abstractDevice, new AppCallback() {
            @Override
            public void onSuccess(Object result) {
                successCallback.invoke();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                errorCallback.invoke(errorCode, msg);
            }
        });
    }

    @ReactMethod
    public void renameDevice(String newName, final Callback errorCallback, final Callback successCallback) {
        MiDeviceManager.getInstance().onRenameDevice(abstractDevice, newName, new AppCallback() {
            @Override
            public void onSuccess(Object result) {
                successCallback.invoke();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                errorCallback.invoke(errorCode, msg);
            }
        });
    }

    /**
     * A null device gives a null map. Ownership is sent as the enum constant name, for example
     * MINE.
     */
    private static WritableMap deviceToMap(AbstractDevice device) {
        if (device == null) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        map.putString("did", device.getDeviceId());
        map.putString("model", device.getDeviceModel());
        map.putString("name", device.getName());
        map.putString("ownerShip", device.getOwnership().name());
        return map;
    }

    /**
     * Flattens the firmware state into the keys JS reads. ota_progress goes as an int and
     * ota_status as a string, straight from MiotFirmware. A null argument throws on the first
     * getter.
     */
    private static WritableMap miotfirmwareToMap(MiotFirmware miotFirmware) {
        WritableMap map = Arguments.createMap();
        map.putBoolean("isUpgrading", miotFirmware.isUpgrading());
        map.putString("currentVersion", miotFirmware.getCurrentVersion());
        map.putString("latestVersion", miotFirmware.getLatestVersion());
        map.putBoolean("isLatestVersion", miotFirmware.isLatestVersion());
        map.putInt("ota_progress", miotFirmware.getOtaProgress());
        map.putString("ota_status", miotFirmware.getOtaStatus());
        map.putString("description", miotFirmware.getDescription());
        return map;
    }

    @ReactMethod
    public void startShareActivity(){
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, ShareOperateActivity.class);
                intent.putExtra("con.yunmi.water.abstract.device",
                        MiDeviceManager.getInstance().getCurrentDevice());
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException(
                    "Could not open the activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void startOldManCareActivity(){
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, OldManCareActivity.class);
                intent.putExtra("care",true);
                currentActivity.startActivityForResult(intent,RequestCode.OLDMAN_CARE);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException(
                    "Could not open the activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void startWebViewActivity(String url, String name, boolean mustLogin){
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                DeviceRouter.getInstance().openBuyUrl(url, name);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException(
                    "Could not open the activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void md5(String flag,Callback callback){
        callback.invoke(ProtocolUtil.getMD5(flag));
    }

    @ReactMethod
    public void openImagePicker(Callback callback){
        mCallBack=callback;
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, ImageLoadActivity.class);
                intent.putExtra("image_count", 0);
                intent.putExtra("image_max_count", 10);
                currentActivity.startActivityForResult(intent,RequestCode.PICKER_IAME);
            }
        } catch (Exception e) {
        throw new JSApplicationIllegalArgumentException(
                "Could not open the activity : " + e.getMessage());
       }
    }

    @ReactMethod
    public void checkHoodMasterVersion(Callback callback){
        BluetoothUpgrader.getInstance().getBleMasterUpgradeInfo(new AppCallback<UpgraderMsg>() {
            @Override
            public void onSuccess(UpgraderMsg result) {
                if(result==null){
                    callback.invoke(0,"","");
                }else {
                    callback.invoke(1, result.latestVersion, result.upgradeDescription);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.invoke(0,null,null);
            }
        });
    }

    @ReactMethod
    public void updateHoodMaster(String mac,Callback callback){
        boolean needUpgrade=BluetoothUpgrader.getInstance().startBleUpgrade(0,mac);
        callback.invoke(needUpgrade);
    }

    @ReactMethod
    public void checkHoodMasterProgress(Callback callback){
        UpgradingInfo checkUpgradeInfo = BluetoothUpgrader.getInstance().checkUpgradeInfo();
        if(checkUpgradeInfo==null){
            callback.invoke(false,-1,"");
        }else {
            callback.invoke(checkUpgradeInfo.isUpgrading, checkUpgradeInfo.progress,checkUpgradeInfo.description);
        }
    }

    @ReactMethod
    public void stopUpdate(){
        BluetoothUpgrader.getInstance().stopBleUpgrade();
    }
}
