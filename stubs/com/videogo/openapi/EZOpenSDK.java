// Stand-in for the EZVIZ open SDK, which no registry here serves: the open platform is kept in
// memory. A device that startConfigWifi puts on a Wi-Fi network registers there; the calls that name
// a device need an access token and find only registered devices. Its players draw nothing.
package com.videogo.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EZOpenSDK {
    /** Platform error codes of this stand-in. */
    static final int ERROR_NO_TOKEN = 110001;
    static final int ERROR_NO_DEVICE = 120002;
    static final int ERROR_NO_PTZ = 160000;
    static final int ERROR_BAD_CAMERA = 120001;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final Map<String, EZDeviceInfo> devices = new ConcurrentHashMap<>();
    private final Map<String, Integer> videoLevels = new ConcurrentHashMap<>();
    /** Pan and tilt of each device, in steps from where it was registered. */
    private final Map<String, int[]> positions = new ConcurrentHashMap<>();
    private volatile String accessToken;
    /** The player that holds the one talk session the platform allows. */
    volatile EZPlayer talking;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return device(deviceSerial);
    }

    /** A player for one camera of a registered device, or null when there is no such camera. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        EZDeviceInfo device = devices.get(deviceSerial == null ? "" : deviceSerial);
        if (device == null || cameraNo < 1 || cameraNo > device.getCameraNum()) {
            return null;
        }
        return new EZPlayer(this, device);
    }

    /** Starting a move turns the device one step that way; stopping leaves it where it is. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        EZDeviceInfo device = camera(deviceSerial, cameraNo);
        if (!device.isSupportPTZ()) {
            throw new BaseException("device has no pan and tilt", ERROR_NO_PTZ);
        }
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            int[] position = positions.get(deviceSerial);
            int step = Math.max(1, speed);
            switch (command) {
                case EZPTZCommandLeft:
                    position[0] -= step;
                    break;
                case EZPTZCommandRight:
                    position[0] += step;
                    break;
                case EZPTZCommandUp:
                    position[1] += step;
                    break;
                case EZPTZCommandDown:
                    position[1] -= step;
                    break;
            }
        }
        return true;
    }

    /** Sets the definition the device streams at: 0 fluent, 1 balanced, 2 HD. */
    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        camera(deviceSerial, cameraNo);
        if (videoLevel < 0 || videoLevel > 2) {
            return false;
        }
        videoLevels.put(deviceSerial, videoLevel);
        return true;
    }

    /**
     * Puts the device on the named Wi-Fi and registers it on the platform, reporting each step. It
     * fails for a device without serial, a network without name, or a password that WPA does not
     * take (an open network has none; otherwise 8 to 63 characters); a registered device that fails
     * has left its old network and is offline until it joins one.
     */
    public void startConfigWifi(Context context, String deviceSerial, String ssid, String password,
                                EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        String serial = deviceSerial == null ? "" : deviceSerial.trim();
        String name = ssid == null ? "" : ssid.trim();
        int length = password == null ? 0 : password.length();
        // Every step, up to success or failure, is reported on the calling thread before this
        // returns; the SDK reports them later, as the device goes through them.
        callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING);
        if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(name) || (length > 0 && (length < 8 || length > 63))) {
            if (devices.containsKey(serial)) {
                devices.get(serial).setStatus(0);
            }
            callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONFIG_FAILED);
            return;
        }
        callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
        if (!devices.containsKey(serial)) {
            devices.put(serial, new EZDeviceInfo(serial, 1, 1, true, 1));
            positions.put(serial, new int[2]);
        }
        devices.get(serial).setStatus(1);
        callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
    }

    private EZDeviceInfo device(String deviceSerial) throws BaseException {
        if (TextUtils.isEmpty(accessToken)) {
            throw new BaseException("no access token", ERROR_NO_TOKEN);
        }
        EZDeviceInfo device = deviceSerial == null ? null : devices.get(deviceSerial);
        if (device == null) {
            throw new BaseException("device not registered: " + deviceSerial, ERROR_NO_DEVICE);
        }
        return device;
    }

    private EZDeviceInfo camera(String deviceSerial, int cameraNo) throws BaseException {
        EZDeviceInfo device = device(deviceSerial);
        if (cameraNo < 1 || cameraNo > device.getCameraNum()) {
            throw new BaseException("no camera " + cameraNo, ERROR_BAD_CAMERA);
        }
        return device;
    }
}
