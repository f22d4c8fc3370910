/*
 * Opens the room screen for the master bedroom against the stub server, with devices placed in the
 * family's home through TvboxHandler and the phone faked onto connected Wi-Fi. It waits for the
 * room's list and counters, taps the lamp row and waits until the server's copy of the lamp
 * records the switch, then taps the air conditioner row and feeds a result back to the room
 * screen. Each step asserts the server side, the on-screen counts or both.
 */
package com.midelia.zhwy.modules.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.control.homerealestate.AirConditionerDetailsPageAct;
import com.midelia.zhwy.modules.control.homerealestate.HomeRealEstateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import server.TvboxHandler;

/**
 * A room of the family's home: its devices listed and counted, a lamp switched on through the server and the box,
 * and an air conditioner's page opened, whose result shows in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRealEstateJobTest {
    private ServicesWorld world;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        world.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRoomsDevicesAreListedAndCommanded() throws Exception {
        // Three devices go in the master bedroom and one in the living room; only the first three
        // should reach the screen. The socket is the only one given runStatus 1.
        Map<String, Object> lamp = TvboxHandler.addDevice(world.server.data, world.familyId, "MASTER_BEDROOM", "LAMP", "Lamp");
        TvboxHandler.addDevice(world.server.data, world.familyId, "MASTER_BEDROOM", "AIR_CONDITIONER", "Air");
        TvboxHandler.addDevice(world.server.data, world.familyId, "MASTER_BEDROOM", "SOCKET", "Socket").put("runStatus", "1");
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "LAMP", "Hall");

        // The room travels as JSON in the RoomVideo extra; its roomLabel picks the room and its
        // ids tie it to the world's user and family.
        String room = "{\"custGlobalId\":\"" + world.globalId + "\",\"familyId\":\"" + world.familyId
                + "\",\"roomLabel\":\"MASTER_BEDROOM\",\"cameraList\":[]}";
        HomeRealEstateActivity screen = Robolectric.buildActivity(HomeRealEstateActivity.class,
                new Intent().putExtra("RoomVideo", room)).setup().get();
        assertEquals("主卧室", ((TextView) ((android.widget.TextSwitcher) screen.findViewById(R.id.tv_title)).getCurrentView())
                .getText().toString());
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv);
        // The list fills after the screen is set up, so the test waits for the bedroom's three
        // rows; the living-room lamp is left out.
        ServicesWorld.until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("开 ：0 关 ：2 离线 ：1", text(screen, R.id.tv_dev_openNum) + " " + text(screen, R.id.tv_dev_closeNum)
                + " " + text(screen, R.id.tv_dev_offlineNum));
        // Measure and layout give the RecyclerView a size so it creates its row views; without
        // them getChildAt would find no rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Lamp", ((TextView) rows.getChildAt(0).findViewById(R.id.iv_devName)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.view_onclick).performClick();
        // First the server's lamp attributes must show action 1, then the screen's counter moves
        // from 0 on to 1 on, and off drops from 2 to 1.
        ServicesWorld.until(() -> "1".equals(((Map<String, Object>) lamp.get("deviceAttr")).get("action")));
        ServicesWorld.until(() -> text(screen, R.id.tv_dev_openNum).equals("开 ：1"));
        assertEquals("关 ：1", text(screen, R.id.tv_dev_closeNum));

        rows.getChildAt(1).findViewById(R.id.view_onclick).performClick();
        // The air conditioner row starts its page for a result, so the wait only peeks, and the
        // page carries the row's position 1.
        ServicesWorld.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirConditionerDetailsPageAct.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("position", -1));
        // The result names row 1 and a temperature of 27; after another layout that row shows 27℃
        // and the on count rises to 2.
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK,
                new Intent().putExtra("type", true).putExtra("position", 1).putExtra("temperature", 27));
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("27℃", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("开 ：2", text(screen, R.id.tv_dev_openNum));
    }
}
