/*
 * Each public call builds JSON parameters, usually starting from the device's did, and checks for
 * a signed-in user through requirePeople. It then posts to a home/... path with
 * ApiClient.postAsync and turns the callback into the caller's handler. Missing sign-in and JSON
 * errors surface as MiotException thrown synchronously, before any request; server failures arrive
 * at the handler's onFailed. Device lists, whether owned or offered, go through parseDevices,
 * which marks ownership relative to the signed-in user.
 */
package com.lanvirel.api;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedRequest;
import com.lanvirel.common.share.SharedUser;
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

    public interface SharedUsersHandler {
        void onSucceed(List<SharedUser> users);

        void onFailed(int errCode, String description);
    }

    public interface SharedRequestsHandler {
        void onSucceed(List<SharedRequest> requests);

        void onFailed(int errCode, String description);
    }

    /**
     * Sign-in gate for every request: a null user from MiotManager becomes a MiotException with
     * code 401.
     */
    static People requirePeople() throws MiotException {
        People people = MiotManager.getPeople();
        if (people == null) {
            throw new MiotException(401, "not signed in");
        }
        return people;
    }

    /**
     * Base parameter object holding only the device id; other methods add their fields to it.
     */
    static JSONObject didParams(AbstractDevice device) throws MiotException {
        try {
            return new JSONObject().put("did", device.getDeviceId());
        } catch (JSONException e) {
            throw new MiotException(e);
        }
    }

    public void getRemoteDeviceList(final DeviceHandler handler) throws MiotException {
        // Held in a final local so the callback can compare owners against the same user the
        // request was sent for.
        final People people = requirePeople();
        ApiClient.postAsync("home/device_list", people, new JSONObject(), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without a result object yields an empty list rather than a failure.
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
        // Missing result or list gives an empty list; entries that are not JSON objects are
        // skipped.
        JSONArray list = result == null ? null : result.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            if (json == null) {
                continue;
            }
            Device device = new Device(json.optString("did"), json.optString("name"),
                    json.optString("model"), json.optString("mac"));
            device.setOnline(json.optBoolean("isOnline"));
            // The null fallback leaves the token null when the field is absent, instead of an
            // empty string.
            device.setToken(json.optString("token", null));
            // Every parsed device is marked as reached over the WAN connection type.
            device.setConnectionType(ConnectionType.MIOT_WAN);
            JSONObject owner = json.optJSONObject("owner");
            if (owner == null) {
                // A null or missing owner means nobody has bound the device.
                device.setOwnership(Device.Ownership.NOONES);
            } else {
                String ownerId = owner.optString("userid");
                device.setOwnerInfo(new People(ownerId, owner.optString("nickname"), null));
                // Ownership is MINE only when the owner's userid equals the signed-in user's id
                // exactly; any other owner is OTHERS.
                device.setOwnership(ownerId.equals(people.getUserId()) ? Device.Ownership.MINE : Device.Ownership.OTHERS);
            }
            devices.add(new AbstractDevice(device));
        }
        return devices;
    }

    public void queryFirmwareUpgradeInfo(AbstractDevice device, final QueryFirmwareHandler handler) throws MiotException {
        // requirePeople and didParams run before the post, so their exceptions reach the caller
        // directly.
        ApiClient.postAsync("home/checkversion", requirePeople(), didParams(device), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject r = response.optJSONObject("result");
                // A successful reply without a result is reported as failure code -1.
                if (r == null) {
                    handler.onFailed(-1, "no firmware info");
                    return;
                }
                // Absent fields fall back to optString's empty string, false or 0.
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

    /** Makes a device that nobody owns the signed-in user's. */
    public void bindDevice(AbstractDevice device, CompletionHandler handler) throws MiotException {
        // Sends only the did, through the shared call helper.
        call("home/bind", didParams(device), handler);
    }

    /** The owner gives the device up; a user it was shared to leaves the share. */
    public void unbindDevice(AbstractDevice device, CompletionHandler handler) throws MiotException {
        call("home/unbind", didParams(device), handler);
    }

    public void renameDevice(AbstractDevice device, String name, CompletionHandler handler) throws MiotException {
        JSONObject params = didParams(device);
        try {
            params.put("name", name);
        } catch (JSONException e) {
            throw new MiotException(e);
        }
        call("home/rename", params, handler);
    }

    /**
     * Offers the device to another user, who accepts or rejects it. Fails with -11 when it is
     * already shared to that user and -12 while an earlier offer waits for an answer.
     */
    public void shareDevice(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        // userParams adds the target userid to the did.
        call("home/share", userParams(device, userId), handler);
    }

    /** Takes back the share (or the pending offer) of the device to a user. */
    public void cancelShare(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        call("home/cancel_share", userParams(device, userId), handler);
    }

    /** The users the signed-in user's device was offered to, with the state of each offer. */
    public void querySharedUsers(AbstractDevice device, final SharedUsersHandler handler) throws MiotException {
        ApiClient.postAsync("home/shared_users", requirePeople(), didParams(device), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<SharedUser> users = new ArrayList<>();
                // No result or list yields an empty list of users.
                JSONArray list = response.optJSONObject("result") == null ? null : response.optJSONObject("result").optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject u = list.optJSONObject(i);
                    users.add(new SharedUser(u.optString("userid"), u.optString("nickname"),
                            u.isNull("icon") ? null : u.optString("icon"), ShareStatus.from(u.optString("status")),
                            u.optLong("time")));
                }
                handler.onSucceed(users);
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    /** The devices offered to the signed-in user, with the state of each offer. */
    public void querySharedRequests(final SharedRequestsHandler handler) throws MiotException {
        final People people = requirePeople();
        ApiClient.postAsync("home/share_requests", people, new JSONObject(), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<SharedRequest> requests = new ArrayList<>();
                JSONArray list = response.optJSONObject("result") == null ? null : response.optJSONObject("result").optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject r = list.optJSONObject(i);
                    // Each offer's single device object is wrapped as a one-entry list so
                    // parseDevices can build it and set its ownership against the signed-in user.
                    JSONObject devices = new JSONObject();
                    try {
                        devices.put("list", new JSONArray().put(r.optJSONObject("device")));
                    } catch (JSONException e) {
                        continue;
                    }
                    List<AbstractDevice> device = parseDevices(people, devices);
                    // An offer whose device object is missing is dropped, since parseDevices skips
                    // null entries.
                    if (!device.isEmpty()) {
                        requests.add(new SharedRequest(r.optString("inviteid"), device.get(0),
                                ShareStatus.from(r.optString("status"))));
                    }
                }
                handler.onSucceed(requests);
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    /** Accepts or rejects a device offered to the signed-in user. */
    public void replySharedRequest(SharedRequest request, boolean accept, CompletionHandler handler) throws MiotException {
        JSONObject params = new JSONObject();
        try {
            params.put("inviteid", request.getInviteId());
            // The answer is sent as a JSON boolean, keyed by the offer's invite id.
            params.put("accept", accept);
        } catch (JSONException e) {
            throw new MiotException(e);
        }
        call("home/reply_share", params, handler);
    }

    /**
     * did plus target userid; shared by shareDevice and cancelShare.
     */
    private static JSONObject userParams(AbstractDevice device, String userId) throws MiotException {
        JSONObject params = didParams(device);
        try {
            params.put("userid", userId);
        } catch (JSONException e) {
            throw new MiotException(e);
        }
        return params;
    }

    /**
     * Common path for calls whose success carries no data: the response body is ignored and only
     * success or failure is forwarded.
     */
    private static void call(String path, JSONObject params, final CompletionHandler handler) throws MiotException {
        ApiClient.postAsync(path, requirePeople(), params, new ApiClient.ResponseCallback() {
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
