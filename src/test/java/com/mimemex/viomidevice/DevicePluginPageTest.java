/*
 * Checks that a device plug-in is looked up on the stub server and that its React page opens for a
 * device. Ann is signed in with tok-1 and the library is opened from the host. The test then loads
 * the model plug-in list, asks for the purifier model's plug-in path and starts
 * DeviceReactActivity with the device and that path. It reads the page's DevicePackage by
 * reflection to get the native module its JS would call, then checks that module's constants and
 * two of its calls.
 */
package com.mimemex.viomidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;

import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mimemex.viomidevice.activity.DeviceReactActivity;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.manager.ModelPluginManager;
import com.mimemex.viomidevice.react.device.DeviceModule;
import com.mimemex.viomidevice.react.device.DevicePackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DevicePluginPageTest {
    private MimemexStart start;

    @Before
    public void setUp() throws Exception {
        start = new MimemexStart();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    @Test
    public void pluginIsLookedUpAndItsPageStartsWithTheDevice() throws Exception {
        start.signedIn("tok-1");
        start.openFromHost();
        final String[] path = new String[1];
        ModelPluginManager.getInstance().getModelPluginInfo(start.app, "com.yunmi.waterpurifier.android");
        // getModelPluginInfo answers asynchronously, so the plug-in check waits until the static
        // list is filled.
        assertTrue(MimemexStart.until(() -> ModelPluginManager.getModelPluginInfos(start.app) != null));
        int result = ModelPluginManager.getInstance().checkDevicePlugin(start.app, "yunmi.waterpuri.x5", new AppCallback<String>() {
            public void onSuccess(String data) {
                path[0] = data;
            }

            public void onFail(int errorCode, String msg) {
                // A failure also fills the path, so the wait below ends either way, and a failed
                // lookup leaves "fail" text as the page's plug-in path.
                path[0] = "fail " + errorCode;
            }
        });
        // The test expects an immediate return of 1, and the path itself arrives later through the
        // callback.
        assertEquals(1, result);
        assertTrue(MimemexStart.until(() -> path[0] != null));

        // A device's app has a folder of native libraries; the JVM host has none.
        start.app.getApplicationInfo().nativeLibraryDir = new java.io.File(start.app.getFilesDir().getParentFile(), "lib").getPath();
        // The device mirrors record 101 on the stub server and is owned by the signed-in user, so
        // the module reports it as not shared.
        Device d = new Device("101", "Purifier", "yunmi.waterpuri.x5", "28:6C:07:AB:12:34");
        d.setOnline(true);
        d.setOwnership(Device.Ownership.MINE);
        Intent intent = new Intent(start.app, DeviceReactActivity.class)
                .putExtra("con.yunmi.water.abstract.device", new AbstractDevice(d))
                .putExtra("plugin_path", path[0]);
        // setup runs create, start and resume, so the page has built its React root view and set
        // the current device before the checks.
        ActivityController<DeviceReactActivity> controller = Robolectric.buildActivity(DeviceReactActivity.class, intent).setup();
        DeviceReactActivity page = controller.get();
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof ReactRootView);
        assertEquals("101", MiDeviceManager.getInstance().getCurrentDevice().getDeviceId());

        // The page's JS calls the device module that its package made for the page's React context.
        DevicePackage pagePackage = ReflectionHelpers.getField(page, "mReactPackage");
        DeviceModule module = (DeviceModule) pagePackage.createNativeModules(new ReactApplicationContext(page)).get(0);
        assertEquals("FilterData", module.getName());
        Map<String, Object> constants = module.getConstants();
        assertEquals("101", constants.get("deviceId"));
        // 1001 is Ann's account id, which is reached through the tok-1 sign-in.
        assertEquals("1001", constants.get("userId"));
        assertEquals("tok-1", constants.get("accessToken"));
        assertEquals(false, constants.get("isShared"));
        // The base path ends in the plug-in package name plus version 3, the version the fixture
        // serves.
        assertTrue((String) constants.get("basePath"), ((String) constants.get("basePath")).endsWith("com.yunmi.waterpurifier.android_3/Resources/"));

        final List<Object> answers = new ArrayList<>();
        // The first lambda gets errors and the second gets success; the rename is checked both in
        // the callback and in the server's stored device name.
        module.renameDevice("Kitchen purifier", args -> answers.add("error " + args[0]), args -> answers.add("renamed"));
        assertTrue(MimemexStart.until(() -> !answers.isEmpty()));
        assertEquals("renamed", answers.get(0));
        assertEquals("Kitchen purifier", start.server.data.miotDevices.get("101").get("name").getAsString());
        // md5 answers without waiting, so its digest is the second entry right after the call.
        module.md5("abc", args -> answers.add(args[0]));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", answers.get(1));
        controller.pause().stop().destroy();
    }
}
