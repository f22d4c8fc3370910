package com.midelia.zhwy.modules.clife;

import com.calsalio.basic.data.api.token.TokenManager;
import com.midelia.zhwy.App;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.StubAll;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubData;
import server.StubServer;

/** What the smart-home tests share: the stub server with a signed-in app user, the device cloud's catalogue, waiting. */
final class ClifeCloud {
    /**
     * The account every test signs in with; device() makes it the owner of each device it adds.
     */
    static final String PHONE = "13900000001";

    /** The screens the test opened, closed after it so that nothing they registered outlives the test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ClifeCloud() {
    }

    /**
     * The controller is kept so that stop() can destroy the screen after the test.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Screens asked for and not opened are no other test's business. */
    private static void drainStarted() {
        // The looper is idled between takes, so starts that were posted while draining are taken
        // too.
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screen the activity asked for last, which must be of this class. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        ShadowLooper.idleMainLooper();
        Intent last = null;
        // Every start the screen asked for is consumed; only the last one is checked and returned.
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            last = next;
        }
        if (last == null || !screen.getName().equals(last.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + last);
        }
        return last;
    }

    static <T extends Activity> T screen(Class<T> screen, Intent intent) {
        return open(screen, intent).get();
    }

    /** Closes the screens the test opened, the last first, and stops the server. */
    static void stop(StubServer server) {
        // a ButterKnife click holds all clicks off until its re-enabling task has run on the main looper
        ShadowLooper.idleMainLooper();
        // The last one opened is closed first, and its pending starts are taken before it is
        // destroyed.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            while (org.robolectric.Shadows.shadowOf(OPENED.get(i).get()).getNextStartedActivity() != null) {
                ShadowLooper.idleMainLooper();
            }
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        // Cleared so that the next test does not close this test's screens again.
        OPENED.clear();
        drainStarted();
        server.stop();
    }

    /** The server, the app's REST clients made anew for it, and the app user signed in as the login screen leaves it. */
    static StubServer start() throws Exception {
        drainStarted();
        StubServer server = StubAll.create();
        server.start();
        // Only static, non-final fields are set to null; a final field would refuse the write. A
        // primitive field here would make set(null, null) throw.
        for (Field field : SelrorelFactory.class.getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // The token maps to the phone on the server, and the app sends the same token from
        // OPEN_ID; the two must match.
        String globalId = server.data.addAccount(PHONE, "abc123");
        server.data.tokens.put("token-1", PHONE);
        PreferencesLoader.getAppPreferences().put("OPEN_ID", "token-1");
        CustLoginVo cust = new CustLoginVo();
        cust.setGlobalId(globalId);
        cust.setMobile(PHONE);
        LoginUserExtVo user = new LoginUserExtVo();
        user.setCustLoginVo(cust);
        PreferencesProvider.setUserInfo(user);
        catalogue(server.data);
        return server;
    }

    /** The app registered on the device cloud and the smart-home products; no devices, nobody signed in there. */
    static void catalogue(StubData data) {
        data.cloudApps.put(App.CLIFE_APP_ID, App.CLIFE_APP_SECRET);
        product(data, 1401, "星月智能灯", 14, "照明设备", 6, 1);
        product(data, 601, "睡眠监测器", 6, "睡眠监测器", 1, 2);
        product(data, 2801, "智慧盒子", 28, "智慧盒子", 1, 1);
        product(data, 503, "舒肤加湿器", 5, "加湿器", 3, 1);
        // No cloud sign-in survives from an earlier test, and the token clock starts now.
        TokenManager.getInstance().clearAuth();
        TokenManager.getInstance().setTimestamp(System.currentTimeMillis());
    }

    static StubData.CloudProduct product(StubData data, int id, String name, int type, String typeName, int subtype, int bindType) {
        StubData.CloudProduct product = new StubData.CloudProduct();
        product.productId = id;
        product.productName = name;
        product.deviceTypeId = type;
        product.deviceTypeName = typeName;
        product.deviceSubtypeId = subtype;
        // The sleep monitor (601) is the only product here with bind type 2.
        product.moduleId = bindType == 2 ? 26 : 2;
        product.bindType = bindType;
        data.cloudProducts.put(id, product);
        return product;
    }

    /** A device of the product owned by the account, online. */
    static StubData.CloudDevice device(StubData data, String deviceId, String mac, int productId) {
        StubData.CloudDevice device = new StubData.CloudDevice();
        device.deviceId = deviceId;
        device.mac = mac;
        device.productId = productId;
        device.owner = PHONE;
        device.online = true;
        // Milliseconds since the epoch, as text.
        device.bindTime = String.valueOf(System.currentTimeMillis());
        data.cloudDevices.put(deviceId, device);
        return device;
    }

    /**
     * The main looper is idled before each check, so posted results count. The condition is tried
     * up to 1500 times with 20 ms sleeps, about 30 seconds, before the wait fails.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
