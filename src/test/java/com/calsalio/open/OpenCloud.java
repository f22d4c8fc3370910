/*
 * Helpers the open SDK tests share around the stub cloud. catalogue resets its records to one
 * registered app and two products, device inserts an owned online device, and call turns a
 * callback request into a blocking one by polling until the callback has fired. signIn chains
 * three steps: it gets an authorisation code, exchanges that code for a random code over plain
 * HTTP as the app's server would, and checks the random code together with the verification code
 * the stub recorded for the phone.
 */
package com.calsalio.open;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.open.lib.api.HetThirdCloudAuthApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.google.gson.JsonParser;
import com.midelia.zhwy.App;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import server.StubData;
import server.StubServer;

/** What the open SDK's tests share: the device cloud's records, a sign-in, waiting for answers. */
final class OpenCloud {
    /**
     * PHONE is the account the tests sign in as; FRIEND owns devices that PHONE must not reach.
     */
    static final String PHONE = "13900000001";
    static final String FRIEND = "13900000002";

    private OpenCloud() {
    }

    /** The app registered on the device cloud, one Wi-Fi light and one sleep band in the catalogue, no devices yet. */
    static void catalogue(StubData data) {
        // Only the collections listed here are cleared; other stub data, such as box days and
        // sleep records, is left for each test to reset.
        data.cloudApps.put(App.CLIFE_APP_ID, App.CLIFE_APP_SECRET);
        data.cloudOpenIds.clear();
        data.cloudDevices.clear();
        data.cloudRooms.clear();
        data.cloudMessages.clear();
        data.cloudFeedback.clear();
        StubData.CloudProduct light = new StubData.CloudProduct();
        light.productId = 1001;
        light.productName = "Light";
        light.deviceTypeId = 5;
        light.deviceTypeName = "Lights";
        light.deviceSubtypeId = 1;
        light.moduleId = 2;
        light.bindType = 1;
        data.cloudProducts.put(light.productId, light);
        StubData.CloudProduct band = new StubData.CloudProduct();
        band.productId = 2001;
        band.productName = "Sleep band";
        band.deviceTypeId = 6;
        band.deviceTypeName = "Sleep";
        band.deviceSubtypeId = 1;
        band.moduleId = 26;
        band.bindType = 2;
        data.cloudProducts.put(band.productId, band);
        // Any earlier token is dropped, so each test starts signed out.
        TokenManager.getInstance().clearAuth();
        TokenManager.getInstance().setTimestamp(System.currentTimeMillis());
    }

    /** A device of the product owned by the account, online. */
    static StubData.CloudDevice device(StubData data, String deviceId, String mac, int productId, String owner) {
        StubData.CloudDevice device = new StubData.CloudDevice();
        device.deviceId = deviceId;
        device.mac = mac;
        device.productId = productId;
        device.owner = owner;
        device.online = true;
        device.bindTime = String.valueOf(System.currentTimeMillis());
        data.cloudDevices.put(deviceId, device);
        return device;
    }

    /** What a callback heard. */
    static class Answer implements IHetCallback {
        /**
         * Stays null until either callback runs, and call waits on exactly that; ok is set only by
         * onSuccess, and on failure data holds the message.
         */
        volatile Integer code;
        volatile String data;
        volatile boolean ok;

        @Override
        public void onSuccess(int code, String data) {
            this.data = data;
            this.ok = true;
            // code is written last, after data and ok; because all three fields are volatile, a
            // thread that sees code as non-null also sees the other two.
            this.code = code;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.data = msg;
            this.code = code;
        }
    }

    /**
     * The request must hand the given callback to the API; call returns only once that callback
     * has been invoked, or fails after await's timeout.
     */
    static Answer call(Consumer<IHetCallback> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer);
        await(() -> answer.code != null);
        return answer;
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Gives up after 30 seconds; each pass idles the main looper so callbacks posted there can
        // run, then sleeps 5 ms. The condition is checked before the deadline, so a result that
        // arrives just before the timeout is still seen.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** The app's server exchanging an authorisation code for a random code. */
    static String randomCode(String authorizationCode) throws Exception {
        String form = "appId=" + App.CLIFE_APP_ID + "&appSecret=" + App.CLIFE_APP_SECRET
                + "&timestamp=" + System.currentTimeMillis()
                + "&authorizationCode=" + URLEncoder.encode(authorizationCode, "UTF-8");
        // StubServer.url maps the public endpoint to the stub's address, and the form is sent
        // there as a URL-encoded POST.
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.url("https://open.api.vendor.example/v1/oauth2/getRandomCode")).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // The data field of the JSON answer is the random code.
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().get("data").getAsString();
    }

    /** Signs the account in through the third-cloud authorisation, as the CLife home screen does. */
    static Answer signIn(StubData data, String phone, String openId) throws Exception {
        Answer code = call(cb -> HetThirdCloudAuthApi.getInstance().getAuthorizationCode(cb, phone, openId));
        // A failed first step is returned as it is, so callers see its code and message.
        if (!code.ok) {
            return code;
        }
        String random = randomCode(new JsonParser().parse(code.data).getAsJsonObject().get("authorizationCode").getAsString());
        // The verification code the stub recorded for the phone is sent, or an empty string if
        // none was recorded.
        String sent = data.cloudVeriCodes.get(phone);
        return call(cb -> HetThirdCloudAuthApi.getInstance().checkRandomCode(cb, sent == null ? "" : sent, random));
    }
}
