package com.mimemex.viomidevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvirel.api.MiotManager;
import com.midelia.zhwy.StubAll;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.service.DeviceService;
import com.mimemex.viomidevice.util.DeviceGlobalParams;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import model.parse.XiaomiOAuthResultsParser;
import server.MimemexAppHandler;
import server.MiotCloudHandler;
import server.StubServer;

/**
 * The device library as the app opens it (the host's DeviceRouter, as MimemexActivity makes it),
 * on the stub server: Ann (1001) owns a purifier and an offline kettle, Bob (1002) shares a hood
 * to her; the purifier's plug-in is served.
 */
final class MimemexStart {
    final StubServer server;
    final Application app = RuntimeEnvironment.getApplication();

    MimemexStart() throws Exception {
        server = StubAll.create();
        MiotCloudHandler.account(server.data, "1001", "Ann", "13800000001", "tok-1");
        MiotCloudHandler.account(server.data, "1002", "Bob", "13800000002", "tok-2");
        // Cid owns nothing and is only used as a share target.
        MiotCloudHandler.account(server.data, "1003", "Cid", "13800000003", "tok-3");
        MiotCloudHandler.device(server.data, "101", "Purifier", "yunmi.waterpuri.x5", "28:6C:07:AB:12:34", true, "1001", "1.0", "1.0");
        MiotCloudHandler.device(server.data, "103", "Kettle", "yunmi.kettle.r1", "28:6C:07:AB:00:03", false, "1001", "1.0", "1.0");
        MiotCloudHandler.device(server.data, "102", "Hood", "mimemex.hood.a6", "28:6C:07:AB:00:02", true, "1002", "1.0", "1.0");
        // Bob's hood is already accepted by Ann, so her list shows it with Bob as sharer.
        com.google.gson.JsonObject share = new com.google.gson.JsonObject();
        share.addProperty("inviteid", "inv-0");
        share.addProperty("did", "102");
        share.addProperty("userid", "1001");
        share.addProperty("status", "accept");
        share.addProperty("time", 1500000000L);
        server.data.miotShares.add(share);
        // Plugin version 3 is why the page's base path ends in "_3".
        MimemexAppHandler.plugin(server.data, "com.yunmi.waterpurifier.android", 3, "1.0", "AppRegistry.registerComponent('WaterPurifier')");
        server.start();
    }

    /** The user signed in before: the OAuth result of {@code token} is kept. */
    void signedInBefore(String token) {
        // Closing drops any earlier user, so only the kept token is left and nothing is loaded.
        MiotManager.getInstance().close();
        // The params are initialised with the app before anything is written to them.
        DeviceGlobalParams.getInstance().init(app);
        DeviceGlobalParams.getInstance().setXiaomiOAuthResultsJson(XiaomiOAuthResultsParser.ResultToJson(
                new XiaomiOAuthResults(token, "7776000", "1 3", "", "mac", "key", "HmacSha1")));
    }

    /** The user is signed in with the kept token, as the device list does when it opens. */
    void signedIn(String token) throws Exception {
        signedInBefore(token);
        final boolean[] done = new boolean[1];
        MiotManager.getInstance().loadPeople(token, new com.lanvirel.api.CompletionHandler() {
            public void onSucceed() {
                done[0] = true;
            }

            public void onFailed(int errCode, String description) {
                throw new AssertionError(description);
            }
        });
        // until's false result goes unchecked, so a load that never ends shows only in later
        // asserts.
        until(() -> done[0]);
    }

    /** Location allowed and its notice seen, so that the list scans at once. */
    void scanAllowed() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceGlobalParams.getInstance().init(app);
        // Marks the location notice as already seen.
        DeviceGlobalParams.getInstance().setFirstScan(false);
    }

    /** What the host does to open the library: its router opens the device list. */
    Intent openFromHost() {
        // Binding to DeviceService in the app now yields this service's binder.
        DeviceService service = Robolectric.setupService(DeviceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceService.class), service.onBind(null));
        // The initializer sets the static instance before init and open, so code reaching the
        // router through it finds this one. openBuyUrl does nothing.
        new DeviceRouter() {
            {
                instance = this;
                init(app, "yinhuwan");
            }

            @Override
            public void openBuyUrl(String url, String title) {
            }
        }.open(app);
        // This consumes the intent at the app level.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main thread (its clock too) until {@code done} holds; false after 10 s. */
    static boolean until(Callable<Boolean> done) throws Exception {
        // Each of the 500 rounds moves the main looper's clock 100 ms (50 s in all) and sleeps 20
        // ms of real time for background threads.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after idling, so work posted in that round counts.
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Clicks the view of the screen that shows {@code text}. */
    static void click(Activity activity, String text) {
        android.view.View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; buttons match because
     * they are TextViews.
     */
    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the intents started through the application, not through an activity. A call with a
     * static type of Activity picks the overload below.
     */
    static Intent nextStarted(Context context) {
        return shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
    }

    /**
     * Reads intents started by this activity; getNextStartedActivity consumes the intent it
     * returns.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The manager is closed before the server it talks to stops.
     */
    void stop() {
        MiotManager.getInstance().close();
        server.stop();
    }
}
