package com.midelia.zhwy.modules.clife;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.model.DeviceModel;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.fragment.DataReportOfWeekFragment;
import com.midelia.zhwy.mvp.DataReportActivity;
import com.midelia.zhwy.widget.CircularSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The box's records, the sleep screens, the QR code, the humidifier and light screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CLifeScreensJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClifeCloud.start();
        CLifeDeviceJobsTest.signIn(server.data);
    }

    @After
    public void tearDown() {
        HetSdk.getInstance().logout();
        ClifeCloud.stop(server);
    }

    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private void boxDay(StubData.CloudDevice box, String day, String temperature, String humidity, String level) {
        JsonObject record = new JsonObject();
        record.addProperty("dataTime", day);
        record.addProperty("temperature", temperature);
        record.addProperty("humidity", humidity);
        record.addProperty("level", level);
        record.addProperty("dataSource", "智慧盒子");
        server.data.cloudBoxDays.computeIfAbsent(box.deviceId, id -> new CopyOnWriteArrayList<>()).add(record);
    }

    @Test
    public void theBoxRecordsListItsDaysAndOpenOne() throws Exception {
        StubData.CloudDevice box = ClifeCloud.device(server.data, "box-1", "AABBCCDD0101", 2801);
        boxDay(box, day(1), "22", "50", "优");
        boxDay(box, day(2), "27", "65", "良");
        DeviceModel model = CLifeDeviceJobsTest.model(box, "盒子", "卧室");
        CLifeBoxReCordActivity records = ClifeCloud.screen(CLifeBoxReCordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CLifeBoxReCordActivity.class).putExtra("deviceModel", model));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_record);
        ClifeCloud.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        TextView level = (TextView) list.getChildAt(0).findViewById(R.id.tv_level);
        assertEquals("优", level.getText().toString());
        assertEquals(day(1).substring(5), ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        list.getChildAt(1).findViewById(R.id.rl_container).performClick();
        Intent open = ClifeCloud.started(records, CLifeBoxReCordDetailActivity.class);
        assertEquals("良", open.getStringExtra("level"));
        CLifeBoxReCordDetailActivity detail = ClifeCloud.screen(CLifeBoxReCordDetailActivity.class, open);
        assertEquals(day(2).substring(5), ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        TextView temperature = (TextView) detail.findViewById(R.id.tv_temperature);
        ClifeCloud.until(() -> "27℃".equals(temperature.getText().toString()));
        assertEquals("65%", ((TextView) detail.findViewById(R.id.tv_humidity)).getText().toString());

        // the sleep environment index: yesterday's level and the last seven days' trend
        SleepSituationActivity situation = ClifeCloud.screen(SleepSituationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepSituationActivity.class).putExtra("deviceModel", model));
        TextView index = (TextView) situation.findViewById(R.id.tv_situation);
        LineChart chart = (LineChart) situation.findViewById(R.id.chart_sleep_situation);
        ClifeCloud.until(() -> "优".equals(index.getText().toString()) && chart.getData() != null);
        // five hidden padding points, five filler days, two real days
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
        // the first real point is the older day, under its own date: 良 (3) and one level below it
        assertEquals(3f, chart.getData().getDataSetByIndex(0).getEntryForIndex(10).getY(), 0f);
        assertEquals(2f, chart.getData().getDataSetByIndex(1).getEntryForIndex(10).getY(), 0f);
    }

    @Test
    public void aLinkedDeviceToggledOnTheBoxsListIsTheOneEnabled() throws Exception {
        StubData.CloudDevice box = ClifeCloud.device(server.data, "box-2", "AABBCCDD0102", 2801);
        ClifeCloud.device(server.data, "bed-4", "AABBCCDD0401", 601);
        JsonObject link = new JsonObject();
        link.addProperty("mac", "AABBCCDD0401");
        link.addProperty("status", 0);
        box.links.add(link);
        DeviceConnectActivity linked = ClifeCloud.screen(DeviceConnectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)
                        .putExtra("deviceModel", CLifeDeviceJobsTest.model(box, "盒子", "卧室")));
        RecyclerView list = (RecyclerView) linked.findViewById(R.id.rv_mac_list);
        ClifeCloud.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        list.getChildAt(0).findViewById(R.id.toggle_btn).performClick();
        ClifeCloud.until(() -> "1".equals(link.get("status").getAsString()));
    }

    @Test
    public void theSleepDetectorShowsTonightsAverages() throws Exception {
        StubData.CloudDevice bed = ClifeCloud.device(server.data, "bed-1", "AABBCCDD0201", 601);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US) {{ setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }}
                .format(new java.util.Date());
        int[][] minutes = {{58, 14, 1}, {62, 16, 3}};
        String[] times = {today + " 22:00", today + " 23:30"};
        for (int i = 0; i < times.length; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("heartRate", minutes[i][0]);
            record.addProperty("breathRate", minutes[i][1]);
            record.addProperty("turnOver", minutes[i][2]);
            record.addProperty("wake", 0);
            record.addProperty("time", format.parse(times[i]).getTime());
            server.data.cloudSleepRecords.computeIfAbsent(bed.deviceId, id -> new CopyOnWriteArrayList<>()).add(record);
        }
        DeviceModel model = CLifeDeviceJobsTest.model(bed, "床垫", "卧室");
        SleepDetectorActivity detector = ClifeCloud.screen(SleepDetectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepDetectorActivity.class).putExtra("data", model));
        TextView heart = (TextView) detector.findViewById(R.id.tv_heartRate);
        ClifeCloud.until(() -> "平均60次/分".equals(heart.getText().toString()));
        assertEquals("平均15次/分", ((TextView) detector.findViewById(R.id.tv_breatheRate)).getText().toString());
        assertEquals("累计4次", ((TextView) detector.findViewById(R.id.tv_rollRate)).getText().toString());
        assertEquals(2, ((LineChart) detector.findViewById(R.id.chart_heart_rate)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void theSleepDetectorPulledDownAtItsTopRefreshes() throws Exception {
        StubData.CloudDevice bed = ClifeCloud.device(server.data, "bed-2", "AABBCCDD0202", 601);
        SleepDetectorActivity detector = ClifeCloud.screen(SleepDetectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepDetectorActivity.class)
                        .putExtra("data", CLifeDeviceJobsTest.model(bed, "床垫", "卧室")));
        com.lovejjfg.powerrefresh.PowerRefreshLayout refresh = (com.lovejjfg.powerrefresh.PowerRefreshLayout)
                detector.findViewById(R.id.refresh_layout);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        long at = android.os.SystemClock.uptimeMillis();
        float[] ys = {100, 140, 1000};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + i * 10, actions[i], 200, ys[i], 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 40, android.view.MotionEvent.ACTION_UP, 200, 1000, 0));
        assertTrue(refresh.isRefreshing);
    }

    @Test
    public void aShareCodeWithNothingAfterItLeavesTheScannerOpen() throws Exception {
        CLifeQrScanActivity scan = ClifeCloud.screen(CLifeQrScanActivity.class, null);
        scan.decodeBitmap(qr("shareCode"));
        assertTrue(!scan.isFinishing());
    }

    private static String week(Calendar day, SimpleDateFormat format) {
        Calendar monday = (Calendar) day.clone();
        int weekday = monday.get(Calendar.DAY_OF_WEEK);
        monday.add(Calendar.DATE, weekday == Calendar.SUNDAY ? -6 : Calendar.MONDAY - weekday);
        String from = format.format(monday.getTime());
        monday.add(Calendar.DATE, 6);
        return from + "-" + format.format(monday.getTime());
    }

    @Test
    public void theSleepReportsWeeksRunMondayToSundayAndStopAtThisOne() throws Exception {
        DataReportActivity report = ClifeCloud.screen(DataReportActivity.class, null);
        TextView range = null;
        for (android.support.v4.app.Fragment page : report.getSupportFragmentManager().getFragments()) {
            if (page instanceof DataReportOfWeekFragment) {
                range = (TextView) page.getView().findViewById(R.id.tv_date);
            }
        }
        SimpleDateFormat days = new SimpleDateFormat("MM/dd", Locale.CHINA);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        String thisOne = week(Calendar.getInstance(), days);
        android.view.View arrows = (android.view.View) range.getParent();
        assertEquals(thisOne, range.getText().toString());
        arrows.findViewById(R.id.iv_white_toleft).performClick();
        assertEquals(week(lastWeek, days), range.getText().toString());
        arrows.findViewById(R.id.iv_white_toright).performClick();
        assertEquals(thisOne, range.getText().toString());
        arrows.findViewById(R.id.iv_white_toright).performClick();
        assertEquals("不能为未来时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(thisOne, range.getText().toString());
    }

    @Test
    public void aWeekSteppedToIsReportedByItsSundayAsTheDayIs() throws Exception {
        DataReportActivity report = ClifeCloud.screen(DataReportActivity.class, null);
        com.midelia.zhwy.widget.PickDateView picker = null;
        for (android.support.v4.app.Fragment page : report.getSupportFragmentManager().getFragments()) {
            if (page instanceof DataReportOfWeekFragment) {
                picker = (com.midelia.zhwy.widget.PickDateView) page.getView().findViewById(R.id.tv_time);
            }
        }
        List<String> heard = new java.util.ArrayList<>();
        picker.setOnLeftClickListener(heard::add);
        picker.setOnRightClickListener(heard::add);
        SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar sunday = Calendar.getInstance();
        int weekday = sunday.get(Calendar.DAY_OF_WEEK);
        sunday.add(Calendar.DATE, weekday == Calendar.SUNDAY ? -7 : Calendar.SUNDAY - weekday);
        String lastWeek = days.format(sunday.getTime());
        sunday.add(Calendar.DATE, -7);
        String weekBefore = days.format(sunday.getTime());
        picker.findViewById(R.id.iv_white_toleft).performClick();
        picker.findViewById(R.id.iv_white_toleft).performClick();
        picker.findViewById(R.id.iv_white_toright).performClick();
        assertEquals(java.util.Arrays.asList(lastWeek, weekBefore, lastWeek), heard);
    }

    @Test
    public void theHomesSleepPageShowsTheDetectorsDay() throws Exception {
        StubData.CloudDevice bed = ClifeCloud.device(server.data, "bed-3", "AABBCCDD0301", 601);
        // the day as the page asks for it, measured in the cloud's day of the user's time zone (UTC+8)
        SimpleDateFormat noon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        noon.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
        int[][] minutes = {{58, 14, 1, 0}, {62, 16, 2, 1}};
        for (int i = 0; i < minutes.length; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("heartRate", minutes[i][0]);
            record.addProperty("breathRate", minutes[i][1]);
            record.addProperty("turnOver", minutes[i][2]);
            record.addProperty("wake", minutes[i][3]);
            record.addProperty("time", noon.parse(today + " 0" + (2 + i) + ":00").getTime());
            server.data.cloudSleepRecords.computeIfAbsent(bed.deviceId, id -> new CopyOnWriteArrayList<>()).add(record);
        }
        CLifeHomeActivity home = ClifeCloud.screen(CLifeHomeActivity.class, null);
        TextView quality = (TextView) home.findViewById(R.id.tv_quality);
        // a score of 100 less ten a wake and one a turn: 87 is good
        ClifeCloud.until(() -> "优".equals(quality.getText().toString()));
        assertEquals(today, ((TextView) home.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("60", ((com.midelia.zhwy.widget.RandomTextView) home.findViewById(R.id.tv_value_heartRate)).getText());
        assertEquals("15", ((com.midelia.zhwy.widget.RandomTextView) home.findViewById(R.id.tv_value_respiratoryRate)).getText());
        assertEquals("1", ((com.midelia.zhwy.widget.RandomTextView) home.findViewById(R.id.tv_value_awake)).getText());
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aProductsQrCodeLeadsToItsBind() throws Exception {
        CLifeQrScanActivity scan = ClifeCloud.screen(CLifeQrScanActivity.class, null);
        String param = URLEncoder.encode("{\"a\":\"601\"}", "UTF-8");
        scan.decodeBitmap(qr("https://open.api.vendor.example/qrcode?param=" + param));
        ClifeCloud.until(() -> org.robolectric.Shadows.shadowOf(scan).peekNextStartedActivity() != null);
        Intent bind = ClifeCloud.started(scan, CLifeBleBindActivity.class);
        assertEquals("601", bind.getStringExtra("productId"));
        assertEquals("睡眠监测器", bind.getStringExtra("name"));

        // a code of this kind without its product is refused here
        CLifeQrScanActivity other = ClifeCloud.screen(CLifeQrScanActivity.class, null);
        other.decodeBitmap(qr("https://open.api.vendor.example/qrcode?x=1"));
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        // a plain web address just closes the scanner
        other.decodeBitmap(qr("http://example.com/page"));
        assertTrue(other.isFinishing());
        // a product field that is not there is an error of the code: told, and the scanner closes
        CLifeQrScanActivity noProduct = ClifeCloud.screen(CLifeQrScanActivity.class, null);
        noProduct.decodeBitmap(qr("https://open.api.vendor.example/qrcode?param=" + URLEncoder.encode("{\"b\":\"601\"}", "UTF-8")));
        assertEquals("JSON error", ShadowToast.getTextOfLatestToast());
        assertTrue(noProduct.isFinishing());

        // a Wi-Fi product's code leads to the router form, whose password goes on to the scan for the device
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiInfo router = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        ((org.robolectric.shadows.ShadowWifiInfo) org.robolectric.shadow.api.Shadow.extract(router)).setSSID("home");
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(router);
        CLifeQrScanActivity wifi = ClifeCloud.screen(CLifeQrScanActivity.class, null);
        wifi.decodeBitmap(qr("https://open.api.vendor.example/qrcode?param=" + URLEncoder.encode("{\"a\":\"1401\"}", "UTF-8")));
        ClifeCloud.until(() -> org.robolectric.Shadows.shadowOf(wifi).peekNextStartedActivity() != null);
        CLifeWifiBindActivity form = ClifeCloud.screen(CLifeWifiBindActivity.class, ClifeCloud.started(wifi, CLifeWifiBindActivity.class));
        android.widget.EditText password = (android.widget.EditText) form.findViewById(R.id.pass);
        password.setText("short");
        assertTrue(!form.findViewById(R.id.bind_next).isEnabled());
        password.setText("router-pass");
        assertTrue(form.findViewById(R.id.bind_next).isEnabled());
        form.findViewById(R.id.bind_next).performClick();
        Intent scanning = ClifeCloud.started(form, CLifeWifiScanActivity.class);
        com.calsalio.bind.logic.bean.SSidInfoBean chosen = (com.calsalio.bind.logic.bean.SSidInfoBean) scanning.getSerializableExtra("wifi");
        assertEquals("home/router-pass", chosen.getSsid() + "/" + chosen.getPass());
        assertEquals(1401, ((com.calsalio.bind.logic.bean.device.DeviceProductBean) scanning.getSerializableExtra("data")).getProductId());
    }

    @Test
    public void aLightsPageSendsItsCommandAndTheDevicesStateComesBack() throws Exception {
        StubData.CloudDevice light = ClifeCloud.device(server.data, "led-7", "AABBCCDD0701", 1401);
        JsonObject files = new JsonObject();
        files.addProperty("page/index.html", "<html><body>light</body></html>");
        JsonObject pack = new JsonObject();
        pack.addProperty("mainVersion", "1");
        pack.add("files", files);
        server.data.cloudH5Packages.put("1401", pack);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.midelia.zhwy.modules.clife.device.H5ControlLedActivity.class)
                .putExtra("device", CLifeDeviceJobsTest.model(light, "台灯", "卧室"));
        com.midelia.zhwy.modules.clife.device.H5ControlLedActivity control = ClifeCloud.screen(
                com.midelia.zhwy.modules.clife.device.H5ControlLedActivity.class, intent);
        // the device's page is fetched, unpacked and opened
        ClifeCloud.until(() -> org.robolectric.Shadows.shadowOf(control).peekNextStartedActivity() != null);
        ClifeCloud.screen(com.calsalio.h5.sdk.ui.H5PlugDownloadActivity.class, ClifeCloud.started(control,
                com.calsalio.h5.sdk.ui.H5PlugDownloadActivity.class));
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) control.findViewById(R.id.h5_webview)).getChildAt(0);
        ClifeCloud.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("/page/index.html"));
        assertTrue(new java.io.File(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().substring("file://".length())).isFile());
        com.calsalio.h5.sdk.manager.AppJavaScriptsBridge page = (com.calsalio.h5.sdk.manager.AppJavaScriptsBridge)
                org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("bindJavaScript");

        // the page's command goes to the device, and what the device then runs with is drawn on the page
        page.send("{\"switch\":1,\"brightness\":42}", "ok-1", "error-1");
        ClifeCloud.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).contains("repaint"));
        assertEquals(42, light.run.get("brightness").getAsInt());
        String repaint = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(repaint, repaint.contains("brightness\\u0022:42"));

        // the refresh after the command repaints config and run data apart: let both arrive first
        String seen;
        do {
            seen = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            Thread.sleep(2000);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        } while (!seen.equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()));

        // a device gone offline takes no command, and the page hears of it
        light.online = false;
        page.send("{\"brightness\":10}", "ok-2", "error-2");
        ClifeCloud.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("'error-2')"));
        assertEquals(42, light.run.get("brightness").getAsInt());
    }

    /** A device page's requests through the app go to the app's cloud: one for another server is not sent, and the page hears so. */
    @Test
    public void aDevicePagesRequestsGoToNoOtherServer() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        other.start();
        String elsewhere = "http://127.0.0.1:" + other.getAddress().getPort() + "/v1/user/get";
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.tencent.smtt.sdk.WebView web = new com.tencent.smtt.sdk.WebView(screen);
        android.webkit.WebView view = (android.webkit.WebView) web.getChildAt(0);
        com.calsalio.h5.sdk.manager.AppJavaScriptsBridge page = new com.calsalio.h5.sdk.manager.AppJavaScriptsBridge(null, screen, web);
        try {
            page.relProxyHttp(elsewhere, "{}", "GET", "ok-1", "error-1", "1");
            ClifeCloud.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl()).endsWith("'error-1')"));
            page.absProxyHttp(elsewhere, "{}", "POST", "ok-2", "error-2");
            ClifeCloud.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl()).endsWith("'error-2')"));
        } finally {
            other.stop(0);
        }
        assertTrue(asked.toString(), asked.isEmpty());
    }

    @Test
    public void theHumidifierAndTheLightChangeWhatTheyShow() throws Exception {
        CLifeHumidiferAcitvity humidifier = ClifeCloud.screen(CLifeHumidiferAcitvity.class, null);
        TextView light = (TextView) humidifier.findViewById(R.id.tv_lightStaus);
        light.performClick();
        assertEquals("半亮灯", light.getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        light.performClick();
        assertEquals("关灯", light.getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        light.performClick();
        assertEquals("全亮灯", light.getText().toString());

        CLifeSmartLightActivity lamp = ClifeCloud.screen(CLifeSmartLightActivity.class, null);
        ((CircularSeekBar) lamp.findViewById(R.id.circularSeekBar1)).setProgress(42);
        assertEquals("42", ((TextView) lamp.findViewById(R.id.tv_progressValue)).getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        lamp.findViewById(R.id.iv_atmosphere).performClick();
        assertEquals(android.view.View.VISIBLE, lamp.findViewById(R.id.iv_rm_icon1).getVisibility());
        assertEquals(android.view.View.INVISIBLE, lamp.findViewById(R.id.iv_rm_icon).getVisibility());
    }
}
