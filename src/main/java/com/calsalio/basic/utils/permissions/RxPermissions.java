/*
 * Keeps one instance that holds the application context and only checks current grants. request
 * emits a single value at once and never shows a system prompt.
 */
package com.calsalio.basic.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import rx.Observable;

/**
 * Runtime permissions as an Observable: emits true when every permission asked for is granted.
 */
public class RxPermissions {
    private static RxPermissions instance;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RxPermissions getInstance(Context context) {
        if (instance == null) {
            // Built only on the first call; later calls ignore the context they pass.
            instance = new RxPermissions(context);
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits false at the first permission that is not granted; with no permissions at all it emits
     * true.
     */
    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
