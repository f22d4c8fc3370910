/*
 * Drives an air-conditioner details page and a dimmable-light frame builder against the local
 * server that ServicesWorld starts. The first test registers a device in the server's data and
 * turns that map into the page's value object. It opens the page and checks that a temperature-up
 * click shows the new state and temperature and rewrites the server's device attributes. It then
 * takes the family's box offline, expects a timeout toast with the state unchanged, and reads the
 * result the page sets on back. The second test compares exact frames built by DeviceCmdHelper.
 */
package com.midelia.zhwy.modules.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.control.homerealestate.AirConditionerDetailsPageAct;
import com.midelia.zhwy.util.DeviceCmdHelper;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.TvboxHandler;

/** An air conditioner's page: a degree up sends its learned "on" command with the temperature through the box. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsPageTest {
    private ServicesWorld world;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDegreeUpTurnsItOnAtThatTemperatureAndTellsTheRoomScreen() throws Exception {
        // The returned map is the server's own record of the device, so after the click its
        // deviceAttr shows what the box was told.
        Map<String, Object> device = TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "AIR_CONDITIONER", "Air");
        // Round-trips the map through JSON so the activity gets a FamilyDeviceVo with the same
        // fields the server holds.
        FamilyDeviceVo vo = new Gson().fromJson(new Gson().toJson(device), FamilyDeviceVo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirConditionerDetailsPageAct.class)
                .putExtra("DeviceVo", vo).putExtra("FamilyId", world.familyId).putExtra("position", 3);
        AirConditionerDetailsPageAct page = Robolectric.buildActivity(AirConditionerDetailsPageAct.class, intent).setup().get();
        TextView state = (TextView) page.findViewById(R.id.dd_state);
        assertEquals("关", state.getText().toString());

        page.findViewById(R.id.dd_up).performClick();
        // The command is answered asynchronously, so the test polls until the state label reads on
        // instead of asserting right after the click.
        ServicesWorld.until(() -> "开".contentEquals(state.getText()));
        assertEquals("26℃", ((TextView) page.findViewById(R.id.dd_temperature)).getText().toString());
        Map<String, Object> attr = (Map<String, Object>) device.get("deviceAttr");
        assertEquals("1", attr.get("action"));
        assertEquals("26", attr.get("temperature"));

        // the box offline: the command times out and the state stays
        world.server.data.families.get(world.familyId).put("boxOnline", false);
        page.findViewById(R.id.dd_off).performClick();
        // With the box offline no reply comes, so the page ends with a timeout toast; waiting for
        // any toast first keeps the assertion from racing it.
        ServicesWorld.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("控制超时，请重试！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("开", state.getText().toString());

        page.onBackPressed();
        // Position is the 3 passed in, and temperature is the 26 set by the up click, since the
        // timed-out off attempt changed nothing.
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("type", false));
        assertTrue(result.getBooleanExtra("isAirCondition", false));
        assertEquals(3, result.getIntExtra("position", 0));
        assertEquals(26, result.getIntExtra("temperature", 0));
    }

    /** A dimmable light's frame: four address bytes low first, then two hex digits a channel, whatever the id's or levels' size. */
    @Test
    public void aDimmingLightsFrameKeepsEveryByteTwoDigitsWide() {
        // 4096 is 0x1000, written low byte first as 00 10 00 00; levels 100 and 50 come out as ff
        // and 7f, and each 0 as 00.
        assertEquals("FE001000000D001Fff007f0000", DeviceCmdHelper.DimmingLightsCmd("4096", "100", "0", "50", "0", "0"));
        // 3000000000 (0xB2D05E00) is too big for an int and still gives its four bytes low first,
        // 00 5e d0 b2.
        assertEquals("FE005ed0b20D001F0000000000", DeviceCmdHelper.DimmingLightsCmdClose("3000000000"));
        assertEquals("FE785634120D001FFFFFFFFFFF", DeviceCmdHelper.DimmingLightsCmdOpen(String.valueOf(0x12345678)));
    }
}
