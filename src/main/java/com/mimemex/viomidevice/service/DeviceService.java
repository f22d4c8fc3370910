/*
 * Bound Android service that hands clients its own instance through a local Binder, so callers in
 * the same process can call refreshPluginInfo directly. That method asks ModelPluginManager for
 * the model-to-package mapping, turns it into a package list and requests plugin info for each
 * package.
 */
package com.mimemex.viomidevice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.mimemex.viomidevice.manager.ModelPluginManager;
import com.mimemex.viomidevice.model.bean.ModelToPackage;

import java.util.ArrayList;

public class DeviceService extends Service {
    private static final String TAG = "DeviceService";

    private MyBinder mBinder = new MyBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MyBinder extends Binder {
        /**
         * Returns the service object itself, so this works only for clients in the same process.
         */
        public DeviceService getService() {
            return DeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init();
    }

    private void init() {
    }

    public void refreshPluginInfo() {
        ModelToPackage modelToPackage = ModelPluginManager.getInstance().getModelPluginPackage();
        ArrayList<String> packageList = ModelPluginManager.getInstance().getPackageList(modelToPackage);
        for (int i = 0; i < packageList.size(); i++) {
            // Passes the service as the Context; whatever getModelPluginInfo returns is not used
            // here.
            ModelPluginManager.getInstance().getModelPluginInfo(DeviceService.this,
                    packageList.get(i));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
