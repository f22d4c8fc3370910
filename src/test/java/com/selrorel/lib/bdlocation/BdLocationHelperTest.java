/*
 * Checks BdLocationHelper's one-shot location lookup on Robolectric's location manager. With no
 * last known position, the first request must call onFailLocation. After a GPS position is set,
 * the second request must call onReceiveLocation with its coordinates.
 */
package com.selrorel.lib.bdlocation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A single fix: the device's known position goes to onReceiveLocation, none to onFailLocation. */
@RunWith(RobolectricTestRunner.class)
public class BdLocationHelperTest {

    @Test
    public void fixOrFailure() {
        Application app = RuntimeEnvironment.getApplication();
        BdLocationHelper helper = BdLocationHelper.getInstance(app);
        // One-shot mode, so each request below is expected to give exactly one callback.
        helper.setOnceScan();
        final List<String> results = new ArrayList<>();
        BdLocationHelper.OnLocationCallback callback = new BdLocationHelper.OnLocationCallback() {
            @Override
            public void onReceiveLocation(LocationClient client, BDLocation location) {
                results.add(location.getLatitude() + "," + location.getLongitude());
                // Each callback stops the client it is handed, which ends that request.
                client.stop();
            }

            @Override
            public void onFailLocation(LocationClient client) {
                results.add("fail");
                client.stop();
            }
        };

        helper.getLocation(callback);
        // Runs the main looper so the answer is delivered before the position is set.
        ShadowLooper.idleMainLooper();

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(22.54);
        gps.setLongitude(114.06);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        helper.getLocation(callback);
        ShadowLooper.idleMainLooper();

        // The failure comes first because the GPS position was set only after the first request.
        assertEquals("[fail, 22.54,114.06]", results.toString());
    }
}
