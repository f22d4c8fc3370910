/*
 * Covers the two remote-control screens. The first test checks that the fragment-based remote
 * starts unconnected with the controller fragment, switches to the box search on scan, and waits
 * for the search's progress bar to hide. The second drives the UDP remote: scan opens the search
 * screen, an invalid address is refused, a valid one is returned as the result, and the remote
 * shows itself connected. Pressing OK is then checked through what the sending code prints to
 * standard output. tearDown stops the server and clears the shell manager's static field by
 * reflection.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.ui.RemoteControlActivity;
import com.midelia.zhwy.ui.RemoteControlByUdpActivity;
import com.midelia.zhwy.ui.SearchRemoteControlActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the remote screen made the shell manager with this test's application; later tests make their own
        java.lang.reflect.Field manager = com.selrorel.lib.remotecontroler.core.ShellManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @Test
    public void theRemoteScreenHostsTheControllerAndTheBoxSearch() throws Exception {
        RemoteControlActivity activity = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        assertEquals("未连接", title.getText().toString());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fl_container) instanceof RemoteControlerFragment);
        activity.findViewById(R.id.btn_scan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("扫描盒子", title.getText().toString());
        SearchDevsFragment searcher = null;
        // The loop keeps the last visible SearchDevsFragment. If none is visible, searcher stays
        // null and getView below throws a NullPointerException.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof SearchDevsFragment && fragment.isVisible()) {
                searcher = (SearchDevsFragment) fragment;
            }
        }
        ViewGroup page = (ViewGroup) searcher.getView();
        // The progress bar is taken to be the last child of the fragment's root view; the
        // assertion fails if that layout order changes.
        View progress = page.getChildAt(page.getChildCount() - 1);
        assertTrue(progress instanceof ProgressBar);
        // the search of the local network runs to its end
        Wait.until(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void keysGoAsUdpCommandsToTheBoxPickedOnTheSearchScreen() throws Exception {
        RemoteControlByUdpActivity remote = Robolectric.buildActivity(RemoteControlByUdpActivity.class).setup().get();
        remote.findViewById(R.id.btn_scan).performClick();
        Intent search = shadowOf(remote).getNextStartedActivity();
        assertEquals(SearchRemoteControlActivity.class.getName(), search.getComponent().getClassName());

        SearchRemoteControlActivity picker = Robolectric.buildActivity(SearchRemoteControlActivity.class, search).setup().get();
        ((EditText) picker.findViewById(R.id.et_ip)).setText("127.0.0");
        picker.findViewById(R.id.btn_connect).performClick();
        assertEquals(picker.getString(R.string.remote_ip_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.et_ip)).setText("127.0.0.1");
        picker.findViewById(R.id.btn_connect).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(SearchRemoteControlActivity.RESULT_DEVICE, shadowOf(picker).getResultCode());

        // Robolectric does not hand the result back by itself, so the picker's result code and
        // intent are delivered to the remote under the original request intent.
        shadowOf(remote).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已连接", ((TextView) remote.findViewById(R.id.tv_title)).getText().toString());

        // The send can be seen only through System.out. Output goes to an autoflushing UTF-8
        // buffer and is restored in finally even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ShadowLooper.idleMainLooper();
            remote.findViewById(R.id.iv_ok).performClick();
            // The wait ends when the closing text is printed. The buffer is then decoded as UTF-8
            // to match how it was written.
            Wait.until(() -> printed.toString().contains("关闭。"));
        } finally {
            System.setOut(out);
        }
        String log = printed.toString("UTF-8");
        assertTrue(log, log.contains("发给：127.0.0.1"));
        // OK is expected to go out as keyevent 23, Android's KEYCODE_DPAD_CENTER.
        assertTrue(log, log.contains("已发送：o=input keyevent 23#"));
    }
}
