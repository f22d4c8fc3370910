/*
 * Seeds the ServicesWorld stub server with a tracker S1 owned by the world's user and three points
 * dated today, then opens the walking track screen for that id. The track loads asynchronously, so
 * ServicesWorld.until polls until the location label is filled before checking the date, the last
 * point, the map centre and the zoom. The test then steps back one day and waits for the no-data
 * panel. A fresh world is started before each test and stopped after it.
 */
package com.midelia.zhwy.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The walking track of a tracker: the day's points from the server on the map, another day picked. */
@RunWith(RobolectricTestRunner.class)
public class WalkingTrackTest {
    /**
     * Started new for each test in setUp and stopped in tearDown.
     */
    private ServicesWorld world;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    private static Map<String, Object> position(String time, String lat, String lng) {
        // LinkedHashMap keeps the keys in insertion order; the coordinates stay as strings,
        // exactly as the label is expected to show them.
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("positionTime", time);
        position.put("latitude", lat);
        position.put("longitude", lng);
        return position;
    }

    @Test
    public void todaysTrailIsDrawnAndADayWithoutOneShowsNoData() throws Exception {
        // Locale.US keeps the digits ASCII; the same date is used for the point times and for the
        // expected date label.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<Map<String, Object>> trail = new ArrayList<>();
        // Three points ten minutes apart, moving east along one latitude; the last, 120.163400, is
        // the one the screen shows and centres on.
        trail.add(position(today + " 08:00:00", "30.274100", "120.155100"));
        trail.add(position(today + " 08:10:00", "30.274300", "120.159000"));
        trail.add(position(today + " 08:20:00", "30.274100", "120.163400"));
        // Ties S1 to the world's global id, as well as giving it its trail.
        world.server.data.stickOwners.put("S1", world.globalId);
        world.server.data.stickTrails.put("S1", trail);

        WalkingTrackActivity activity = Robolectric.buildActivity(WalkingTrackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalkingTrackActivity.class).putExtra("id", "S1")).setup().get();
        TextView location = (TextView) activity.findViewById(R.id.tv_location);
        ServicesWorld.until(() -> location.getText().length() > 0);
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_showDate)).getText().toString());
        // The label is the last point's latitude and longitude, joined by a comma and a space.
        assertEquals("30.274100, 120.163400", location.getText().toString());
        MapStatus status = ((MapView) activity.findViewById(R.id.mapView)).getMap().getMapStatus();
        assertEquals(120.1634, status.target.longitude, 1e-9);
        // about 800 m from start to end: the first level below it is 500 m, index 12, zoom 16
        assertEquals(16f, status.zoom, 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_nodata).getVisibility());

        // The less button moves the shown date back one day, after which the no-data panel must
        // appear.
        activity.findViewById(R.id.btn_Less).performClick();
        ServicesWorld.until(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        // The expected date is the current time minus 86 400 000 ms, in the same format as the
        // label.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L)),
                ((TextView) activity.findViewById(R.id.tv_showDate)).getText().toString());
    }
}
