/*
 * Drives three door-bell features under Robolectric and checks what the user sees. The first test
 * sends the ring broadcast to a BellView and follows the shared DoorGuardStatus singleton and the
 * single DoorGuardDialog until the look button closes it. The second registers a subscriber on the
 * LoveBus bus, opens CameraDoorActivity for a known and an unknown UID, and records the events the
 * open-door button posts. The third writes snapshot files to external storage and follows them
 * from LocalResourcesActivity's house list into PictureViewerActivity.
 */
package com.midelia.lib.bell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midelia.lib.bell.event.OpenDoorActionHandlerEvent;
import com.midelia.lib.bell.event.OpenDoorDetailHandlerEvent;
import com.selrorel.lib.core.LoveBus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoorBellTest {

    @Test
    public void aVisitorsCallShowsTheBellDialogOnceAndLookingClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        activity.setContentView(new BellView(activity, null));
        ShadowLooper.idleMainLooper();
        TextView state = (TextView) activity.findViewById(R.id.tv_door_state);
        assertEquals("门铃待机", state.getText().toString());

        Intent ring = new Intent(DoorBellFragment.ACTION_RING).putExtra(DoorBellFragment.EXTRA_VISITOR, "1-101");
        // sendBroadcastSync delivers to the registered receivers before it returns, so the
        // assertions that follow need no looper idling.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(ring);
        assertTrue(DoorGuardStatus.getInstance().isShowing());
        assertEquals("访客呼叫：1-101", state.getText().toString());
        // The dialog is kept so the second ring can be checked against it: the same latest dialog
        // means a repeated ring while the dialog shows opens no new one.
        DoorGuardDialog dialog = (DoorGuardDialog) ShadowDialog.getLatestDialog();
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(ring);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        dialog.findViewById(R.id.tv_look).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(DoorGuardStatus.getInstance().isShowing());
        assertEquals("正在查看来访", state.getText().toString());
    }

    @Test
    public void doorCameraShowsItsLinkAndAsksToConnectAndOpenTheGuard() {
        final List<String> asked = new ArrayList<>();
        // Each event is recorded as "connect <id>" or "open <id>" in the order the bus delivers
        // it, so the joined list below checks both the order and the device id.
        Object guard = new Object() {
            @Subscribe
            public void connect(OpenDoorDetailHandlerEvent event) {
                asked.add("connect " + event.getDevId());
            }

            @Subscribe
            public void open(OpenDoorActionHandlerEvent event) {
                asked.add("open " + event.getDevId());
            }
        };
        // The bus is a shared singleton, so the subscriber is removed in finally; otherwise it
        // would keep collecting events in later tests.
        LoveBus.getLovelySeat().register(guard);
        try {
            String uid = "ABCDEFGHJK0123456789";
            CameraDoorActivity door = Robolectric.buildActivity(CameraDoorActivity.class, new Intent()
                    .putExtra(CameraDoorActivity.DEV_UID, uid)
                    .putExtra(CameraDoorActivity.DEV_NICK_NAME, "Front door")).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("Front door", ((TextView) door.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("正在观看", ((TextView) door.findViewById(R.id.tv_connetStatus)).getText().toString());
            door.findViewById(R.id.btn_openDoor).performClick();
            // One click posts both events for the same UID, connect before open, so the list reads
            // [connect <uid>, open <uid>].
            assertEquals("[connect " + uid + ", open " + uid + "]", asked.toString());

            // a UID the P2P network does not know
            CameraDoorActivity unknown = Robolectric.buildActivity(CameraDoorActivity.class, new Intent()
                    .putExtra(CameraDoorActivity.DEV_UID, "nope")).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("未知设备", ((TextView) unknown.findViewById(R.id.tv_connetStatus)).getText().toString());
        } finally {
            LoveBus.getLovelySeat().unregister(guard);
        }
    }

    @Test
    public void historyListsStoredPhotosByHouseAndOpensOne() throws Exception {
        File house = new File(Environment.getExternalStorageDirectory(), "SelrorelCamaras/Snapshot/20240102/house-8");
        assertTrue(house.mkdirs());
        File photo = new File(house, "CAM_20240102_0930450000.jpg");
        new FileOutputStream(photo).close();
        // This is a non-image file in the same house; the count of one below shows that it is not
        // listed as a photo.
        new FileOutputStream(new File(house, "notes.txt")).close();

        final LocalResourcesActivity activity = Robolectric.buildActivity(LocalResourcesActivity.class).setup().get();
        final RecyclerView houses = (RecyclerView) activity.findViewById(R.id.recyclerview);
        long end = System.currentTimeMillis() + 30000;
        // The adapter is set some time after setup returns, so the loop idles the main looper in
        // 20 ms steps for up to 30 seconds; on timeout the adapter stays null and the next line
        // fails.
        while (houses.getAdapter() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, houses.getAdapter().getItemCount());
        // A RecyclerView creates its item views only during layout, so measure and layout must run
        // before getChildAt(0) returns the first house; the nested photo grid needs the same.
        houses.measure(0, 0);
        houses.layout(0, 0, 480, 800);
        RecyclerView photos = (RecyclerView) houses.getChildAt(0).findViewById(R.id.rv_grid);
        assertEquals("house-8", ((TextView) houses.getChildAt(0).findViewById(R.id.tv_house)).getText().toString());
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.getChildAt(0).findViewById(R.id.iv).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<String> urls = open.getStringArrayListExtra("urllist");
        // The urllist extra holds absolute file paths, and the viewer's title is the photo's file
        // name.
        assertEquals(photo.getAbsolutePath(), urls.get(0));
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, open).setup().get();
        assertEquals(photo.getName(), ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
    }
}
