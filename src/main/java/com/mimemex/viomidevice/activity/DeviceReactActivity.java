/*
 * Hosts a React Native screen for the device passed in the launching intent, and wires that device
 * into the JS side through DevicePackage. init() reads the device, registers it with
 * MiDeviceManager and binds BluetoothUpgrader. It must run before the package is built, because
 * the package is constructed from abstractDevice. onCreate then loads the JS bundle, either from
 * APK assets or from the plugin directory named in the intent, and starts the "WaterPurifier"
 * component. Lifecycle and back-button events are forwarded to the ReactInstanceManager. Results
 * from other activities are routed either to JS events through MyHandler, to the module callback
 * in DevicePackage, or to BluetoothUpgrader.
 */
package com.mimemex.viomidevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mimemex.commonviomi.model.RequestCode;
import com.mimemex.viomidevice.api.bluetooth.BluetoothUpgrader;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.common.GlobalContext;
import com.mimemex.viomidevice.device.FirmwareUpgradeManager;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.device.WaterPurifierBase;
import com.mimemex.viomidevice.react.device.DevicePackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements DefaultHardwareBackBtnHandler so the instance manager, given this activity in
 * onResume, can hand back presses that JS does not consume to invokeDefaultOnBackPressed.
 */
public class DeviceReactActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {
    private final static String TAG = DeviceReactActivity.class.getSimpleName();
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private ReactPackage mReactPackage;
    /**
     * Posts delayed "oldManCare" events to JS; nulled in onDestroy.
     */
    private MyHandler myHandler;
    private AbstractDevice abstractDevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();

        mReactRootView = new ReactRootView(this);

        String plugin_path = getIntent().getStringExtra("plugin_path");
        // Kept as a field because onActivityResult casts it back to DevicePackage to reach
        // mDeviceModule's callback.
        mReactPackage = new DevicePackage(abstractDevice);
        String bundleFile;
        // The debug branch loads the bundle from APK assets via setBundleAssetName. Otherwise
        // setJSBundleFile reads a file path, so plugin_path "/p" gives "/p/index.android.bundle".
        if (DeviceRouter.getInstance().isReactDebug()) {
            bundleFile = "react/index.android.bundle";
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getApplication())
                    .setBundleAssetName(bundleFile)
                    .setJSMainModuleName("index.android")
                    .addPackage(new MainReactPackage())
                    .addPackage(mReactPackage)
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();
        } else {
            bundleFile = plugin_path + "/index.android.bundle";
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getApplication())
                    .setJSBundleFile(bundleFile)
                    .setJSMainModuleName("index.android")
                    .addPackage(new MainReactPackage())
                    .addPackage(mReactPackage)
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();
        }
        // The component name must match the one the JS bundle registers, or nothing renders in the
        // root view.
        mReactRootView.startReactApplication(mReactInstanceManager, "WaterPurifier", null);

        setContentView(mReactRootView);

    }


    private void init() {
        myHandler = new MyHandler(this);

        int resourceId = GlobalContext.getInstance().getContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            GlobalContext.getInstance().getContext().getResources().getDimensionPixelSize(resourceId);
        }
        // Lets the React content draw beneath a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        abstractDevice = getIntent().getParcelableExtra("con.yunmi.water.abstract.device");
        MiDeviceManager.getInstance().setCurrentDevice(abstractDevice);
        // Only logs: execution continues, and the same value, null or not, has already gone to
        // MiDeviceManager and will go to DevicePackage.
        if (abstractDevice == null || !(abstractDevice instanceof WaterPurifierBase)) {
            Log.e(TAG, "abstractDevice error");
        }
        boolean needCare = getIntent().getBooleanExtra("care", false);
        // With "care" true, message 1 fires after 2000 ms and emits "oldManCare" with care=true,
        // giving the React context time to start.
        if (needCare) {
            myHandler.sendEmptyMessageDelayed(1, 2000);
        }

        // Paired with unBindActivity in onDestroy.
        BluetoothUpgrader.getInstance().bindActivity(this);
    }


    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onResume(this, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to JS first; the platform default is used only when no instance manager
        // exists.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirmwareUpgradeManager.getInstance().close();
        BluetoothUpgrader.getInstance().unBindActivity();
        // The instance manager is torn down first, and the root view is detached last.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            mReactInstanceManager.detachRootView(mReactRootView);
        }
        mReactRootView.removeAllViews();
        mReactRootView = null;
        mReactInstanceManager = null;
        myHandler = null;
    }

    /**
     * Static, holding only a weak reference, so delayed messages queued here do not keep a
     * destroyed activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceReactActivity> activityReference;

        public MyHandler(DeviceReactActivity activity) {
            activityReference = new WeakReference<DeviceReactActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DeviceReactActivity theActivity = activityReference.get();
            // Any exception, including a cleared reference or a null current React context, is
            // caught and printed, so the event is dropped silently.
            try {
                // Both codes emit the same "oldManCare" event: 0 sends care=false and 1 sends
                // care=true.
                switch (msg.what) {
                    case 0:
                        WritableMap params = Arguments.createMap();
                        params.putBoolean("care", false);
                        theActivity.sendEvent(theActivity.mReactInstanceManager.getCurrentReactContext(), "oldManCare", params);
                        break;
                    case 1:
                        WritableMap params1 = Arguments.createMap();
                        params1.putBoolean("care", true);
                        theActivity.sendEvent(theActivity.mReactInstanceManager.getCurrentReactContext(), "oldManCare", params1);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void processMsg(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0: old man care, 1: image picker, 2: bluetooth enable request
        if (requestCode == RequestCode.OLDMAN_CARE) {
            if (resultCode == RESULT_OK) {
                myHandler.sendEmptyMessageDelayed(0, 200);
            }
        } else if (requestCode == RequestCode.PICKER_IAME) {
            // Returns without invoking the JS callback when there is no result data or no image
            // list.
            if (data == null)
                return;
            ArrayList<String> images = data.getStringArrayListExtra("image");
            if (images == null || images.size() == 0)
                return;
            WritableNativeArray array = new WritableNativeArray();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    String imagePath = "file://" + images.get(i);
                    array.pushString(imagePath);
                }
            }

            // The array reaches JS only if the module has stored a callback.
            if (((DevicePackage) mReactPackage).mDeviceModule.mCallBack != null)
                ((DevicePackage) mReactPackage).mDeviceModule.mCallBack.invoke(array);

        } else if (requestCode == RequestCode.REQUEST_ENABLE_BLE) {
            // When the user enables Bluetooth, scanning starts; a refusal is reported to
            // BluetoothUpgrader through onBleOpenFail.
            if (resultCode == RESULT_OK) {
                BluetoothUpgrader.getInstance().scanBleDevice();
            } else {
                Log.e(TAG, "ble enable fail!");
                BluetoothUpgrader.getInstance().onBleOpenFail();
            }
        }

    }

    /**
     * Emits eventName with params to JS listeners through RCTDeviceEventEmitter; reactContext must
     * be non-null.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
