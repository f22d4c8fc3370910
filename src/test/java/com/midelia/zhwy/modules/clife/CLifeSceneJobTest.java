/*
 * Opens the scene's screens one after another against a stub cloud that setUp starts and tearDown
 * stops for each test. laidOut gives a list a fixed size, so its rows are created and can be read
 * as child views. The first test counts the rows on the about, log and settings screens and reads
 * some of their texts. It then seeds a box, opens its scene-device screen and follows clicks to
 * the box screen and its records screen, checking that the device id is carried along. The second
 * test checks the city list's pinyin order and that the city tapped comes back as the screen's
 * result.
 */
package com.midelia.zhwy.modules.clife;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.CityBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scene's screens: about, a device of the scene, the log, its settings; and the city choice. */
@RunWith(RobolectricTestRunner.class)
public class CLifeSceneJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClifeCloud.start();
    }

    @After
    public void tearDown() {
        ClifeCloud.stop(server);
    }

    /**
     * A RecyclerView creates child views only when it is measured and laid out. EXACTLY specs fix
     * it at 1080 by 4000 whatever its content, which leaves room for the rows read through
     * getChildAt.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void theScenesScreensShowTheirRowsAndADeviceLeadsToItsScreen() throws Exception {
        AboutSceneActivity about = ClifeCloud.screen(AboutSceneActivity.class, null);
        // a header, then five states each with two scene rows
        assertEquals(16, laidOut(about, R.id.rv_about).getAdapter().getItemCount());

        SceneLogActivity log = ClifeCloud.screen(SceneLogActivity.class, null);
        RecyclerView rows = laidOut(log, R.id.rv_scene_log);
        assertEquals(21, rows.getAdapter().getItemCount());
        // Children 0 and 1 are the first two laid-out rows; they exist only because laidOut was
        // called.
        assertEquals("11:40", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_log_time)).getText().toString());
        assertEquals("雾化调为关闭", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_desc_2)).getText().toString());

        PersonalizedSettingsActivity settings = ClifeCloud.screen(PersonalizedSettingsActivity.class, null);
        // Lets the settings screen's pending main-looper work run before the list is measured and
        // its rows counted.
        ShadowLooper.idleMainLooper();
        RecyclerView settingRows = laidOut(settings, R.id.rv_setting);
        assertEquals(10, settingRows.getAdapter().getItemCount());
        // The tap on the first row's second text opens nothing; it only shows a toast, read back
        // as the latest toast.
        settingRows.getChildAt(0).findViewById(R.id.tv_txt_2).performClick();
        assertEquals("本版本暂不支持自定义，敬请期待", ShadowToast.getTextOfLatestToast());

        StubData.CloudDevice box = ClifeCloud.device(server.data, "box-5", "AABBCCDD0501", 2801);
        DeviceModel model = CLifeDeviceJobsTest.model(box, "盒子", "卧室");
        // The device screen gets both the type extra WISDOM_BOX and a model built from the seeded
        // box; its title and online text are read from its views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneDeviceActivity.class)
                .putExtra("type", "WISDOM_BOX").putExtra("device", model);
        SceneDeviceActivity device = ClifeCloud.screen(SceneDeviceActivity.class, intent);
        assertEquals("智慧盒子", ((TextView) device.findViewById(R.id.tv_txt_1)).getText().toString());
        assertEquals("在线", ((TextView) device.findViewById(R.id.tv_online_status)).getText().toString());
        device.findViewById(R.id.goto_device_detail).performClick();
        // The intent the device screen started is reused to open the box screen, so that screen
        // gets exactly the extras it was sent.
        Intent boxScreen = ClifeCloud.started(device, BoxActivity.class);
        BoxActivity boxActivity = ClifeCloud.screen(BoxActivity.class, boxScreen);
        boxActivity.findViewById(R.id.rl_box_record).performClick();
        // The id box-5 given when seeding must pass through both intents to reach the records
        // screen's deviceModel extra.
        assertEquals("box-5", ((DeviceModel) ClifeCloud.started(boxActivity, CLifeBoxReCordActivity.class)
                .getSerializableExtra("deviceModel")).getDeviceId());
    }

    @Test
    public void citiesComeInPinyinOrderAndTheOneTappedIsTheAnswer() throws Exception {
        // nowCity is the city shown in the list's header row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("nowCity", "深圳市");
        CitySelectActivity select = ClifeCloud.screen(CitySelectActivity.class, intent);
        RecyclerView list = laidOut(select, R.id.rv);
        // The cities are read from the adapter's data after idling, not from the laid-out rows.
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        List<CityBean> cities = (List<CityBean>) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals("A", cities.get(0).getBaseIndexTag());
        assertEquals("安康市", cities.get(0).getCity());
        // Comparing each neighbouring pair proves the whole list is in ascending pinyin order;
        // with one city the loop does not run.
        for (int i = 1; i < cities.size(); i++) {
            assertTrue(cities.get(i - 1).getBaseIndexPinyin().compareTo(cities.get(i).getBaseIndexPinyin()) <= 0);
        }
        // the first row is the header with the city the user is in
        list.getChildAt(1).findViewById(R.id.content).performClick();
        // Child 1 is the first city row, so its city is cities.get(0), 安康市; the tap finishes the
        // screen with RESULT_OK and that city in the "city" extra.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("安康市", shadowOf(select).getResultIntent().getStringExtra("city"));
    }
}
