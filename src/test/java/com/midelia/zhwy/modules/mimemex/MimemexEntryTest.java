/*
 * Checks that the hybrid page's openNativeView call with viewCode cloudRice ends in the device
 * library's DeviceListActivity showing the one device seeded on the server. setUp signs in the
 * page and seeds a cloud account and device in MiotCloudHandler. It also stores the library's
 * OAuth result, grants location and binds DeviceService so the list screen can reach it. setUp and
 * tearDown both reset the DeviceRouter singleton and close MiotManager, so no test inherits them.
 * The test follows the started intents by hand from CommonWebActivity through MimemexActivity to
 * the list.
 */
package com.midelia.zhwy.modules.mimemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lanvirel.api.MiotManager;
import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseBridgeWebView;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.webapi.WebPage;
import com.mimemex.viomidevice.activity.DeviceListActivity;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.model.bean.DeviceChildSmartModel;
import com.mimemex.viomidevice.service.DeviceService;
import com.mimemex.viomidevice.util.DeviceGlobalParams;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import model.parse.XiaomiOAuthResultsParser;
import server.MiotCloudHandler;
import server.StubServer;

/** The web page's "cloudRice" view opens the device library through MimemexActivity. */
@RunWith(RobolectricTestRunner.class)
public class MimemexEntryTest {
    /**
     * Robolectric's application, used for permission grants, service binding and the
     * started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        WebPage.signedIn(server);
        MiotCloudHandler.account(server.data, "1001", "Ann", "13800000001", "tok-1");
        MiotCloudHandler.device(server.data, "101", "Purifier", "yunmi.waterpuri.x5", "28:6C:07:AB:12:34", true, "1001", "1.0", "1.0");
        // the device library's account, signed in before; location allowed and its notice seen
        MiotManager.getInstance().close();
        DeviceGlobalParams.getInstance().init(app);
        DeviceGlobalParams.getInstance().setXiaomiOAuthResultsJson(XiaomiOAuthResultsParser.ResultToJson(
                new XiaomiOAuthResults("tok-1", "7776000", "1 3", "", "mac", "key", "HmacSha1")));
        DeviceGlobalParams.getInstance().setFirstScan(false);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceService service = Robolectric.setupService(DeviceService.class);
        // Registers this DeviceService's binder under its component name, so a bindService for
        // DeviceService receives it without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceService.class), service.onBind(null));
        router(null);
    }

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        router(null);
        MiotManager.getInstance().close();
        server.stop();
    }

    /** The app makes its device router once per process; each test starts without one. */
    private static void router(DeviceRouter router) throws Exception {
        // instance is read by reflection; passing null as the target works because the field is
        // static.
        Field instance = DeviceRouter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, router);
    }

    @Test
    public void thePageOpensTheDeviceListThroughMimemexActivity() throws Exception {
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("url", "https://h5.app.example/hybrid/home").putExtra("title", "智控")).setup().get();
        WebPage page = new WebPage((BaseBridgeWebView) web.findViewById(R.id.webview_custom)).loaded();
        // The call goes in with callback id cb_1, and the page's answer under that id must be ok.
        page.calls("openNativeView", "{\"viewCode\":\"cloudRice\"}", "cb_1");
        assertEquals("ok", page.answer("cb_1"));
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(MimemexActivity.class.getName(), entry.getComponent().getClassName());

        MimemexActivity mimemex = Robolectric.buildActivity(MimemexActivity.class, entry).setup().get();
        // MimemexActivity starts the next screen and is already finishing once set up.
        assertTrue(mimemex.isFinishing());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), open.getComponent().getClassName());
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, open).setup().get();
        ListView devices = (ListView) list.findViewById(com.mimemex.viomidevice.R.id.id_list_device);
        // the list loads on the library's threads and timers
        for (int i = 0; i < 300 && (devices.getAdapter() == null || devices.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("Purifier", ((DeviceChildSmartModel) devices.getAdapter().getItem(0)).name);
        list.finish();
        web.finish();
    }
}
