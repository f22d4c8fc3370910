/*
 * Runs the sleep band's cloud calls against a local stub server seeded with a product catalogue, a
 * band and a sleep box bound to the same phone, and a signed-in session. The server is started
 * once for the class and stopped after all tests, and the test writes its fixtures into
 * server.data before any call reads them. The day summary is built from two stored band records
 * and checked field by field against their averages and sums. The sleep box then links the band's
 * MAC, and the link list is read back to confirm the MAC and status.
 */
package com.calsalio.open;

import static com.calsalio.open.OpenCloud.PHONE;
import static com.calsalio.open.OpenCloud.call;
import static com.calsalio.open.OpenCloud.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.open.OpenCloud.Answer;
import com.calsalio.open.sdk.sleepble.api.HetSleepBoxApi;
import com.calsalio.open.sdk.sleepble.api.HetSleepLaceReportApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midelia.zhwy.StubAll;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StubData;
import server.StubServer;

/** The sleep band's cloud side: the day's summary of its records, and the sleep box's linked bands. */
@RunWith(RobolectricTestRunner.class)
public class SleepCloudJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds one record in the JSON shape the stub keeps under cloudSleepRecords. The time is in
     * epoch milliseconds, and wake is a per-record flag that the summary counts.
     */
    private static JsonObject record(int heart, int breath, int turns, int wake, long time) {
        JsonObject record = new JsonObject();
        record.addProperty("heartRate", heart);
        record.addProperty("breathRate", breath);
        record.addProperty("turnOver", turns);
        record.addProperty("wake", wake);
        record.addProperty("time", time);
        return record;
    }

    @Test
    public void theDaySummaryComesFromTheBandsRecords() throws Exception {
        StubData data = server.data;
        OpenCloud.catalogue(data);
        OpenCloud.device(data, "band-1", "C0FFEE000001", 2001, PHONE);
        OpenCloud.device(data, "box-1", "C0FFEE000002", 2001, PHONE);
        signIn(data, PHONE, "");
        // Both records are placed one and two seconds before now, so they normally fall on the
        // same calendar day that is formatted below.
        long now = System.currentTimeMillis();
        List<JsonObject> records = new ArrayList<>();
        records.add(record(60, 14, 2, 0, now - 2000));
        records.add(record(64, 16, 3, 1, now - 1000));
        data.cloudSleepRecords.put("band-1", records);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // 480 * 60000 ms is an offset of eight hours. The formatted date and the 480 passed to
        // getSummaryDayData both use this offset, so the day requested is the records' day in that
        // zone.
        day.setTimeZone(new java.util.SimpleTimeZone(480 * 60000, "zone"));

        Answer summary = call(cb -> HetSleepLaceReportApi.getInstance().getSummaryDayData(cb, "band-1", day.format(new Date(now)), 480));
        assertTrue(summary.data, summary.ok);
        JsonObject vo = new JsonParser().parse(summary.data).getAsJsonObject().getAsJsonObject("dreamUDayDataVO");
        // 62 is the mean of the two heart rates (60 + 64) / 2. The turn-over count of 5 is 2 + 3,
        // and the single light wake comes from the one record whose wake flag is 1.
        assertEquals(62, vo.get("heartRate").getAsInt());
        assertEquals(5, vo.get("turnOverTimes").getAsInt());
        assertEquals(1, vo.get("lightWakeTimes").getAsInt());
        // A day that has no stored records does not answer ok; it returns the error code 100022404
        // instead.
        assertEquals(100022404, (int) call(cb -> HetSleepLaceReportApi.getInstance().getSummaryDayData(cb, "band-1", "2001-01-01", 480)).code);

        // Status "1" is stored against the band's MAC for the box, and it comes back unchanged as
        // the first entry of the box's link list.
        assertTrue(call(cb -> HetSleepBoxApi.getInstance().updateMacstatus(cb, "box-1", "C0FFEE000001", "1")).ok);
        JsonObject link = new JsonParser().parse(call(cb -> HetSleepBoxApi.getInstance().getLinkmacList(cb, "box-1")).data)
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("C0FFEE000001", link.get("mac").getAsString());
        assertEquals("1", link.get("status").getAsString());
    }
}
