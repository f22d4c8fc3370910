/*
 * Runs one device-provisioning session. startConfig arms a 50-second timeout and starts a
 * ProbeTask whose callback asks the server for new devices seen on the phone's current access
 * point. The first device reported is handed to the Handler, which stops the probe, obtains a
 * token (cached or requested locally) and binds the device to the account. The outcome reaches the
 * listener exactly once through onConfigSucceeded or onConfigFailed. The probe callback, the API
 * callbacks and the handler share the device, listener and running fields.
 */
package com.lanvirel.service.connection.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanvirel.common.people.People;
import com.lanvirel.service.common.api.ApiClient;
import com.lanvirel.service.common.api.DeviceApi;
import com.lanvirel.service.connection.wifi.steps.BaseSetupStep;
import com.lanvirel.service.manager.discovery.impl.MiotWanDevice;
import com.xiaomi.miio.MiioLocalAPI;
import com.xiaomi.miio.MiioLocalRpcResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartConfigConnector  {

    private Context context;

    /**
     * The device found by the probe callback, read later by the handler. It is reset to null at
     * each start so that a timeout with nothing found reports failure.
     */
    MiotWanDevice device;

    private Map<String, Boolean> pendingFlags = new HashMap<String, Boolean>();

    /**
     * Tokens supplied through cacheToken, keyed by device id. A hit skips the local token request
     * in fetchTokenAndBind.
     */
    private HashMap<String, String> deviceTokens = new HashMap<String, String>();

    private BaseSetupStep.DeviceListener listener;

    private People people;

    /**
     * Blocks a second startConfig while a session is active. Only the no-device timeout path and
     * stopConfig set it back to false.
     */
    boolean running = false;

    private static final int MSG_START_CONFIG = 101;
    private static final int MSG_FIND_DEVICE_TIMEOUT = 102;
    private static final int MSG_STOP_CONFIG = 106;
    private static final int MSG_FIND_DEVICE_SUCCESS = 104;

    public SmartConfigConnector(Context context, People people) {
        this.context = context;
        this.people = people;
    }

    private int retryCount = 0;

    private boolean finished = false;

    private long startTime = 0;

    private ScanResult scanResult;

    private String targetSsid;

    ProbeTask prober;
    
    /**
     * Starts wifi configuration and polls the server for the device that joined the network.
     */
    public void startConfig(BaseSetupStep.DeviceListener listener, ScanResult scanresult , String Password, Context context) {

        // A call made while a session is already running is ignored, and its listener is never
        // notified.
        if (running)
            return;

        device = null;
        running = true;
        scanResult = scanresult;
        // The Password argument is stored in targetSsid.
        targetSsid = Password;
        this.listener = listener;

        retryCount = 0;

        startTime = System.currentTimeMillis();
        // MSG_START_CONFIG has an empty case in the handler. The delayed message is what ends the
        // session if no device turns up within 50000 ms.
        handler.sendEmptyMessage(MSG_START_CONFIG);
        handler.sendEmptyMessageDelayed(MSG_FIND_DEVICE_TIMEOUT, 50000);

        //poll the server for the new device every 5 seconds

        if(prober!=null){
            // Stopping any earlier ProbeTask keeps two probes from writing the shared device field
            // at the same time.
            prober.stop();
        }

        prober = new ProbeTask(false);

        prober.setCallback(new ProbeTask.ProbeCallback() {
            @Override
            public void onProbe(Handler handler) {
                WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // Without a current BSSID the callback returns early, so no query is sent and
                // prober.finish is not called for that round.
                if (wManager.getConnectionInfo() == null || wManager.getConnectionInfo().getBSSID() == null)
                    return;
                JSONObject params = new JSONObject();
                try {
                    params.put("ssid", WifiNameUtil.formatSsid(wManager.getConnectionInfo().getSSID()));
                    params.put("bssid", wManager.getConnectionInfo().getBSSID().toUpperCase());
                    // The scanned access point's BSSID is sent as NewDeviceMac so that the server
                    // can match the device that was broadcasting it.
                    if (scanResult != null && !TextUtils.isEmpty(scanResult.BSSID))
                        params.put("NewDeviceMac", scanResult.BSSID.toUpperCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (people != null) {
                    DeviceApi.queryNewDevice(params, people, new ApiClient.ResponseCallback() {

                        @Override
                        public void onSuccess(JSONObject response) {

                            JSONObject result = response.optJSONObject("result");

                            List<MiotWanDevice> devices = parseDeviceList(result);

                            if (devices.size() != 0) {
                                Message msg = new Message();

                                device = devices.get(0); //only first device

                                // A device that has no owner still needs binding. One that already
                                // has an owner is treated as done and goes through the stop path
                                // instead.
                                if (device.getOwner() == null)
                                    msg.what = MSG_FIND_DEVICE_SUCCESS;
                                else
                                    msg.what = MSG_STOP_CONFIG;

                                msg.arg1 = devices.size();
                                // The result is posted to the handler, so the token and bind steps
                                // run on the handler's looper and not on the API callback thread.
                                SmartConfigConnector.this.handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {

                        }
                    });
                }
                // finish is reached whether or not the query was sent, because the query is
                // asynchronous and its answer arrives later.
                prober.finish();
            }
        },5000);
        prober.start();
    }

    //停止某个设备的设备配置，也就是给设备发下去的smartconfig会停止
    public void stopConfig() {
        // The guard makes repeated calls harmless. While running is true, prober was set by the
        // same startConfig call, so it is not null here.
        if (running) {
            running = false;
            handler.removeMessages(MSG_FIND_DEVICE_TIMEOUT);
            MiioLocalAPI.stop_smart_config();

            prober.stop();
        }
    }

    private void fetchTokenAndBind(MiotWanDevice device) {
        // A token cached with cacheToken is used directly, and no local request is made.
        if (deviceTokens.containsKey(device.getDeviceId())) {
            bindDevice(device, deviceTokens.get(device.getDeviceId()));
            return;
        }
        MiioLocalRpcResponse response = new MiioLocalRpcResponse() {

            @Override
            public void onResponse(String response) {
                // On a success response with a result object, the token is read from that object.
                // A missing token yields an empty string from optString.
                JSONObject object = parseResponse(response);
                // A null from parseResponse, meaning an error code or unparsable text, reports
                // failure without binding.
                if (object == null) {
                    onConfigFailed();
                } else {
                    Log.e("BindError", object.toString());
                    String token = object.optString("token");
                    bindDevice(device, token);
                }

            }
        };

        // The token request goes to the device's local IP, and its reply arrives asynchronously in
        // onResponse.
        MiioLocalAPI.async_get_token(device.getLocalIp(), response, 9);
    }

    private void bindDevice(MiotWanDevice device, String token) {
        // A successful bind reports onSuccess with the found device; a failed bind reports
        // onFailure.
        DeviceApi.bindDevice(people, device.getDeviceId(), device.getModel(), token, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                Message msg = new Message();
                msg.what = MSG_STOP_CONFIG;
                onConfigSucceeded();
            }

            @Override
            public void onFailure(int code, String message) {
                Message msg = new Message();
                msg.what = MSG_STOP_CONFIG;
                onConfigFailed();
            }
        });
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Clearing the listener after one call means later outcomes, such as a timeout firing after a
     * bind, are not reported again.
     */
    private void onConfigFailed() {
        if (listener != null) {
            listener.onFailure();
            listener = null;
        }
    }

    private void onConfigSucceeded() {
        if (listener != null) {
            listener.onSuccess(device);
            listener = null;
        }
    }

    /**
     * Handling the callback Message
     */
    private Handler handler = new Handler() {
        // The Handler has no explicit Looper, so messages run on the looper of the thread that
        // constructed the connector.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_START_CONFIG:
                    break;
                case MSG_STOP_CONFIG:

                    // Only the stop path halts the smart-config broadcast before sharing the
                    // timeout cleanup below.
                    MiioLocalAPI.stop_smart_config();
                    // fall through
                case MSG_FIND_DEVICE_TIMEOUT: {
                    // Pending start and timeout messages are removed so that a later timeout does
                    // not run this cleanup a second time.
                    handler.removeMessages(MSG_START_CONFIG);
                    handler.removeMessages(MSG_FIND_DEVICE_TIMEOUT);
                    Log.e("SmartConfig", "Find Device Time out");
                    if(prober!=null)
                        prober.stop();


                    // With no device found, the session ends as a failure. An already-owned device
                    // is reported as success without binding.
                    if(device==null){
                        running = false;
                        onConfigFailed();
                    }else{
                        if (device.getOwner() != null) onConfigSucceeded();
                        else fetchTokenAndBind(device);
                    }

                    break;
                }
                // This case does not remove the pending timeout or stop the prober before binding.
                case MSG_FIND_DEVICE_SUCCESS: {
                    MiotWanDevice device = SmartConfigConnector.this.device;
                    fetchTokenAndBind(device);
                    break;
                }
                default:
                    break;
            }
            ;
        }

        ;
    };


    private List<MiotWanDevice> parseDeviceList(JSONObject result) {
        List<MiotWanDevice> devices = new ArrayList<MiotWanDevice>();
        // A null result or a missing "list" gives an empty list, and the probe callback then posts
        // nothing.
        if (result == null)
            return devices;
        JSONArray list = result.optJSONArray("list");
        if (list == null)
            return devices;
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject json = list.getJSONObject(i);
                MiotWanDevice device = MiotWanDevice.create(json);
                // Entries that throw JSONException or for which create returns null are skipped,
                // so the list holds only the devices that parsed.
                if (device != null)
                    devices.add(device);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return devices;
    }

    public static JSONObject parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any code that ResponseCode does not map to SUCCESS, and any text that is not JSON,
            // gives null.
            ResponseCode code = ResponseCode.fromCode(json.optInt("code"));
            switch (code) {
                case SUCCESS:
                    JSONObject result = json.optJSONObject("result");
                    // An array result is wrapped as {"result": [...]} so callers always receive a
                    // JSONObject. If there is no result at all, the whole response is returned.
                    if (result == null) {
                        JSONArray array = json.optJSONArray("result");
                        if (array != null) {
                            result = new JSONObject();
                            result.put("result", array);
                        }
                    }
                    return result == null ? json : result;
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Tokens stay cached for the lifetime of this connector, and a second put for the same
     * deviceId replaces the first.
     */
    public void cacheToken(String deviceId, String token) {
        deviceTokens.put(deviceId, token);
    }

    public boolean isRunning() {
        return running;
    }
}
