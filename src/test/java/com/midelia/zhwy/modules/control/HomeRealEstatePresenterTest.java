/*
 * Drives the room presenter against the in-process services world. Devices are seeded into the
 * server's family data, the presenter loads one room and sends commands to the box, and a
 * recording view keeps what the presenter reports. The presenter answers off the test thread, so
 * each check first waits on a view field. A command is checked at both ends: at the view's
 * callbacks and at the device attributes stored on the server.
 */
package com.midelia.zhwy.modules.control;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.midelia.zhwy.data.impl.HomeRealEstateProviderImpl;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.control.homerealestate.contract.IHomeRealEstateContract;
import com.midelia.zhwy.mvp.presenter.impl.HomeRealEstatePresenterImpl;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.tutk.IOTC.Monitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.TvboxHandler;

/**
 * The room's device list as the room screen gets it (scene panels, the TV, devices the user may not control and
 * devices not activated left out; open, closed and offline counted), and a device switched through the box.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRealEstatePresenterTest {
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
    public void theRoomsDevicesAreCountedAndOneIsSwitchedOn() throws Exception {
        // Six devices go in the living room and one in the bedroom, and the bedroom lamp must not
        // show when the living room is loaded. Each call returns the stored device map, so a later
        // put changes the server's record.
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "LAMP", "Lamp");
        // Setting the fan's action to "1" and, next, the socket's runStatus to "1" gives the room
        // devices in different states, one for each of the open, closed and offline counts.
        Map<String, Object> fan = TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "ELECTRIC_FAN", "Fan");
        ((Map<String, Object>) fan.get("deviceAttr")).put("action", "1");
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "SOCKET", "Socket").put("runStatus", "1");
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "TV", "TV");
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "SCENE_PANEL_THREE", "Panel");
        TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "LAMP", "Locked").put("ctrlPriv", "1");
        TvboxHandler.addDevice(world.server.data, world.familyId, "MASTER_BEDROOM", "LAMP", "Bedside");

        RoomView view = new RoomView();
        // The provider is the real implementation, so the load and the commands go through the
        // world's server rather than canned data.
        HomeRealEstatePresenterImpl presenter = new HomeRealEstatePresenterImpl(new HomeRealEstateProviderImpl(), view);
        presenter.loadHomeDev(world.familyId, "LIVING_ROOM", world.globalId);
        // The devices field is set only by refresh, so non-null means the load has finished.
        ServicesWorld.until(() -> view.devices != null);
        // Six living-room devices minus TV, Panel and Locked leave Lamp, Fan and Socket, with one
        // counted in each state.
        assertEquals(3, view.devices.size());
        assertEquals("open 1 close 1 offline 1", view.counts);

        // The lamp was added first and heads the list, and its command list comes from the
        // server's device record.
        FamilyDeviceVo lamp = view.devices.get(0);
        // Command index 1 of the lamp sets its stored action to "1". The last argument, 0, is the
        // list position that changeDevStaus echoes back as "changed 0".
        presenter.sendCommandToBox(world.familyId, new Gson().toJson(lamp.getActionCmds().get(1)), "HOME_CONTROLL_ACTION", 0);
        ServicesWorld.until(() -> view.seen.contains("changed 0"));
        // Index 0 of the family's stored devices is the lamp, the first one added.
        Map<String, Object> stored = world.server.data.familyDevices.get(world.familyId).get(0);
        assertEquals("1", ((Map<String, Object>) stored.get("deviceAttr")).get("action"));

        // Marks the family's box as offline on the server, so the next command cannot be carried
        // out.
        world.server.data.families.get(world.familyId).put("boxOnline", false);
        presenter.sendCommandToBox(world.familyId, new Gson().toJson(lamp.getActionCmds().get(0)), "HOME_CONTROLL_ACTION", 0);
        // With the box offline, the view gets the timeout toast instead of a position change.
        ServicesWorld.until(() -> view.seen.contains("控制超时，请重试！"));
    }

    /**
     * Only refresh, setDevStausNum, changeDevStaus and showToast keep anything. Every other
     * contract method does nothing or returns null or "".
     */
    private static class RoomView implements IHomeRealEstateContract {
        /**
         * These fields are written from the presenter's callbacks and polled by the test thread,
         * hence the copy-on-write list and the volatile fields.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();
        volatile List<FamilyDeviceVo> devices;
        volatile String counts;

        @Override public void refresh(List<FamilyDeviceVo> data) { devices = data; }
        @Override public void setDevStausNum(int open, int close, int offline) { counts = "open " + open + " close " + close + " offline " + offline; }
        @Override public void changeDevStaus(int position) { seen.add("changed " + position); }
        @Override public void showToast(String msg) { seen.add(msg); }
        @Override public void setMap(Map<String, Integer> map) { }
        @Override public void swichLast() { }
        @Override public void swichStart() { }
        @Override public Monitor getMonitor() { return null; }
        @Override public void showOperaView() { }
        @Override public void hideOperaView() { }
        @Override public void showMonitor() { }
        @Override public void hideMonitor() { }
        @Override public void showSwitchBtn() { }
        @Override public void hideSwitchBtn() { }
        @Override public void setRoomName(String name) { }
        @Override public String getRoomName(String label) { return ""; }
        @Override public void showSurfaceView() { }
        @Override public void hideSurfaceView() { }
        @Override public SurfaceView getSurfaceView() { return null; }
        @Override public void loadStatusBarTheme() { }
        @Override public void activityStart(Intent intent) { }
        @Override public Context getActivityContext() { return null; }
        @Override public void finishActivity() { }
        @Override public void finishActivityWithResult(int resultCode, Intent resultIntent) { }
        @Override public void showLoading() { }
        @Override public void cancelLoading() { }
    }
}
