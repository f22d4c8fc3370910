/*
 * Walks the device-sharing screens against the stub server, switching the signed-in user among
 * Ann, Bob and Cid. offer drives the share screen and its confirm screen, then returns the toast
 * text, which the tests compare with the server's answer for each case. The first test follows one
 * share from the offer, through Bob's acceptance, to Ann removing it. The second test checks that
 * an unknown phone, a repeated pending offer and an already accepted share are refused.
 */
package com.mimemex.viomidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mimemex.viomidevice.activity.DeviceShareActivity;
import com.mimemex.viomidevice.activity.DeviceShareManagerActivity;
import com.mimemex.viomidevice.activity.DeviceShareUserActivity;
import com.mimemex.viomidevice.activity.ShareOperateActivity;
import com.mimemex.viomidevice.activity.ShareQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    /**
     * Intent extra key under which every share screen expects the device.
     */
    private static final String DEVICE = "con.yunmi.water.abstract.device";
    private MimemexStart start;
    private AbstractDevice purifier;

    @Before
    public void setUp() throws Exception {
        start = new MimemexStart();
        Device d = new Device("101", "Purifier", "yunmi.waterpuri.x5", "28:6C:07:AB:12:34");
        d.setOnline(true);
        d.setOwnership(Device.Ownership.MINE);
        purifier = new AbstractDevice(d);
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** Ann looks up an account by phone on the share screen and offers it the device; answers the toast shown. */
    private String offer(String phone) throws Exception {
        Intent intent = new Intent(start.app, DeviceShareActivity.class).putExtra(DEVICE, purifier);
        final DeviceShareActivity share = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        ((EditText) share.findViewById(R.id.account)).setText(phone);
        share.findViewById(R.id.id_button1).performClick();
        final Intent[] next = new Intent[1];
        // The condition keeps any started activity as it polls, because getNextStartedActivity
        // removes the intent it returns; a toast that comes first ends the wait instead.
        assertTrue(MimemexStart.until(() -> (next[0] = MimemexStart.nextStarted(share)) != null
                || ShadowToast.getLatestToast() != null));
        // No confirm screen opened, so the toast already holds the answer, as it does for an
        // unknown phone.
        if (next[0] == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        assertEquals(DeviceShareUserActivity.class.getName(), next[0].getComponent().getClassName());
        final DeviceShareUserActivity confirm = Robolectric.buildActivity(DeviceShareUserActivity.class, next[0]).setup().get();
        // Confirming finishes that screen, and its result is handed back to the share screen
        // through receiveResult, which the share screen answers with a toast.
        MimemexStart.click(confirm, start.app.getString(R.string.ok_button));
        assertTrue(MimemexStart.until(confirm::isFinishing));
        shadowOf(share).receiveResult(next[0], Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertTrue(MimemexStart.until(() -> ShadowToast.getLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ownerSharesTheOtherAcceptsAndTheOwnerTakesItBack() throws Exception {
        start.signedIn("tok-1");
        Activity operate = Robolectric.buildActivity(ShareOperateActivity.class,
                new Intent(start.app, ShareOperateActivity.class).putExtra(DEVICE, purifier)).setup().get();
        MimemexStart.click(operate, start.app.getString(R.string.text_share_to_user));
        assertEquals(DeviceShareActivity.class.getName(), MimemexStart.nextStarted(operate).getComponent().getClassName());
        // The offer goes to Bob's phone, and the expected text is the toast for a sent share.
        assertEquals("分享已发送", offer("13800000002"));

        start.signedIn("tok-2");
        ShareQueryActivity query = Robolectric.buildActivity(ShareQueryActivity.class).setup().get();
        // The request list is taken as the third child of the first fragment's view, so this
        // depends on that layout's order.
        final ListView requests = (ListView) ((android.view.ViewGroup) query.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(2);
        // The test expects only the new offer here, not the fixture's hood share that Bob made to
        // Ann.
        assertTrue(MimemexStart.until(() -> requests.getAdapter().getCount() == 1));
        View row = requests.getAdapter().getView(0, null, requests);
        assertEquals("Purifier", ((TextView) row.findViewById(R.id.id_name)).getText().toString());
        assertEquals("来自 Ann", ((TextView) row.findViewById(R.id.id_state)).getText().toString());
        // Acceptance shows up when the row, rebuilt from the adapter, carries the accepted label
        // on its button.
        row.findViewById(R.id.item_button).performClick();
        assertTrue(MimemexStart.until(() -> "已接受".equals(((TextView) requests.getAdapter().getView(0, null, requests)
                .findViewById(R.id.item_button)).getText().toString())));

        start.signedIn("tok-1");
        DeviceShareManagerActivity manage = Robolectric.buildActivity(DeviceShareManagerActivity.class,
                new Intent(start.app, DeviceShareManagerActivity.class).putExtra(DEVICE, purifier)).setup().get();
        final ListView list = findList(manage);
        assertTrue(MimemexStart.until(() -> list.getAdapter().getCount() == 1));
        View user = list.getAdapter().getView(0, null, list);
        assertEquals("分享给Bob", ((TextView) user.findViewById(R.id.id_name)).getText().toString());
        assertTrue(((TextView) user.findViewById(R.id.id_state)).getText().toString().endsWith("已接受"));
        // The row button removes the share, which is checked both in the emptied list and in the
        // server's share records for device 101.
        user.findViewById(R.id.item_button).performClick();
        assertTrue(MimemexStart.until(() -> list.getAdapter().getCount() == 0));
        assertTrue(start.server.data.miotShares.stream().noneMatch(s -> s.get("did").getAsString().equals("101")));
    }

    @Test
    public void anUnknownPhoneARepeatedOfferAndAnAcceptedShareAreRefused() throws Exception {
        start.signedIn("tok-1");
        // For an unknown number, the toast comes before any confirm screen.
        assertEquals("未找到该账号", offer("13900000000"));
        // Reset so that the next offer's wait is not ended at once by this old toast.
        ShadowToast.reset();
        assertEquals("分享已发送", offer("13800000003"));
        ShadowToast.reset();
        // A second offer to Cid while the first one is still pending.
        assertEquals("分享已发送，等待对方回应", offer("13800000003"));
        ShadowToast.reset();
        // Marks the newest share record, the one just made for Cid, as accepted, so the next offer
        // meets an accepted share.
        start.server.data.miotShares.get(start.server.data.miotShares.size() - 1).addProperty("status", "accept");
        assertEquals("已分享给该账号", offer("13800000003"));
    }

    private static ListView findList(Activity activity) {
        return (ListView) find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null if there is
     * none.
     */
    private static View find(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
