/*
 * Runs LianYaConnectWifiActivity under Robolectric against a LianYaServer stub that maps the unit
 * "unit-7" to the network "LianYa-Free". Each test seeds shadow Wi-Fi scan results and other
 * shadow state, then builds the activity. It polls with LianYaServer.waitFor until the activity's
 * lookup has updated the views, and checks which panel, list row or saved network results. Setup
 * stores the unit id and reports a connected Wi-Fi network; teardown stops the stub's server.
 */
package zhwy.midelia.com.lianyalib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import server.LianYaHandler;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaConnectWifiActivity;
import zhwy.midelia.com.lianyalib.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ConnectWifiTest {
    private LianYaServer stub;
    private Application app;

    @Before
    public void start() throws Exception {
        stub = new LianYaServer();
        app = RuntimeEnvironment.getApplication();
        // The unit id is saved under unit_login; the stub's lianyaWifi entry for that id names the
        // network the activity should look for.
        SpUtils.putString(app, "unit_login", "unit-7");
        stub.server.data.lianyaWifi.put("unit-7", "LianYa-Free");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager reports a connected Wi-Fi network for the rest of each test.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stop() {
        stub.server.stop();
    }

    @Test
    public void findsTheCommunityNetworkInTheScanAndOffersToConnect() throws Exception {
        // The community SSID appears twice, at -45 and -80, yet the list must show a single row
        // for it and none for Cafe.
        scan("Cafe", -70, "LianYa-Free", -45, "LianYa-Free", -80);
        final LianYaConnectWifiActivity activity = Robolectric.buildActivity(LianYaConnectWifiActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.wifi_listview_load);
        LianYaServer.waitFor(() -> list.getAdapter() != null);
        // The name returned by the lookup is saved under wifi_ssid_values.
        assertEquals("LianYa-Free", SpUtils.getString(app, "wifi_ssid_values", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_load_listviewrelactive).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("LianYa-Free", ((TextView) row.findViewById(R.id.textView_wifi)).getText().toString());
        // The row shows the strong-signal label, and the button shows the one-tap connect text.
        assertEquals("信号: 强", ((TextView) row.findViewById(R.id.signal_strenth_wifi)).getText().toString());
        assertEquals("一键连接", ((TextView) activity.findViewById(R.id.button_network)).getText().toString());
    }

    @Test
    public void showsTheErrorPanelWhenTheCommunityNetworkIsOutOfReach() throws Exception {
        scan("Cafe", -70);
        final LianYaConnectWifiActivity activity = Robolectric.buildActivity(LianYaConnectWifiActivity.class).setup().get();
        // Waits for both the saved SSID and the error panel, so the check runs only after the
        // lookup has finished.
        LianYaServer.waitFor(() -> !SpUtils.getString(app, "wifi_ssid_values", "").isEmpty()
                && activity.findViewById(R.id.wifi_load_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_load_listviewrelactive).getVisibility());
    }

    @Test
    public void tappingTheCommunityNetworkKeepsTheOtherSavedNetworks() throws Exception {
        scan("Cafe", -70, "LianYa-Free", -45);
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_wifi_plan", true).commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration SSIDs carry their quotes; this saved network must still be listed
        // first after the tap.
        home.SSID = "\"Home\"";
        wifi.addNetwork(home);
        final LianYaConnectWifiActivity activity = Robolectric.buildActivity(LianYaConnectWifiActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.wifi_listview_load);
        LianYaServer.waitFor(() -> list.getAdapter() != null);
        // Clicks the first row the way a tap would, then waits until the shadow records a saved
        // configuration.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LianYaServer.waitFor(() -> shadowOf(wifi).wasConfigurationSaved());
        assertEquals("\"Home\"", wifi.getConfiguredNetworks().get(0).SSID);
    }

    @Test
    public void aFailedNetworkLookupShowsTheRefreshPanel() throws Exception {
        // The default stub is stopped and replaced by one whose portal_api handler throws, so the
        // network lookup fails.
        stub.server.stop();
        stub = new LianYaServer(new LianYaHandler() {{
            on("/portal_api/index.php", request -> {
                throw new IllegalStateException("busy");
            });
        }});
        final LianYaConnectWifiActivity activity = Robolectric.buildActivity(LianYaConnectWifiActivity.class).setup().get();
        LianYaServer.waitFor(() -> activity.findViewById(R.id.wifi_load_error).getVisibility() == View.VISIBLE);
        // On failure the loading panel is hidden and only the error panel is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_load_relactive).getVisibility());
    }

    /**
     * Arguments alternate an SSID string and an Integer level, so ("Cafe", -70) yields one result.
     * An odd count runs past the end of the array, and a wrongly typed argument throws
     * ClassCastException.
     */
    private void scan(Object... ssidAndLevel) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < ssidAndLevel.length; i += 2) {
            ScanResult result = new ScanResult();
            result.SSID = (String) ssidAndLevel[i];
            result.level = (Integer) ssidAndLevel[i + 1];
            results.add(result);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }
}
