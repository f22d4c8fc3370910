/*
 * Runs the socket's Wi-Fi setup from the first screen to the connecting screen against a stub
 * device, with the phone faked onto a connected Wi-Fi network named HomeWifi. The first screen
 * fills the network name from that faked connection, and the connecting screen is built from the
 * intent the first one started. The status button's appearance marks the end of setup, after which
 * both the screen's text and the stub device's joined network are checked.
 */
package com.midelia.zhwy.modules.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.config.wificonfig.SocketConfigWiFiOneAct;
import com.midelia.zhwy.modules.config.wificonfig.SocketWiFiConnectingAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import server.SmartSocketDevice;

/** A smart socket is put on the home Wi-Fi from the web page's Wi-Fi config entry. */
@RunWith(RobolectricTestRunner.class)
public class SocketWifiConfigTest {
    private ServicesWorld world;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
        Context app = RuntimeEnvironment.getApplication();
        // Reports an active, connected Wi-Fi network to the app.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // This connection info is where the first screen's SSID field gets HomeWifi from, as
        // asserted below.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWifi");
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void tearDown() {
        world.stop();
    }

    @Test
    public void theSocketJoinsTheHomeWifiWithThePasswordTyped() throws Exception {
        // The stub device is created with the network name and password plus two byte arrays;
        // try-with-resources closes it when the test ends, pass or fail.
        try (SmartSocketDevice socket = new SmartSocketDevice("HomeWifi", "secret88",
                new byte[]{0x18, (byte) 0xfe, 0x34, 1, 2, 3}, new byte[]{(byte) 192, (byte) 168, 1, 50})) {
            SocketConfigWiFiOneAct first = Robolectric.buildActivity(SocketConfigWiFiOneAct.class).setup().get();
            assertEquals("HomeWifi", ((EditText) first.findViewById(R.id.wifi_one_ssid)).getText().toString());
            ((EditText) first.findViewById(R.id.wifi_one_password)).setText("secret88");
            first.findViewById(R.id.wifi_one_next).performClick();
            // The click only asks for the connecting screen, so the test builds it itself from
            // that intent, keeping its extras.
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(SocketWiFiConnectingAct.class.getName(), next.getComponent().getClassName());

            SocketWiFiConnectingAct connecting = Robolectric.buildActivity(SocketWiFiConnectingAct.class, next).setup().get();
            Button status = (Button) connecting.findViewById(R.id.btn_config_status);
            // Waits for the button to become visible, then checks its success text and that the
            // stub device joined HomeWifi.
            ServicesWorld.until(() -> status.getVisibility() == View.VISIBLE);
            assertEquals("配置成功", status.getText().toString());
            assertEquals("HomeWifi", socket.joinedSsid());
        }
    }
}
