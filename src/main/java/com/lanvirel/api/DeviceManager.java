package com.lanvirel.api;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.service.common.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's devices in the device cloud: list them, and query and start firmware
 * upgrades. Every call needs a signed-in user; results come on the main thread.
 */
public class DeviceManager {

    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware miotFirmware);

        void onFailed(int errCode, String description);
    }

    public interface DeviceHandler {
        void onSucceed(List<AbstractDevice> devices);

        void onFailed(int errCode, String description);
    }

    static People requirePeople() throws MiotException {
        People people = MiotManager.getPeople();
        if (people == null) {
            throw new MiotException(401, "not signed in");
        }
        return people;
    }

    static JSONObject didParams(AbstractDevice device) throws MiotException {
        try {
            return new JSONObject().put("did", device.getDeviceId());
        } catch (JSONException e) {
            throw new MiotException(e);
        }
    }

    public void getRemoteDeviceList(final DeviceHandler handler) throws MiotException {
        final People people = requirePeople();
        ApiClient.postAsync("home/device_list", people, new JSONObject(), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                handler.onSucceed(parseDevices(people, response.optJSONObject("result")));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    /** Devices of a {"list":[{did,name,model,mac,isOnline,owner:{userid,nickname}|null,localip,token}]} result. */
    static List<AbstractDevice> parseDevices(People people, JSONObject result) {
        List<AbstractDevice> devices = new ArrayList<>();
        JSONArray list = result == null ? null : result.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            if (json == null) {
                continue;
            }
            Device device = new Device(json.optString("did"), json.optString("name"),
                    json.optString("model"), json.optString("mac"));
            device.setOnline(json.optBoolean("isOnline"));
            device.setToken(json.optString("token", null));
            device.setConnectionType(ConnectionType.MIOT_WAN);
            JSONObject owner = json.optJSONObject("owner");
            if (owner == null) {
                device.setOwnership(Device.Ownership.NOONES);
            } else {
                String ownerId = owner.optString("userid");
                device.setOwnerInfo(new People(ownerId, owner.optString("nickname"), null));
                device.setOwnership(ownerId.equals(people.getUserId()) ? Device.Ownership.MINE : Device.Ownership.OTHERS);
            }
            devices.add(new AbstractDevice(device));
        }
        return devices;
    }

    public void queryFirmwareUpgradeInfo(AbstractDevice device, final QueryFirmwareHandler handler) throws MiotException {
        ApiClient.postAsync("home/checkversion", requirePeople(), didParams(device), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject r = response.optJSONObject("result");
                if (r == null) {
                    handler.onFailed(-1, "no firmware info");
                    return;
                }
                handler.onSucceed(new MiotFirmware(r.optString("curr"), r.optString("latest"),
                        r.optBoolean("isLatest"), r.optBoolean("updating"), r.optInt("ota_progress"),
                        r.optString("ota_status"), r.optString("description")));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    public void startUpgradeFirmware(AbstractDevice device, final CompletionHandler handler) throws MiotException {
        ApiClient.postAsync("home/startupgrade", requirePeople(), didParams(device), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                handler.onSucceed();
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }
}
