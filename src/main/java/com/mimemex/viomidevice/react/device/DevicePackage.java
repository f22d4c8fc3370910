package com.mimemex.viomidevice.react.device;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mimemex.viomidevice.react.device.manager.TDSGraphViewManager;
import com.mimemex.viomidevice.react.device.manager.WaterWaveViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a device's plug-in page gets from the app: the device module for its one device, and the
 * TDS graph and water wave views.
 */
public class DevicePackage implements ReactPackage {
    private final AbstractDevice mDevice;
    /** The module made for the page's current React context. */
    public DeviceModule mDeviceModule;

    public DevicePackage(AbstractDevice device) {
        mDevice = device;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module is made for each React context and replaces the earlier one in
        // mDeviceModule. Every module serves the same device.
        mDeviceModule = new DeviceModule(reactContext, mDevice);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(mDeviceModule);
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // No JavaScript modules are registered.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Every call builds new view manager instances.
        return Arrays.<ViewManager>asList(new TDSGraphViewManager(), new WaterWaveViewManager());
    }
}
