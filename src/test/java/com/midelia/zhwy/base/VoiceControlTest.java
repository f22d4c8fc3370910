/*
 * Drives the voice-control floating window. setUp adds family F7 in the logged-in project with the
 * login's house number and reports an active Wi-Fi connection. boxSays posts a box's reply
 * straight onto the app's event bus, so the test opens no socket. The test waits for the search
 * tip, then answers as a box of family F7 until the device-list popup appears. It picks that
 * device and checks that it connects, then posts a reply text and checks that it shows as one line
 * in the dialogue list.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.event.UdpReceiveEvent;
import com.midelia.zhwy.event.VoiceControlReceiveEvent;
import com.midelia.zhwy.modules.control.utils.UdpHelper;
import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.SearchDev;
import com.selrorel.lib.core.LoveBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("id", "F7");
        family.put("name", "李家");
        family.put("projectId", AppServer.PROJECT);
        family.put("houseNum", "1-101");
        server.data.families.put("F7", family);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as the active one for the screen to find.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The TV box's answer as the app's UDP listener hands it on (its port is fixed, so another
     * program on the machine may hold it).
     */
    private static void boxSays(String text) {
        if (text.contains(UdpHelper.RXTXT)) {
            LoveBus.getLovelySeat().post(new VoiceControlReceiveEvent(text));
        } else {
            LoveBus.getLovelySeat().post(new UdpReceiveEvent(Beans.toJson(new SearchDev(text, "127.0.0.1"))));
        }
    }

    /**
     * Rows exist only after layout, so the view is measured and laid out in a fixed 480 by 800 box
     * first.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void theFamilysBoxIsFoundPickedAndItsAnswersShowInTheDialogue() throws Exception {
        VoiceControlFloatingWindowActivity activity =
                Robolectric.buildActivity(VoiceControlFloatingWindowActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.tv_searchTip).getVisibility() == View.VISIBLE);

        String answer = "{\"udpType\":\"rip\",\"data\":{\"familyId\":\"F7\"}}";
        // The answer is posted again on every poll. The wait ends only on the popup holding
        // rv_dev, so an earlier popup without it keeps the loop going.
        Wait.until(() -> {
            boxSays(answer);
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // the list of boxes, not the "no box found" note a slow answer can come after
            return latest != null && latest.getContentView().findViewById(R.id.rv_dev) != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView devices = (RecyclerView) popup.getContentView().findViewById(R.id.rv_dev);
        layOut(devices);
        View device = devices.getChildAt(0);
        // boxSays put the whole answer into the SearchDev, and the row shows it unchanged as the
        // device name.
        assertEquals(answer, ((TextView) device.findViewById(R.id.tv_dev_name)).getText().toString());
        device.findViewById(R.id.onClick).performClick();
        assertEquals("连接成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.rl_sendVoice).isEnabled());

        // This text takes the VoiceControlReceiveEvent path only if it contains UdpHelper.RXTXT.
        // The row below shows it without the leading prefix.
        boxSays("rxftxt_已为您打开电视");
        RecyclerView dialogue = (RecyclerView) activity.findViewById(R.id.rv_voiceControl);
        // The dialogue list starts empty, so one item means this reply has been added.
        Wait.until(() -> dialogue.getAdapter().getItemCount() == 1);
        layOut(dialogue);
        TextView line = (TextView) dialogue.getChildAt(0).findViewById(R.id.tv_accept);
        assertEquals("已为您打开电视", line.getText().toString());
        assertEquals(View.VISIBLE, line.getVisibility());
    }
}
