/*
 * Walks the morning call screens end to end under Robolectric on a ServicesWorld, whose server
 * data the screens read and write. setUp seeds two family scenes and one saved call, M1, that is
 * switched off. The single test adds a call through AddMorningCallActivity and its picker screens,
 * then checks the list rows and the saved server record. It then edits that call, has BasicHandler
 * ring the calls of a ten-minute window, and feeds the resulting push through the push SDK into
 * GeTuiMsgReceiveService, ending on the reminder dialog. Screens that return results get them
 * handed over with receiveResult.
 */
package com.midelia.zhwy.modules.morningcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.igexin.sdk.PushManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.pushpopup.MoriningCallWindowActivity;
import com.midelia.zhwy.service.GeTuiMsgReceiveService;
import com.midelia.zhwy.service.GetuiPushService;
import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BasicHandler;

/**
 * The morning call list: a call added with its time and repeat days, scene, music and memo, saved on the server,
 * shown in the list with its days, edited, and rung by the server as the pushed reminder with its memo.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningCallJobTest {
    /**
     * Started in setUp and stopped in tearDown; it supplies the server, the family id and the
     * customer's global id.
     */
    private ServicesWorld world;
    private Application app;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
        app = RuntimeEnvironment.getApplication();
        List<Map<String, Object>> scenes = new ArrayList<>();
        scenes.add(scene("S1", "回家"));
        scenes.add(scene("S2", "起床"));
        world.server.data.familyScenes.put(world.familyId, scenes);
        Map<String, Object> call = new LinkedHashMap<>(); // off, so it does not ring
        call.put("id", "M1");
        call.put("title", "周末");
        call.put("timing", "09:00");
        // Days are numbered with 0 for Sunday, as the later 1,3,0 for Monday, Wednesday and Sunday
        // shows, so 6,0 is Saturday and Sunday.
        call.put("weekTime", "6,0");
        call.put("terminalType", "3");
        call.put("familyId", world.familyId);
        call.put("custGlobalId", world.globalId);
        // Status 2 keeps M1 out of the count returned by ringMorningCalls below, which must be
        // exactly 1.
        call.put("status", "2");
        world.server.data.morningCalls.put("M1", call);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        world.stop();
    }

    private static Map<String, Object> scene(String id, String name) {
        // A LinkedHashMap keeps the id and name in the order they are put.
        Map<String, Object> scene = new LinkedHashMap<>();
        scene.put("id", id);
        scene.put("name", name);
        return scene;
    }

    /** Starts the screen the intent names and returns it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must name the expected class, so a click that started another screen stops
        // the test here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Leaves {@code child} with back and hands its result to {@code parent}. */
    private void back(Activity parent, Intent started, Activity child) {
        // onBackPressed lets the child set its result and finish; because Robolectric does not
        // pass it back, the result is delivered to the parent on the intent that started the
        // child.
        child.onBackPressed();
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCallIsAddedListedEditedAndRungAsTheReminder() throws Exception {
        MorningCallIndexActivity index = Robolectric.buildActivity(MorningCallIndexActivity.class).setup().get();
        RecyclerView list = (RecyclerView) index.findViewById(R.id.rv);
        BaseQuickAdapter<MorningCallVo, ?> rows = (BaseQuickAdapter<MorningCallVo, ?>) list.getAdapter();
        // until waits for M1 from the server to fill the adapter.
        ServicesWorld.until(() -> rows.getData().size() == 1);
        // Robolectric does not lay out views by itself, so the list is measured and laid out to
        // 480 by 1600 before its children exist; child 0 is the header and child 1 the first call.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("周六,日", ((TextView) list.getChildAt(1).findViewById(R.id.tv_day)).getText().toString());

        // Idling first lets pending main-thread work finish before the toolbar click.
        ShadowLooper.idleMainLooper();
        index.findViewById(R.id.toolbar_imageview).performClick();
        Intent adding = shadowOf(index).getNextStartedActivity();
        AddMorningCallActivity add = open(AddMorningCallActivity.class, adding);

        // time, title and repeat days (Monday, Wednesday, Sunday) in the pop window
        add.findViewById(R.id.mc_row_time).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View content = pop.getContentView();
        TimePicker picker = (TimePicker) content.findViewById(R.id.timePicker2);
        picker.setHour(6);
        picker.setMinute(5);
        ((EditText) content.findViewById(R.id.ed_themeName)).setText("起床");
        content.findViewById(R.id.btn_sure).performClick();
        // Sure does nothing while no repeat day is checked, so the pop window stays shown.
        assertTrue(pop.isShowing()); // no day picked yet
        // tb_one, tb_three and tb_seven give 1,3,0; the seventh toggle is written as day 0.
        for (int day : new int[]{R.id.tb_one, R.id.tb_three, R.id.tb_seven}) {
            ((android.widget.ToggleButton) content.findViewById(day)).setChecked(true);
        }
        content.findViewById(R.id.btn_sure).performClick();
        // The time value joins HH:mm, two spaces and the day numbers.
        assertEquals("06:05  1,3,0", text(add, R.id.mc_time_value));

        add.findViewById(R.id.mc_row_scene).performClick();
        Intent scenePick = shadowOf(add).getNextStartedActivity();
        ScenesListActivity scenes = open(ScenesListActivity.class, scenePick);
        RecyclerView sceneRows = (RecyclerView) scenes.findViewById(R.id.rv);
        ServicesWorld.until(() -> sceneRows.getAdapter().getItemCount() == 2);
        sceneRows.measure(0, 0);
        sceneRows.layout(0, 0, 480, 800);
        // Child 1 is the second scene, S2, whose name then shows as the scene value.
        sceneRows.getChildAt(1).findViewById(R.id.onClick).performClick();
        back(add, scenePick, scenes);

        add.findViewById(R.id.mc_row_music).performClick();
        Intent musicPick = shadowOf(add).getNextStartedActivity();
        BgMusicListActivity music = open(BgMusicListActivity.class, musicPick);
        RecyclerView musicRows = (RecyclerView) music.findViewById(R.id.rv);
        musicRows.measure(0, 0);
        musicRows.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        // The fifth row of the music list; its title becomes the music value and its URL ends in
        // .mp3.
        musicRows.getChildAt(4).findViewById(R.id.onClick).performClick();
        back(add, musicPick, music);

        add.findViewById(R.id.mc_row_memo).performClick();
        Intent memoEdit = shadowOf(add).getNextStartedActivity();
        MorningCallMomeActivity memo = open(MorningCallMomeActivity.class, memoEdit);
        memo.findViewById(R.id.tv_switch).performClick(); // from a voice memo to text
        ((EditText) memo.findViewById(R.id.edt_text)).setText("带伞");
        ShadowLooper.idleMainLooper();
        memo.findViewById(R.id.btn_send).performClick();
        // The memo screen is left with send rather than back, and its result is delivered straight
        // to the add screen.
        shadowOf(add).receiveResult(memoEdit, shadowOf(memo).getResultCode(), shadowOf(memo).getResultIntent());
        assertEquals("起床", text(add, R.id.mc_scene_value));
        assertEquals("轻音乐-月光曲", text(add, R.id.mc_music_value));
        assertEquals("带伞", text(add, R.id.mc_memo_value));

        add.findViewById(R.id.mc_save).performClick();
        ServicesWorld.until(add::isFinishing);
        assertEquals(2, world.server.data.morningCalls.size());
        // The second value is taken as the new call, relying on the map keeping M1 first.
        Map<String, Object> saved = new ArrayList<>(world.server.data.morningCalls.values()).get(1);
        // One string compare covers the time, days, title, scene id S2, memo and status 1 of the
        // new call.
        assertEquals("06:05 1,3,0 起床 S2 带伞 1", saved.get("timing") + " " + saved.get("weekTime") + " "
                + saved.get("title") + " " + saved.get("sceneId") + " " + saved.get("memo") + " " + saved.get("status"));
        assertTrue(String.valueOf(saved.get("musicUrl")).endsWith(".mp3"));

        // The add screen's result is handed to the index, which then reloads and shows two calls.
        shadowOf(index).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ServicesWorld.until(() -> rows.getData().size() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Laid out again after the reload so the new rows exist as children.
        View row = list.getChildAt(1); // the newest, under the header
        assertEquals("周一,三,日", ((TextView) row.findViewById(R.id.tv_day)).getText().toString());

        // edit: the call opens with its values and is saved under its id
        ShadowLooper.idleMainLooper();
        row.findViewById(R.id.view_onclick).performClick();
        Intent editing = shadowOf(index).getNextStartedActivity();
        // The edit intent carries type 1, and the form opens with the saved memo.
        assertEquals("1", editing.getStringExtra("type"));
        AddMorningCallActivity edit = open(AddMorningCallActivity.class, editing);
        assertEquals("带伞", text(edit, R.id.mc_memo_value));
        // The health row reuses MorningCallMomeActivity for the tip; this time no switch click
        // comes before typing.
        edit.findViewById(R.id.mc_row_health).performClick();
        Intent tipEdit = shadowOf(edit).getNextStartedActivity();
        MorningCallMomeActivity tip = open(MorningCallMomeActivity.class, tipEdit);
        ((EditText) tip.findViewById(R.id.edt_text)).setText("多喝水");
        ShadowLooper.idleMainLooper();
        tip.findViewById(R.id.btn_send).performClick();
        shadowOf(edit).receiveResult(tipEdit, shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
        edit.findViewById(R.id.mc_save).performClick();
        ServicesWorld.until(edit::isFinishing);
        assertEquals(2, world.server.data.morningCalls.size());
        // Still two calls, and the edited one is found under the id the first save produced, so
        // the save updated it rather than adding one.
        Map<String, Object> edited = world.server.data.morningCalls.get(saved.get("id"));
        assertEquals("多喝水 带伞 06:05", edited.get("healthTip") + " " + edited.get("memo") + " " + edited.get("timing"));

        // Monday 14 Dec 2026, 06:00 to 06:10: the server rings it and pushes the reminder
        PushManager push = PushManager.getInstance();
        // The push SDK is initialized, given the receiver service and turned on before a message
        // is received.
        push.initialize(app, GetuiPushService.class);
        push.registerPushIntentService(app, GeTuiMsgReceiveService.class);
        push.turnOnPush(app);
        Calendar from = Calendar.getInstance();
        // clear leaves no seconds or milliseconds, so the window spans exactly ten minutes from a
        // whole minute.
        from.clear();
        from.set(2026, Calendar.DECEMBER, 14, 6, 0);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MINUTE, 10);
        // Only the new call is on, so the window must ring exactly one call.
        assertEquals(1, BasicHandler.ringMorningCalls(world.server.data, from.getTime(), to.getTime()));
        // Clearing both queues leaves only what the push itself starts.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        // The first push stored for the customer is fed to the SDK as UTF-8 bytes.
        push.receive(app, world.server.data.pushes.get(world.globalId).get(0).getBytes(StandardCharsets.UTF_8));
        Intent service;
        // Every started service is drained from the queue; only those for GeTuiMsgReceiveService
        // are built and given a start command.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (GeTuiMsgReceiveService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(GeTuiMsgReceiveService.class, service).create().startCommand(0, 1);
            }
        }
        // Idling lets the receiver's main-thread work start the reminder activity.
        ShadowLooper.idleMainLooper();
        Intent reminder = shadowOf(app).getNextStartedActivity();
        open(MoriningCallWindowActivity.class, reminder);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The reminder dialog shows the memo of the call that was rung.
        assertEquals("带伞", ((TextView) dialog.findViewById(R.id.tv_remindContent)).getText().toString());
    }
}
