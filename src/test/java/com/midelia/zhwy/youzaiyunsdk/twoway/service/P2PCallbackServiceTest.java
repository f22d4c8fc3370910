/*
 * Robolectric tests for P2PCallbackService and the gateway parsers, checked through the events
 * they post on LoveBus. Before each test an anonymous listener with one Otto @Subscribe method per
 * event type is registered, and it appends every event to events; await polls that list while
 * idling the main looper. Two tests start the real service against XCloud, one feeding it
 * subscriptions, messages and an online change, one calling its callback directly with a login
 * failure. The last test runs Lamp and Camera dealAction on JSON reports, and ParseJsonUtil on a
 * report with no devices.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.DeviceStateBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.LoginResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.StorageBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.ParseJsonUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.AlarmCloseBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.HistoryBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.LampBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.gateway.Camera;
import com.midelia.zhwy.youzaiyunsdk.twoway.gateway.Lamp;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Constant;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Md5Util;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.selrorel.lib.core.LoveBus;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import Studio.Core.XLinkService.XCloud;

/** The P2P service logs in to the XLink cloud and turns its messages into bus events. */
@RunWith(RobolectricTestRunner.class)
public class P2PCallbackServiceTest {
    /**
     * Filled by the listener's handlers in arrival order; await iterates over a copy, so an event
     * added during a pass cannot break the loop.
     */
    private final List<Object> events = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void login(LoginResultBus e) {
            events.add(e);
        }

        @Subscribe
        public void subscribeNow(SubscribeXLinkBus e) {
            events.add(e);
        }

        @Subscribe
        public void subscribed(SubscribeResultBus e) {
            events.add(e);
        }

        @Subscribe
        public void state(DeviceStateBus e) {
            events.add(e);
        }

        @Subscribe
        public void lamp(LampBus e) {
            events.add(e);
        }

        @Subscribe
        public void alarm(AlarmCloseBus e) {
            events.add(e);
        }

        @Subscribe
        public void storage(StorageBus e) {
            events.add(e);
        }

        @Subscribe
        public void history(HistoryBus e) {
            events.add(e);
        }
    };

    @Before
    public void listen() {
        // Registered before each test and unregistered after it, so one test's listener does not
        // collect the next test's events.
        LoveBus.getLovelySeat().register(listener);
    }

    @After
    public void stopListening() {
        LoveBus.getLovelySeat().unregister(listener);
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Class<T> type, int index) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            int seen = 0;
            for (Object event : new ArrayList<>(events)) {
                // seen is compared before it is incremented: with index 1 the first match tests 0
                // == 1 and the second tests 1 == 1.
                if (type.isInstance(event) && seen++ == index) {
                    return (T) event;
                }
            }
            Thread.sleep(20);
        }
        // The message lists every event seen, to show what arrived in its place.
        throw new AssertionError("no " + type.getSimpleName() + " #" + index + " in " + events);
    }

    @Test
    public void serviceLogsInAndDeliversSubscriptionsStatesAndGatewayReports() throws Exception {
        // Registers YZY0001 with the MD5 of "pass1234", which the second subscription below
        // matches.
        XCloud.addDevice("YZY0001", Md5Util.md5("pass1234"), 261, 39);
        // The helper is made lazily without a lock; made here first, the service's main and
        // login threads share it.
        XLinkHelper.getIntance();
        ServiceController<P2PCallbackService> service = Robolectric.buildService(P2PCallbackService.class).create().startCommand(0, 1);

        assertTrue(await(LoginResultBus.class, 0).isSuccess());
        // After a successful login the service asks for subscription with a SubscribeXLinkBus.
        await(SubscribeXLinkBus.class, 0);

        // A wrong MD5 is refused: the result reads "false" and its JSON still names the product
        // uid.
        XLinkHelper.getIntance().subscribeXLink("YZY0001", Md5Util.md5("wrong"));
        SubscribeResultBus refused = await(SubscribeResultBus.class, 0);
        assertEquals("false", refused.getSubScribeState());
        assertTrue(refused.getResult().contains("\"product_uid\":\"YZY0001\""));

        XLinkHelper.getIntance().subscribeXLink("YZY0001", Md5Util.md5("pass1234"));
        SubscribeResultBus accepted = await(SubscribeResultBus.class, 1);
        assertEquals("true", accepted.getSubScribeState());
        assertTrue(accepted.getResult().contains("\"product_id\":261"));
        // The accepted subscription also brings the first state event, online with statu 1.
        DeviceStateBus online = await(DeviceStateBus.class, 0);
        assertEquals("YZY0001", online.getDevice_uid());
        assertEquals(1, online.getStatu());

        // A "set" to the lamp behind the gateway comes back as the lamp's reported state.
        XLinkHelper.getIntance().postXLinkMessage("YZY0001", "{\"msg_id\":\"1\",\"msg_type\":\"set\",\"device_id\":\"YZY0001\","
                + "\"device_type\":261,\"devices\":[{\"device_id\":\"YZY0001\",\"device_type\":\"13\","
                + "\"services\":{\"power_switch\":{\"on_off\":0}}}]}");
        LampBus lamp = await(LampBus.class, 0);
        assertEquals("13", lamp.getSonDevice_type());
        assertEquals("YZY0001", lamp.getGateway_uid());
        assertEquals(0, lamp.getIsOpen());

        // Taking the device offline in XCloud yields a second state event with statu 0.
        XCloud.setOnline("YZY0001", false);
        assertEquals(0, await(DeviceStateBus.class, 1).getStatu());
        service.destroy();
    }

    @Test
    public void aWrongPasswordIsNotTriedAgain() throws Exception {
        XLinkHelper.getIntance();
        ServiceController<P2PCallbackService> service = Robolectric.buildService(P2PCallbackService.class).create().startCommand(0, 1);
        assertTrue(await(LoginResultBus.class, 0).isSuccess());

        // Calls the service's callback directly with the login-fail code and the password-error
        // status, as the cloud would.
        service.get().xcloudMsgCallBack(Constant.XCLOUDMSG_LOGINFAIL, Constant.LOGINSTATUS_PSSWDERR, 0, "", 0);
        assertFalse(await(LoginResultBus.class, 1).isSuccess());
        // Waits and idles, then expects exactly two login results: the first success and this
        // failure, with no retry after it.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2, events.stream().filter(e -> e instanceof LoginResultBus).count());
        service.destroy();
    }

    @Test
    public void gatewayReportsBecomeLampAlarmStorageAndHistoryEvents() {
        // Lamp on: the shared power_switch rule and the type 13 rule each post once.
        new Lamp().dealAction("{\"msg_id\":\"2\",\"device_id\":\"GW1\",\"device_type\":39,\"devices\":["
                + "{\"device_id\":\"L1\",\"device_type\":\"13\",\"services\":{\"power_switch\":\"{\\\"on_off\\\":1}\"}},"
                + "{\"device_id\":\"A1\",\"device_type\":\"10\",\"services\":{\"buzzer_alarm\":\"{\\\"alarm\\\":1}\"}}]}");
        // A camera report carrying a storage service and a get_video_record list of two files.
        new Camera().dealAction("{\"msg_id\":\"3\",\"device_id\":\"CAM1\",\"device_type\":12,\"devices\":["
                + "{\"device_id\":\"CAM1\",\"device_type\":\"12\",\"services\":{\"storage\":\"{}\","
                + "\"get_video_record\":\"[{\\\"file_name\\\":\\\"a.mp4\\\"},{\\\"file_name\\\":\\\"b.mp4\\\"}]\"}}]}");
        // Delivers anything the parsers posted through the main looper before the checks.
        ShadowLooper.idleMainLooper();

        List<LampBus> lamps = new ArrayList<>();
        for (Object event : events) {
            if (event instanceof LampBus) {
                lamps.add((LampBus) event);
            }
        }
        // Two lamp events for one lamp: the first carries the lamp's uid, the second its type and
        // gateway.
        assertEquals(2, lamps.size());
        assertEquals("L1", lamps.get(0).getSonDevice_uid());
        assertEquals("13", lamps.get(1).getSonDevice_type());
        assertEquals("GW1", lamps.get(1).getGateway_uid());
        // findFirst().get() throws NoSuchElementException if no such event was posted, which fails
        // the test.
        AlarmCloseBus alarm = (AlarmCloseBus) events.stream().filter(e -> e instanceof AlarmCloseBus).findFirst().get();
        assertEquals(1, alarm.getAlarm());
        assertEquals("GW1", alarm.getGateway_uid());
        StorageBus storage = (StorageBus) events.stream().filter(e -> e instanceof StorageBus).findFirst().get();
        assertEquals("CAM1", storage.getGateway_uid());
        HistoryBus history = (HistoryBus) events.stream().filter(e -> e instanceof HistoryBus).findFirst().get();
        assertEquals(2, history.getGet_video_record().size());
        assertEquals("b.mp4", history.getGet_video_record().get(1).getFile_name());

        // A report without devices is dropped.
        assertNull(ParseJsonUtil.parseJson("{\"msg_id\":\"4\",\"device_id\":\"GW1\"}"));
    }
}
