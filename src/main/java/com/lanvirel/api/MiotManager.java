package com.lanvirel.api;

import android.content.Context;

import com.lanvirel.common.people.People;
import com.lanvirel.service.common.api.ApiClient;
import com.lanvirel.service.common.core.ServiceContext;

/**
 * Entry of the device service: holds the signed-in user and hands out the device manager and
 * the device connector, which act for that user.
 */
public class MiotManager {
    private static MiotManager instance;
    private People people;
    private final DeviceManager deviceManager = new DeviceManager();
    private final DeviceConnector deviceConnector = new DeviceConnector();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MiotManager getInstance() {
        if (instance == null) {
            instance = new MiotManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        ServiceContext.getInstance().init(context);
    }

    /** The signed-in user, or null. */
    public static People getPeople() {
        return getInstance().people;
    }

    public void savePeople(People people) {
        this.people = people;
    }

    /**
     * Signs in with an access token from the account sign-in: fetches the token's user from the
     * device cloud and keeps it as the signed-in user.
     */
    public void loadPeople(final String accessToken, final CompletionHandler handler) {
        // The request carries a People holding only the access token, because no user is signed in
        // yet; its id and name stay null.
        ApiClient.postAsync("user/profile", new People(null, null, accessToken), new org.json.JSONObject(),
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(org.json.JSONObject response) {
                        org.json.JSONObject user = response.optJSONObject("result");
                        // A reply without a result object fails with code -1 and leaves the
                        // previous user in place.
                        if (user == null) {
                            handler.onFailed(-1, "no profile");
                            return;
                        }
                        People signedIn = new People(user.optString("userid"), user.optString("nickname"), accessToken);
                        // Checked with isNull so that a JSON null icon is kept as null rather than
                        // turned into text.
                        signedIn.setIcon(user.isNull("icon") ? null : user.optString("icon"));
                        // The user is saved before the handler hears of success, so getPeople
                        // already returns it inside onSucceed.
                        savePeople(signedIn);
                        handler.onSucceed();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        handler.onFailed(code, message);
                    }
                });
    }

    public void deletePeople() {
        this.people = null;
    }

    public static DeviceManager getDeviceManager() {
        return getInstance().deviceManager;
    }

    public static DeviceConnector getDeviceConnector() {
        return getInstance().deviceConnector;
    }

    /** Ends the session: forgets the user. */
    public void close() {
        // Only the user is cleared; the device manager and connector stay the same instances.
        people = null;
    }
}
