package com.selrorel.lib.remotecontroler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.midelia.zhwy.StubAll;
import com.selrorel.lib.remotecontroler.core.ShellManager;
import com.selrorel.lib.remotecontroler.widget.RemoteControlerFragment;
import com.selrorel.lib.remotecontroler.widget.SearchDevsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import adb.TvBox;
import server.StubServer;

/**
 * The remote controller against a stand-in TV box on 127.0.0.x:5555, reached through the stand-in
 * adb and ping tools (stubs/bin): the stub server puts the "local network" on 127.0.0.x.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlerTest {
    private StubServer server;
    private TvBox box;

    @Before
    public void setUp() throws Exception {
        server = StubAll.create();
        server.start();
        // a free 127.0.0.x, so runs side by side on one machine each have their own box
        for (int i = 0; box == null; i++) {
            try {
                box = new TvBox("127.0.0." + (10 + new java.util.Random().nextInt(240)), "tvbox-living").start();
            } catch (java.net.BindException e) {
                // Attempts i = 0 to 21 may fail; the 22nd failure rethrows the BindException.
                if (i > 20) throw e;
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        box.stop();
        server.stop();
    }

    @Test
    public void scanFindsBoxThenConnectAndSendKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchDevsFragment searcher = new SearchDevsFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, searcher).commitNow();
        final ListView list = (ListView) searcher.getView().findViewById(R.id.lv_device_list);

        // the scan reports the box, having read its name over adb and disconnected again
        final String ip = box.getHost();
        waitFor(() -> row(list, ip) >= 0 && box.requests().contains("DISCONNECT"));
        int position = row(list, ip);
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        // The row text is the box name, two spaces, then the IP.
        assertEquals("tvbox-living  " + ip, row.getText().toString());

        // tapping it connects ShellManager to the box
        list.performItemClick(row, position, position);
        ShellManager manager = ShellManager.getInstance(activity.getApplication());
        // Connecting finishes off the main thread; the toast is the signal, so isConnect is only
        // checked after it shows.
        waitFor(() -> "已连接".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(manager.isConnect());
        assertEquals(new Device(ip, "tvbox-living"), manager.getCurrentConnDev());

        // the controller opens a shell on it and sends each pressed key
        RemoteControlerFragment controller = new RemoteControlerFragment();
        activity.getFragmentManager().beginTransaction().hide(searcher).add(android.R.id.content, controller).commitNow();
        waitFor(() -> box.openShells() >= 1);
        controller.getView().findViewById(R.id.iv_up).performClick();
        controller.getView().findViewById(R.id.iv_ok).performClick();
        controller.getView().findViewById(R.id.home_btn).performClick();
        // Waits for all three keys to arrive before comparing, since they reach the box
        // asynchronously.
        waitFor(() -> box.keys().size() == 3);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_HOME), box.keys());

        // leaving closes the shell and remembers the box
        activity.getFragmentManager().beginTransaction().remove(controller).commitNow();
        waitFor(() -> box.openShells() == 0);
        assertEquals(ip, android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(RemoteControlerFragment.LAST_CONNECT_IP, null));
    }

    @Test
    public void connectFailsWhereNoBoxListens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array so the lambda can write the result; -1 means no message has come yet.
        final int[] outcome = {-1};
        // nothing listens on 127.0.0.1:5555: adb cannot connect and ShellManager says so
        ShellManager.getInstance(activity.getApplication()).connect(new Device("127.0.0.1", ""), msg -> {
            outcome[0] = msg.what;
            return true;
        });
        waitFor(() -> outcome[0] != -1);
        assertEquals(ShellManager.UNABLE_CONNECT, outcome[0]);
    }

    /** The list row showing the box at ip, or -1. */
    private static int row(ListView list, String ip) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ip.equals(((Device) list.getAdapter().getItem(i)).getIp())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Polls every 20 ms for up to 20 s and fails with "timed out" after that.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs what other threads posted to the main looper; without it, main-thread callbacks
            // such as toasts never run here.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
