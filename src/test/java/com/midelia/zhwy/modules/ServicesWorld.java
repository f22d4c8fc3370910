package com.midelia.zhwy.modules;

import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.StubAll;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.IntranetBox;
import server.StubServer;
import server.TvboxHandler;

/** The stub server, a logged-in householder of house 1-101 in project P1 with a family there, and waiting. */
public final class ServicesWorld {
    public static final String PHONE = "13900000021";
    public static final String PROJECT = "P1";
    public static final String HOUSE = "1-101";

    public final StubServer server;
    public final String globalId;
    public final String familyId;

    private ServicesWorld(StubServer server, String globalId, String familyId) {
        this.server = server;
        this.globalId = globalId;
        this.familyId = familyId;
    }

    /** Starts the server (the app's REST clients are made anew for it) and stores the login as the login screen does. */
    public static ServicesWorld start() throws Exception {
        StubServer server = StubAll.create();
        server.start();
        for (Field field : SelrorelFactory.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Returns the account's global id, which keys its houses below.
        String globalId = server.data.addAccount(PHONE, "abc123");
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("id", "H1");
        house.put("houseId", "101");
        house.put("houseNum", HOUSE);
        house.put("projectId", PROJECT);
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        server.data.houses.put(globalId, houses);
        // The stub server maps login token token-21 to the phone, and the app sends it as its
        // OPEN_ID.
        server.data.tokens.put("token-21", PHONE);
        PreferencesLoader.getAppPreferences().put("OPEN_ID", "token-21");
        // Adds a family for the house and returns its id.
        String familyId = TvboxHandler.addFamily(server.data, PROJECT, HOUSE, "Home");

        CustLoginVo cust = new CustLoginVo();
        cust.setGlobalId(globalId);
        cust.setMobile(PHONE);
        cust.setAuthModules(new ArrayList<>(java.util.Arrays.asList("property")));
        UserHouseVo houseVo = new UserHouseVo();
        houseVo.setId("H1");
        houseVo.setHouseId("101");
        houseVo.setHouseNum(HOUSE);
        houseVo.setProjectId(PROJECT);
        houseVo.setType("1");
        List<UserHouseVo> houseList = new ArrayList<>();
        houseList.add(houseVo);
        LoginUserExtVo user = new LoginUserExtVo();
        user.setCustLoginVo(cust);
        user.setUserHouseList(houseList);
        user.setUserHouseVo(houseVo);
        user.setId("H1");
        // The global id followed by "-101", the house id.
        user.setUserId(globalId + "-101");
        user.setProjectId(PROJECT);
        user.setHouseholdType("1");
        PreferencesProvider.setUserInfo(user);
        return new ServicesWorld(server, globalId, familyId);
    }

    /** Runs the main looper until the condition holds (work on io threads included); fails after 30 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 1500 rounds of 20 ms make the 30 s.
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the screens' pending main-looper work run (click guards included), then stops the server. */
    public void stop() {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Waits until a UdpHelper receiver listens on the app's port 43608: it binds on its own thread, and a reply before that is lost. */
    public static void untilUdpReceiverListens() throws InterruptedException {
        // A receiver thread whose stack is inside receive has its socket bound.
        until(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(thread ->
                thread.getKey().getClass().getName().endsWith("UdpHelper$UdpReceiver")
                        && java.util.Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getMethodName().equals("receive"))));
    }

    /**
     * Ends every UdpHelper receiver in this process (other tests' applications' too) so that the app's port 43608
     * is free, and lets this application's UdpHelper be made anew.
     */
    public static void releaseUdpReceivers() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getClass().getName().endsWith("UdpHelper$UdpReceiver") || !thread.isAlive()) {
                continue;
            }
            // The receiver is an inner class, so its UdpHelper is reached through this$0. Setting
            // "start" to false ends the receiving loop.
            Field outer = thread.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Object helper = outer.get(thread);
            Field start = helper.getClass().getDeclaredField("start");
            start.setAccessible(true);
            start.set(helper, false);
            // An empty datagram to the port wakes a blocked receive so that the thread sees the
            // flag. This is tried up to 50 times, joining for 100 ms each.
            for (int i = 0; i < 50 && thread.isAlive(); i++) {
                try (java.net.DatagramSocket wake = new java.net.DatagramSocket()) {
                    wake.send(new java.net.DatagramPacket(new byte[0], 0, java.net.InetAddress.getLoopbackAddress(), IntranetBox.APP_PORT));
                }
                thread.join(100);
            }
        }
        // A successful bind of the port shows it is free. This waits up to about 5 s.
        for (int i = 0; i < 50; i++) {
            try (java.net.DatagramSocket probe = new java.net.DatagramSocket(IntranetBox.APP_PORT)) {
                break;
            } catch (java.net.SocketException held) {
                Thread.sleep(100); // until the receivers' sockets are closed (another program may hold the port a while)
            }
        }
        // Clears the singleton so that the next use makes a new UdpHelper.
        Field instance = com.midelia.zhwy.modules.control.utils.UdpHelper.class.getDeclaredField("udpHelper");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
