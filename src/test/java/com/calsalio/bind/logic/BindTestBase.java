/*
 * Starts the stub cloud once per class. Before each test it clears the cloud's products, devices,
 * logins and params, starts the SDK, grants permissions, enables Bluetooth, builds the launcher
 * activity and logs in. It then installs listeners that turn each callback into a line in events.
 * Tests wait on those lines through awaitEvent and await, which keep both real time and the main
 * looper's clock moving.
 */
package com.calsalio.bind.logic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.data.api.login.LoginContract;
import com.calsalio.basic.data.api.login.LoginModel;
import com.calsalio.basic.data.api.login.LoginPresenter;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.BindApi;
import com.calsalio.bind.logic.sdk.callback.OnBindListener;
import com.calsalio.bind.logic.sdk.callback.OnScanListener;
import com.calsalio.bind.logic.sdk.callback.OnStepListener;
import com.calsalio.bluetoothbase.ViseBluetooth;
import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.StubAll;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import server.StubData;
import server.StubServer;

/**
 * The bind SDK as the app starts it (App, then HeTBindApi.init and the SDK's database, as the open
 * SDK's start does), logged in on the stub device cloud, with the CLife screens' listeners recording
 * what the user would see.
 */
@Config(shadows = ShadowWifiNetworks.class)
public abstract class BindTestBase {
    /**
     * App id and secret are registered both on the stub cloud and in AppDelegate, so the SDK's
     * requests carry credentials the cloud knows.
     */
    static final String APP_ID = "10101";
    static final String SECRET = "c0ffee-secret";
    /**
     * Its password "pass123" is set on the cloud in startSdk and used again by login.
     */
    static final String ACCOUNT = "13800000000";
    /**
     * One server serves the whole class; its data is reset per test rather than the server being
     * restarted.
     */
    static StubServer server;
    /**
     * The phone's bind port is fixed (BindDataInteractions.PORT): test runs on this machine take turns
     * with it, so no run hears another's devices.
     */
    private static FileChannel portLock;
    /**
     * Held from startServer to stopServer; within one JVM, a second lock on the same file throws
     * rather than waiting.
     */
    private static FileLock portTurn;

    Application app;
    Activity activity;
    BindApi bindApi;
    BluetoothAdapter adapter;
    ShadowWifiNetworks wifi;
    /** What the listeners heard, in order: "scan MAC,MAC", "scanFailed why", "bound id", "bindFailed why", "step N". */
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the listeners write these fields and the test thread reads them.
     */
    volatile DeviceProductBean[] found;
    volatile DeviceBean bound;

    @BeforeClass
    public static void startServer() throws Exception {
        portLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "calsalio-bind-udp-port.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        // Blocks until no other process holds the lock, so the server starts only after that.
        portTurn = portLock.lock();
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        // Released before close, although closing the channel would also release it.
        portTurn.release();
        portLock.close();
    }

    @Before
    public void startSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubData data = server.data;
        data.cloudApps.put(APP_ID, SECRET);
        data.cloudPasswords.put(ACCOUNT, "pass123");
        // Every test starts with no products, devices, logins or params on the cloud.
        data.cloudProducts.clear();
        data.cloudDevices.clear();
        data.cloudDeviceLogins.clear();
        data.cloudParams.clear();
        // Bumped for each test, so the version differs from any version the app cached in an
        // earlier test.
        data.cloudProductsVersion++;
        AppDelegate.setAppId(APP_ID);
        AppDelegate.setAppSecret(SECRET);
        // Old tokens are cleared, so each test logs in afresh.
        TokenManager.getInstance().clearAuth();
        TokenManager.getInstance().setTimestamp(System.currentTimeMillis());
        HeTBindApi.getInstance().init();
        AppDelegate.initActiveAndroid();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        wifi = Shadow.extract(app.getSystemService(Context.WIFI_SERVICE));
        // setup() takes the activity from create through resume.
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        login(activity);

        bindApi = HeTBindApi.getInstance().getBindApi();
        bindApi.setOnScanListener(new OnScanListener() {
            @Override
            public void onUpdateScanList(DeviceProductBean... devices) {
                // Each update replaces found; tests bind found[0] from the latest list.
                found = devices;
                List<String> macs = new ArrayList<>();
                for (DeviceProductBean device : devices) {
                    macs.add(device.getDeviceMacAddr());
                }
                events.add("scan " + String.join(",", macs));
            }

            @Override
            public void onScanProgress(int progress) {
            }

            @Override
            public void onScanFailed(String errorMessage) {
                events.add("scanFailed " + errorMessage);
            }
        });
        bindApi.setOnBindListener(new OnBindListener() {
            @Override
            public void onBindProgress(int progress) {
            }

            @Override
            public void onBindSucess(DeviceBean deviceBean) {
                bound = deviceBean;
                events.add("bound " + deviceBean.getDeviceId());
            }

            @Override
            public void onBindFailed(String errorMessage) {
                events.add("bindFailed " + errorMessage);
            }
        });
        bindApi.setOnStepListener(new OnStepListener() {
            @Override
            public void onStep(int progress, String message) {
                events.add("step " + progress);
            }
        });
    }

    @After
    public void stopSdk() {
        HeTBindApi.getInstance().release();
        // The failure reason and the Bluetooth state live in singletons that outlive the test, so
        // they are reset here.
        ModuleManager.getInstance().setBindFailedReason(null);
        ViseBluetooth.getInstance().clear();
        // Runs main-thread tasks posted during release.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in on the device cloud through the SDK's login screen logic. */
    static void login(Activity activity) throws Exception {
        // An array, so the anonymous view can set it.
        final String[] outcome = new String[1];
        LoginModel model = new LoginModel();
        model.setContext(activity);
        LoginPresenter presenter = new LoginPresenter();
        presenter.setVM(new LoginContract.View() {
            @Override
            public void loginSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void loginFailed(String msg) {
                outcome[0] = msg;
            }
        }, model);
        presenter.login(ACCOUNT, "pass123");
        // Waits up to 10 s for either callback.
        await(() -> outcome[0] != null);
        // Any outcome but "ok" is the failure message, which becomes the error.
        if (!"ok".equals(outcome[0])) {
            throw new AssertionError(outcome[0]);
        }
    }

    /** A product on the device cloud. */
    static StubData.CloudProduct product(int id, int moduleId, int bindType, int type, int subtype) {
        StubData.CloudProduct product = new StubData.CloudProduct();
        product.productId = id;
        product.productName = "product " + id;
        product.productCode = "P" + id;
        product.moduleId = moduleId;
        product.bindType = bindType;
        product.deviceTypeId = type;
        product.deviceTypeName = "type " + type;
        product.deviceSubtypeId = subtype;
        // put replaces any earlier product with the same id.
        server.data.cloudProducts.put(id, product);
        return product;
    }

    /** The product as the app's lists hold it. */
    static DeviceProductBean bean(StubData.CloudProduct product) {
        DeviceProductBean bean = new DeviceProductBean();
        bean.setProductId(product.productId);
        bean.setProductName(product.productName);
        bean.setModuleId(product.moduleId);
        bean.setBindType(product.bindType);
        bean.setDeviceTypeId(product.deviceTypeId);
        bean.setDeviceSubtypeId(product.deviceSubtypeId);
        // Null unless the test set radioCastName before calling bean.
        bean.setRadioCastName(product.radioCastName);
        return bean;
    }

    /** The Wi-Fi networks the phone sees. */
    void networks(ScanResult... results) {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        wifi.setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    static ScanResult network(String ssid, String bssid) {
        // A WPA2 network at -50 dBm on 2437 MHz, which is 2.4 GHz channel 6.
        return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", -50, 2437);
    }

    /** The first event that starts with prefix, waited for up to seconds. */
    String awaitEvent(String prefix, int seconds) throws Exception {
        // 1000L keeps the multiplication in long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Scans from the start on each pass, so an event recorded before the call, even one
            // from an earlier step of the test, matches at once.
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return event;
                }
            }
            passTime();
        }
        throw new AssertionError("no '" + prefix + "' within " + seconds + " s: " + events);
    }

    static void await(Callable<Boolean> done) throws Exception {
        await(10, done);
    }

    static void await(int seconds, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // done is checked before the deadline, so a condition that is already true returns even if
        // the deadline has passed.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            passTime();
        }
    }

    /** Lets 10 ms pass, on the main looper's clock as well. */
    static void passTime() throws InterruptedException {
        // The real sleep lets network and SDK threads run; the idle then runs main-looper tasks
        // due within those 10 ms of its clock.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
