/*
 * Calls the clife sleep and wisdom-box endpoints through the app's HTTP API classes and checks
 * what a stub cloud, started once for the class, answers. Before each test the catalogue is reset,
 * stored box days and sleep records are cleared, and PHONE is signed in; after each test the token
 * is cleared. Devices and sleep samples are put straight into the stub's data, while box days are
 * uploaded through the API. OpenCloud.call blocks until each callback has fired, so every
 * assertion sees a finished answer.
 */
package com.calsalio.open;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.sdk.sleepble.api.HetSleepBoxApi;
import com.google.gson.JsonObject;
import com.midelia.zhwy.modules.clife.bean.BoxRecordListBean;
import com.midelia.zhwy.modules.clife.bean.DataBean;
import com.midelia.zhwy.modules.clife.bean.HetTreeMap;
import com.midelia.zhwy.modules.clife.bean.MacListBean;
import com.midelia.zhwy.modules.clife.bean.MettressDefaultBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.midelia.zhwy.StubAll;
import server.StubData;
import server.StubServer;

import static com.calsalio.open.OpenCloud.PHONE;
import static com.calsalio.open.OpenCloud.call;
import static com.calsalio.open.OpenCloud.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device cloud's smart-home sleep services as the clife screens ask for them. */
@RunWith(RobolectricTestRunner.class)
public class ClifeSleepCloudTest {
    /**
     * Shared by every test in the class; its data is reset per test in setUp rather than by
     * restarting the server.
     */
    private static StubServer server;
    private StubData data;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        data = server.data;
        OpenCloud.catalogue(data);
        data.cloudBoxDays.clear();
        data.cloudSleepRecords.clear();
        // The setup fails unless sign-in succeeds, so every call made afterwards carries PHONE's
        // token.
        assertTrue(signIn(data, PHONE, "").ok);
    }

    @After
    public void signOut() {
        TokenManager.getInstance().clearAuth();
    }

    /**
     * Returns the answer without checking it, so each test asserts success or failure itself.
     */
    private static OpenCloud.Answer upload(String box, String day, String temperature, String humidity) throws Exception {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("deviceId", box);
        params.put("dataTime", day);
        params.put("temperature", temperature);
        params.put("humidity", humidity);
        return call(cb -> HetHttpApi.getInstance().hetPost("v1/app/clife/wisdomBox/uploadDayData", params, cb));
    }

    /**
     * Fetches one page of days and fails with the server's text if the call did not succeed, then
     * parses it into BoxRecordListBean; pages are counted from 1.
     */
    private static BoxRecordListBean page(String box, int index, int rows) throws Exception {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("deviceId", box);
        params.put("pageIndex", index);
        params.put("pageRows", rows);
        OpenCloud.Answer answer = call(cb -> HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataPageList", params, cb));
        assertTrue(answer.data, answer.ok);
        return GsonUtil.getInstance().toObject(answer.data, BoxRecordListBean.class);
    }

    @Test
    public void boxDaysHaveTheirLevelAndComePagedNewestFirst() throws Exception {
        OpenCloud.device(data, "box-1", "AABBCCDDEE10", 1001, PHONE);
        assertTrue(upload("box-1", "2026-03-01", "22", "50").ok);   // 优
        assertTrue(upload("box-1", "2026-03-02", "27", "65").ok);   // 良
        // The unpadded date still makes a day of its own; it is listed third, between 03-04 and
        // 03-02.
        assertTrue(upload("box-1", "2026-3-3", "16", "75").ok);     // 中
        assertTrue(upload("box-1", "2026-03-04", "33", "90").ok);   // 差
        assertTrue(upload("box-1", "2026-03-05", "5", "50").ok);    // 糟
        // a day reported again replaces the earlier report
        assertTrue(upload("box-1", "2026-03-01", "19", "35").ok);   // 良

        // Five days, not six, because 03-01 was replaced; at 3 rows a page, page 1 holds 03-05,
        // 03-04 and 03-03 and page 2 holds 03-02 and 03-01, whose level is now 良 from its second
        // report.
        BoxRecordListBean first = page("box-1", 1, 3);
        assertEquals(5, first.getTotalRows());
        assertEquals(3, first.getDataList().size());
        assertEquals("2026-03-05", first.getDataList().get(0).getDataTime());
        assertEquals("糟", first.getDataList().get(0).getLevel());
        assertEquals("差", first.getDataList().get(1).getLevel());
        assertEquals("中", first.getDataList().get(2).getLevel());
        BoxRecordListBean second = page("box-1", 2, 3);
        assertEquals(2, second.getDataList().size());
        assertEquals("良", second.getDataList().get(0).getLevel());
        assertEquals("2026-03-01", second.getDataList().get(1).getDataTime());
        assertEquals("良", second.getDataList().get(1).getLevel());
        // Past the last page the list is empty, while the call itself still succeeds.
        assertTrue(page("box-1", 3, 3).getDataList().isEmpty());

        TreeMap<String, Object> day = new TreeMap<>();
        day.put("deviceId", "box-1");
        day.put("dataTime", "2026-03-02");
        // A single day's detail answers with the stored temperature and humidity strings and the
        // level derived from them.
        OpenCloud.Answer detail = call(cb -> HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataDetail", day, cb));
        DataBean bean = GsonUtil.getInstance().toObject(detail.data, DataBean.class);
        assertEquals("27", bean.getTemperature());
        assertEquals("65", bean.getHumidity());
        assertEquals("良", bean.getLevel());

        day.put("dataTime", "2026-02-28");
        // A day with no report fails with code 100022404, the same code the mattress test expects
        // for an empty night.
        assertEquals(100022404, (int) call(cb -> HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataDetail", day, cb)).code);
        // another account's box is not to be read
        OpenCloud.device(data, "box-2", "AABBCCDDEE11", 1001, OpenCloud.FRIEND);
        TreeMap<String, Object> other = new TreeMap<>();
        other.put("deviceId", "box-2");
        other.put("pageIndex", 1);
        other.put("pageRows", 7);
        // box-2 belongs to FRIEND while PHONE is signed in, so its page list is refused.
        assertFalse(call(cb -> HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataPageList", other, cb)).ok);
    }

    /**
     * Stores a sleep sample straight in the stub: time is read as UTC "yyyy-MM-dd HH:mm" and kept
     * as epoch millis, and the device's list is created on first use.
     */
    private void record(String device, String time, int heart, int breath, int turns) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject record = new JsonObject();
        record.addProperty("heartRate", heart);
        record.addProperty("breathRate", breath);
        record.addProperty("turnOver", turns);
        record.addProperty("wake", 0);
        record.addProperty("time", format.parse(time).getTime());
        data.cloudSleepRecords.computeIfAbsent(device, id -> new CopyOnWriteArrayList<>()).add(record);
    }

    @Test
    public void aNightRunsFromEightInTheEveningToNoon() throws Exception {
        OpenCloud.device(data, "bed-1", "AABBCCDDEE20", 2001, PHONE);
        record("bed-1", "2026-03-01 19:59", 99, 30, 9);   // the evening before: not that night
        record("bed-1", "2026-03-01 23:00", 60, 14, 1);
        record("bed-1", "2026-03-02 03:00", 56, 12, 0);
        record("bed-1", "2026-03-02 07:30", 64, 16, 2);
        record("bed-1", "2026-03-02 12:00", 80, 20, 5);   // noon: the next day

        // Night of 2026-3-1 at offset 0: samples from 20:00 that day up to, but not including,
        // 12:00 the next day count, so 23:00, 03:00 and 07:30 are in while 19:59 and 12:00 are
        // out.
        TreeMap<String, String> params = HetTreeMap.getMattressDetailData("bed-1", "2026-3-1", "0", "0");
        OpenCloud.Answer answer = call(cb -> HetHttpApi.getInstance().hetGet("/v1/app/csleep/mattress/getMattressDetailData", params, cb));
        assertTrue(answer.data, answer.ok);
        MettressDefaultBean night = GsonUtil.getInstance().toObject(answer.data, MettressDefaultBean.class);
        // Worked from those three samples: heart (60+56+64)/3 = 60 and breath (14+12+16)/3 = 14,
        // while for turn-overs the value checked is 3, which is the sum 1+0+2.
        assertEquals(3, night.getHeartRate().getList().size());
        assertEquals(60, night.getHeartRate().getAvgValue());
        assertEquals(14, night.getBreathRate().getAvgValue());
        assertEquals(3, night.getTurnOverTimes().getAvgValue());
        // Keys are formatted to the second and listed in time order, so index 2 is the 07:30
        // sample with breath 16.
        assertEquals("2026-03-01 23:00:00", night.getHeartRate().getList().get(0).getKey());
        assertEquals("16", night.getBreathRate().getList().get(2).getValue());

        // the same night seen eight hours east starts at 12:00 UTC
        TreeMap<String, String> east = HetTreeMap.getMattressDetailData("bed-1", "2026-03-02", "480", "0");
        // The "480" offset is in minutes: the 2026-03-02 night runs from 12:00 UTC to 04:00 UTC on
        // 03-03, so only the 12:00 sample falls in, and its key is shown in local time as 20:00.
        OpenCloud.Answer eastNight = call(cb -> HetHttpApi.getInstance().hetGet("/v1/app/csleep/mattress/getMattressDetailData", east, cb));
        MettressDefaultBean bean = GsonUtil.getInstance().toObject(eastNight.data, MettressDefaultBean.class);
        assertEquals(1, bean.getHeartRate().getList().size());
        assertEquals("2026-03-02 20:00:00", bean.getHeartRate().getList().get(0).getKey());

        TreeMap<String, String> empty = HetTreeMap.getMattressDetailData("bed-1", "2026-03-05", "0", "0");
        // No samples fall inside that night, so the call fails with the same code as a missing box
        // day.
        assertEquals(100022404, (int) call(cb -> HetHttpApi.getInstance().hetGet("/v1/app/csleep/mattress/getMattressDetailData", empty, cb)).code);
    }

    @Test
    public void aBoxListsItsLinkedDevicesWithWhatTheyAre() throws Exception {
        // box-3 is the box; band-3 is product 2001 in the catalogue and is the device that the
        // first link points to by its mac.
        StubData.CloudDevice box = OpenCloud.device(data, "box-3", "AABBCCDDEE30", 1001, PHONE);
        OpenCloud.device(data, "band-3", "AABBCCDDEE31", 2001, PHONE);
        JsonObject link = new JsonObject();
        link.addProperty("mac", "AABBCCDDEE31");
        link.addProperty("status", "1");
        box.links.add(link);
        JsonObject unknown = new JsonObject();
        unknown.addProperty("mac", "AABBCCDDEE99");
        unknown.addProperty("status", "0");
        box.links.add(unknown);

        // Two links go in and two entries come out, in link order: the known mac gets its
        // product's name, type id 6 and status 1, while the unknown mac still appears with status
        // 0 and no subtype name.
        OpenCloud.Answer answer = call(cb -> HetSleepBoxApi.getInstance().getLinkmacList(cb, "box-3"));
        assertTrue(answer.data, answer.ok);
        MacListBean list = GsonUtil.getInstance().toObject(answer.data, MacListBean.class);
        assertEquals(2, list.getData().size());
        assertEquals("Sleep band", list.getData().get(0).getDeviceSubtypeName());
        assertEquals(6, list.getData().get(0).getDeviceTypeId());
        assertEquals(1, list.getData().get(0).getStatus());
        assertEquals(0, list.getData().get(1).getStatus());
        assertEquals(null, list.getData().get(1).getDeviceSubtypeName());
    }
}
