/*
 * Checks the Wi-Fi setup flow in two parts. The result pages (password error, timeout and success)
 * are shown into a FrameLayout with a Host that records step, retry and finish events. Their
 * buttons, together with the ConnectionCache singleton, decide where the flow goes next. The
 * smart-config tests run SmartConfigConnector against a stub cloud: the phone is given a BSSID,
 * the device's access point is passed as a ScanResult, and the stub device joins the phone's
 * network. The connector must then find the device and bind it only when it holds the device's
 * token.
 */
package com.lanvirel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lanvirel.api.ICompletionHandler;
import com.lanvirel.common.people.People;
import com.lanvirel.service.connection.wifi.ConnectionCache;
import com.lanvirel.service.connection.wifi.SmartConfigConnector;
import com.lanvirel.service.connection.wifi.steps.BaseSetupStep;
import com.lanvirel.service.connection.wifi.steps.ConfigSteps;
import com.lanvirel.service.connection.wifi.steps.ConfigTimeoutStep;
import com.lanvirel.service.connection.wifi.steps.PasswordErrorStep;
import com.lanvirel.service.connection.wifi.steps.SuccessStep;
import com.lanvirel.service.manager.discovery.impl.MiotWanDevice;
import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.StubAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.MiotCloudHandler;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WifiSetupPagesTest {

    /** Records where each page sends the flow. */
    static class Host implements ConfigSteps.Host {
        /**
         * The events are kept in call order, and the tests compare their toString, e.g. "[retry,
         * finish true]".
         */
        final List<String> events = new ArrayList<>();

        public void onStepChanged(ConfigSteps from, ConfigSteps.ConfigStep step) {
            events.add("step " + step);
        }

        public void onRetry(ConfigSteps from) {
            events.add("retry");
        }

        public void onFinish(ConfigSteps from, boolean closeAll) {
            events.add("finish " + closeAll);
        }
    }

    /**
     * Field initializers run for each test instance, so every test gets its own activity,
     * container and host.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final Host host = new Host();

    /**
     * The page inflates its layout into the container, and the common title view is looked up from
     * there.
     */
    private TextView show(ConfigSteps page) {
        page.show(activity, container, host);
        return (TextView) container.findViewById(R.id.smart_config_common_main_title);
    }

    @Test
    public void passwordErrorRetriesWithPasswordMarkedUnsentAndCancelEnds() {
        // Pre-set to true so the assertion below shows that the retry button resets it to false.
        ConnectionCache.getInstance().put("send_passwd_success", true);
        TextView title = show(new PasswordErrorStep());
        assertEquals(activity.getString(R.string.smart_config_passwd_failed), title.getText().toString());
        container.findViewById(R.id.right_btn).performClick();
        assertEquals(false, ConnectionCache.getInstance().get("send_passwd_success"));
        // The right button retries, and the left button ends the whole flow with closeAll set to
        // true.
        container.findViewById(R.id.left_btn).performClick();
        assertEquals("[retry, finish true]", host.events.toString());
    }

    @Test
    public void timeoutPageOffersRetry() {
        TextView title = show(new ConfigTimeoutStep());
        assertEquals(activity.getString(R.string.smart_config_connect_timeout_first), title.getText().toString());
        container.findViewById(R.id.right_btn).performClick();
        assertEquals("[retry]", host.events.toString());
    }

    @Test
    public void successPageFinishesAndTellsTheWaitingCaller() {
        final List<String> told = new ArrayList<>();
        // SuccessStep reads the completion handler stored under the "handler" key and calls
        // onSucceed when next is pressed. The cache is a singleton, so the test clears it at the
        // end.
        ConnectionCache.getInstance().put("handler", new ICompletionHandler() {
            public void onSucceed() {
                told.add("ok");
            }

            public void onFailed(int errCode, String description) {
                told.add("failed");
            }
        });
        SuccessStep page = new SuccessStep();
        show(page);
        assertSame(ConfigSteps.ConfigStep.STEP_SUCCESS, page.getStep());
        container.findViewById(R.id.next_btn).performClick();
        assertEquals("[finish true]", host.events.toString());
        assertEquals("[ok]", told.toString());
        ConnectionCache.getInstance().clear();
    }

    /** The setup finds the device that came online on the phone's network from the access point it configured, and binds it. */
    @Test
    public void smartConfigBindsTheDeviceThatJoinedThePhonesNetwork() throws Exception {
        StubServer server = StubAll.create();
        server.data.miotTokens.put("tok-1", "u1");
        JsonObject kettle = MiotCloudHandler.device(server.data, "301", "Kettle", "yunmi.kettle.r1", "28:6C:07:00:00:01", true, "u1", "1.0", "1.0");
        // The owner is set to null so the kettle starts unbound, and the success test checks that
        // binding sets the owner to u1.
        kettle.add("owner", JsonNull.INSTANCE);
        server.start();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        Shadows.shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ScanResult deviceAp = new ScanResult();
        // The scanned access point's BSSID is the kettle's MAC in lower case.
        deviceAp.BSSID = "28:6c:07:00:00:01";
        final List<MiotWanDevice> found = new ArrayList<>();
        SmartConfigConnector connector = new SmartConfigConnector(activity, new People("u1", "Ann", "tok-1"));
        // This supplies the device token needed for binding. The next test omits it and gets a
        // failure with the owner left null.
        connector.cacheToken("301", "tkn-301");
        connector.startConfig(new BaseSetupStep.DeviceListener() {
            public void onSuccess(MiotWanDevice device) {
                found.add(device);
            }

            public void onFailure() {
            }
        }, deviceAp, "home", activity);
        // The kettle joins the phone's network, with the BSSID given in upper case and the
        // loopback address.
        MiotCloudHandler.join(kettle, "AA:BB:CC:DD:EE:FF", "127.0.0.1");
        // Five seconds of main-looper time runs the connector's posted steps. waitFor then waits
        // until the listener has been called.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        try {
            AppFlows.waitFor(() -> !found.isEmpty());
            assertEquals("301", found.get(0).getDeviceId());
            assertEquals("u1", kettle.getAsJsonObject("owner").get("userid").getAsString());
        } finally {
            connector.stopConfig();
            server.stop();
            activity.finish();
            ShadowLooper.idleMainLooper();
        }
    }

    /** A device that gives no token is not bound, and the setup reports a failure. */
    @Test
    public void smartConfigWithoutATokenFromTheDeviceFails() throws Exception {
        StubServer server = StubAll.create();
        server.data.miotTokens.put("tok-1", "u1");
        JsonObject kettle = MiotCloudHandler.device(server.data, "301", "Kettle", "yunmi.kettle.r1", "28:6C:07:00:00:01", true, "u1", "1.0", "1.0");
        kettle.add("owner", JsonNull.INSTANCE);
        server.start();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        Shadows.shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ScanResult deviceAp = new ScanResult();
        deviceAp.BSSID = "28:6c:07:00:00:01";
        final List<String> told = new ArrayList<>();
        SmartConfigConnector connector = new SmartConfigConnector(activity, new People("u1", "Ann", "tok-1"));
        connector.startConfig(new BaseSetupStep.DeviceListener() {
            public void onSuccess(MiotWanDevice device) {
                told.add("ok");
            }

            public void onFailure() {
                told.add("failed");
            }
        }, deviceAp, "home", activity);
        MiotCloudHandler.join(kettle, "AA:BB:CC:DD:EE:FF", "127.0.0.1");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        try {
            AppFlows.waitFor(() -> !told.isEmpty());
            assertEquals("[failed]", told.toString());
            assertTrue(kettle.get("owner").isJsonNull());
        } finally {
            connector.stopConfig();
            server.stop();
            activity.finish();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void deviceRepliesAreReadOnlyOnSuccessCode() throws Exception {
        // Code 0 returns the result. An object result is returned as is, and an array result is
        // wrapped under a "result" key. A non-zero code or text that is not JSON gives null.
        assertEquals("abc", SmartConfigConnector.parseResponse("{\"code\":0,\"result\":{\"token\":\"abc\"}}").getString("token"));
        assertEquals(1, SmartConfigConnector.parseResponse("{\"code\":0,\"result\":[1]}").getJSONArray("result").length());
        assertNull(SmartConfigConnector.parseResponse("{\"code\":-1,\"message\":\"timeout\"}"));
        assertNull(SmartConfigConnector.parseResponse("not json"));
    }
}
