/*
 * Runs the SDK's network handling under Robolectric against one stub server that all tests share;
 * it starts before the first test and stops after the last. The tests switch between the stub's
 * address and a refused port through the system property StubServer.PROPERTY. They wait for
 * background work with await, which also drains the main looper. They cover the internet monitor's
 * bus posts and observer calls, HetBaseActivity's prompt and logout handling, the host-switch
 * screen, and a progress dialog opened by a tagged request.
 */
package com.calsalio.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalio.basic.base.HetBaseActivity;
import com.calsalio.basic.base.NetWorkSwitchActivity;
import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.base.helper.INetWorkChangeCallback;
import com.calsalio.basic.base.helper.InternetManaeger;
import com.calsalio.basic.base.helper.ob.OInternetbservable;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.dlg.HeTCustomNetWorkProgressDialog;
import com.calsalio.basic.dlg.HetCommPrompDialog;
import com.calsalio.basic.model.HetPromptDialogEvent;
import com.midelia.zhwy.StubAll;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Request;
import retrofit2.Retrofit;
import server.StubServer;

/** Network changes: the internet monitor, the prompts of HetBaseActivity and the host switch. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private static StubServer server;
    /**
     * The stub's base address, put back into the property after tests that change it.
     */
    private static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAll.create();
        address = server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls every 10 ms for up to 30 seconds and runs pending main-looper tasks between polls, so
     * work that background threads post to the main thread can finish.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Binds a free local port and closes it again, which gives an address where connections are
     * refused while the port stays unused.
     */
    private static String closedAddress() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** A screen of the SDK, as the app's screens extend it. */
    public static class PlainScreen extends HetBaseActivity {
        /**
         * Each message the base screen passes to onLoginoutListener, in order.
         */
        final List<String> loginouts = new ArrayList<>();

        @Override
        protected void onLoginoutListener(String s) {
            loginouts.add(s);
        }
    }

    @Test
    public void internetMonitorTellsLossAndReturn() throws Exception {
        final List<String> bus = Collections.synchronizedList(new ArrayList<String>());
        // Both topics are registered with this class as the tag, so the clear in finally removes
        // them.
        RxBus.getInstance().register("nointernet", o -> bus.add("nointernet"), NetworkChangeTest.class);
        RxBus.getInstance().register("internet", o -> bus.add("internet"), NetworkChangeTest.class);
        final List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());
        // An instance must already exist from the app's start; the test then builds its own
        // monitor.
        assertTrue("the app's start runs the monitor", InternetManaeger.instance != null);
        // The property is set before the new monitor starts, so its first check finds no
        // connection and posts nointernet.
        System.setProperty(StubServer.PROPERTY, closedAddress());
        InternetManaeger monitor = new InternetManaeger();
        try {
            await(() -> bus.size() == 1);
            assertEquals("nointernet", bus.get(0));
            // The observer is added after the first result, so states holds only the changes that
            // follow.
            monitor.addObserver(states::add);

            System.setProperty(StubServer.PROPERTY, address);
            // wakeup asks for a new check; with the stub reachable, the observer gets INTERNET_OK
            // and the bus gets internet.
            monitor.wakeup();
            await(() -> states.size() == 1 && bus.size() == 2);
            assertEquals(OInternetbservable.INTERNET_OK, (int) states.get(0));

            // A check that finds the same state tells nobody.
            monitor.wakeup();
            // The pause lets that check finish before the address changes; the later counts of 2
            // and 3 show it added nothing.
            Thread.sleep(300);
            System.setProperty(StubServer.PROPERTY, closedAddress());
            monitor.wakeup();
            await(() -> states.size() == 2 && bus.size() == 3);
            assertEquals(OInternetbservable.NO_INTERNET, (int) states.get(1));
            assertEquals("[nointernet, internet, nointernet]", bus.toString());
        } finally {
            // Restores the monitor, the property and the bus so later tests start from the same
            // state.
            monitor.release();
            System.setProperty(StubServer.PROPERTY, address);
            RxBus.getInstance().clear(NetworkChangeTest.class);
        }
    }

    @Test
    public void baseScreenShowsThePromptWhileVisibleAndHearsLogout() {
        // setup takes the screen through create, start and resume, so it is visible when the
        // prompt arrives.
        ActivityController<PlainScreen> controller = Robolectric.buildActivity(PlainScreen.class).setup();
        PlainScreen screen = controller.get();
        final List<Integer> clicks = new ArrayList<>();
        HetPromptDialogEvent event = new HetPromptDialogEvent();
        event.setTitle("网络已断开");
        event.setMsg("请检查网络设置");
        event.setPositiveInfo("去设置");
        event.setOnPositiveListener((DialogInterface dialog, int which) -> clicks.add(which));
        // Delivery happens on the main thread, so the looper is drained before the dialog is
        // looked up.
        RxBus.getInstance().post("version_dialog", event);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HetCommPrompDialog);
        View root = dialog.getWindow().getDecorView();
        assertEquals("网络已断开", ((TextView) root.findViewById(R.id.tv_comm_dialog_title)).getText().toString());
        assertEquals("请检查网络设置", ((TextView) root.findViewById(R.id.tv_comm_dialog_message)).getText().toString());
        // The positive button passes BUTTON_POSITIVE to the event's listener; the negative button,
        // with no listener set, only closes the dialog.
        root.findViewById(R.id.btn_comm_dialog_positive).performClick();
        assertEquals(Collections.singletonList(DialogInterface.BUTTON_POSITIVE), clicks);
        root.findViewById(R.id.btn_comm_dialog_negative).performClick();
        assertFalse(dialog.isShowing());

        RxBus.getInstance().post("loginout", "token expired");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("token expired"), screen.loginouts);

        // Once stopped, the screen must not open a second prompt, so the latest dialog stays the
        // earlier one.
        controller.stop();
        RxBus.getInstance().post("version_dialog", event);
        ShadowLooper.idleMainLooper();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        controller.destroy();
    }

    @Test
    public void hostSwitchScreenAppliesTheChosenHost() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> types = new ArrayList<>();
        // The callback records the host type the switch screen reports.
        AppDelegate.switchNet(from, null, (INetWorkChangeCallback) types::add);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(NetWorkSwitchActivity.class.getName(), started.getComponent().getClassName());
        // The switch screen is started with the exact intent switchNet sent, so its extras arrive.
        NetWorkSwitchActivity screen = Robolectric.buildActivity(NetWorkSwitchActivity.class, started).setup().get();
        try {
            assertEquals(View.GONE, screen.findViewById(R.id.view1).getVisibility());
            ((ViewGroup) screen.findViewById(R.id.view2)).getChildAt(1).performClick();  // pre-release
            // Choosing pre-release reports type 1, stores the pre host and finishes the screen.
            assertEquals(Collections.singletonList(1), types);
            assertEquals(AppGlobalHost.PRE_HOST, AppGlobalHost.getConfiguredHost());
            assertTrue(AppDelegate.isPreHost());
            assertTrue(screen.isFinishing());
            // Retrofit's base URL becomes the stub address plus the pre host's path, so requests
            // built afterwards use the choice.
            assertEquals(address + "/pre.api.vendor.example/", RetrofitManager.getBuilder().build().baseUrl().toString());
        } finally {
            // Puts back the release host, its saved type and a fresh Retrofit for later tests.
            AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
            AppDelegate.savaHostType("release");
            RetrofitManager.release();
        }
    }

    @Test
    public void requestAskingForProgressShowsItOnItsScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The tag ties the request to this screen and asks for a progress dialog with the given
        // text.
        final Retrofit retrofit = RetrofitManager.getRetrofit(new OkHttpTag(screen, true, "正在获取设备…"));
        final List<Object> done = Collections.synchronizedList(new ArrayList<Object>());
        // execute blocks, so the call runs on its own thread; its code or exception is collected
        // so await can tell that it ended.
        new Thread(() -> {
            try {
                done.add(retrofit.callFactory().newCall(new Request.Builder()
                        .url(retrofit.baseUrl() + "v1/app/open/device/list").build()).execute().code());
            } catch (Exception e) {
                done.add(e);
            }
        }).start();
        await(() -> !done.isEmpty());
        // Runs any dialog work the request posted to the main thread before the dialog is checked.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HeTCustomNetWorkProgressDialog);
        assertTrue(dialog.isShowing());
        assertEquals("正在获取设备…", ((TextView) dialog.findViewById(com.calsalio.basic.net.R.id.process_loading_view_text)).getText().toString());
    }
}
