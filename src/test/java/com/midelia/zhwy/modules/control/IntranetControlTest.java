package com.midelia.zhwy.modules.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.control.utils.IntranetControlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.IntranetBox;
import server.TvboxHandler;

/**
 * The UDP frames to the family's box on the local network: the query that finds it, a device command (with a
 * temperature when it has one), and the box's answers handed to the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntranetControlTest {
    private ServicesWorld world;
    private IntranetBox box;

    @Before
    public void setUp() throws Exception {
        // Receivers are released both before start and after stop, so each test begins without a
        // UDP receiver left open by an earlier one.
        ServicesWorld.releaseUdpReceivers();
        world = ServicesWorld.start();
        Context app = RuntimeEnvironment.getApplication();
        // The helper is given a connected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        box = new IntranetBox(world.server.data, world.familyId, "Box1");
        // the helper lives as long as the process; this test's application is a new one
        Field instance = IntranetControlHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static makes the next getInstance build a helper for this test's
        // application, not reuse an earlier one.
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        box.close();
        world.stop();
        ServicesWorld.releaseUdpReceivers();
    }

    /** The control data as the web page sends it (its JSON written plainly, '=' and all). */
    private static String control(Map<String, Object> cmd, String custGlobalId) {
        JsonObject data = new JsonObject();
        data.addProperty("cmdJson", new GsonBuilder().disableHtmlEscaping().create().toJson(cmd));
        data.addProperty("custGlobalId", custGlobalId);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(data);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBoxIsFoundThenCarriesOutTheCommandFrames() throws Exception {
        Map<String, Object> lamp = TvboxHandler.addDevice(world.server.data, world.familyId, "LIVING_ROOM", "LAMP", "Lamp");
        List<Map<String, Object>> cmds = (List<Map<String, Object>>) lamp.get("actionCmds");
        String gid = (String) lamp.get("deviceGlobalId");
        // The callback adds to this list while the test polls its size.
        List<String> answers = new CopyOnWriteArrayList<>();
        IntranetControlHelper helper = IntranetControlHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setCallBackFunction(answers::add);
        // Searching before the receiver listens could lose the box's answer to the query.
        ServicesWorld.untilUdpReceiverListens();

        helper.searIntranetDevice(world.familyId);
        ServicesWorld.until(() -> !answers.isEmpty());
        // The first answer is the search result, "true" when a box replied.
        assertEquals("true", answers.get(0));
        assertTrue(helper.hasIntranetDevices());
        assertEquals("qip", box.frames().get(0));

        // "cmd" plus the command from its '=' through its '#', then "_" and the customer
        helper.sendData(control(cmds.get(1), world.globalId));
        ServicesWorld.until(() -> answers.size() == 2);
        assertEquals("cmd=" + gid + ":ON#_" + world.globalId, box.frames().get(1));
        assertEquals("suc", new Gson().fromJson(answers.get(1), JsonObject.class).get("code").getAsString());
        // The box stores the ON command as action "1" on the lamp.
        assertEquals("1", ((Map<String, Object>) lamp.get("deviceAttr")).get("action"));

        // a command with a temperature is sent whole, the temperature last
        Map<String, Object> warm = new java.util.LinkedHashMap<>(cmds.get(1));
        warm.put("temperature", "26");
        helper.sendData(control(warm, world.globalId));
        ServicesWorld.until(() -> answers.size() == 3);
        assertEquals("cmddev=" + gid + ":ON#_" + world.globalId + "_26", box.frames().get(2));
        assertEquals("26", ((Map<String, Object>) lamp.get("deviceAttr")).get("temperature"));

        // a command the box has not learned is answered as failed
        Map<String, Object> unknown = new java.util.LinkedHashMap<>(cmds.get(1));
        unknown.put("completeCmd", "dev=nothing:ON#");
        helper.sendData(control(unknown, world.globalId));
        ServicesWorld.until(() -> answers.size() == 4);
        assertEquals("fail", new Gson().fromJson(answers.get(3), JsonObject.class).get("code").getAsString());
    }
}
