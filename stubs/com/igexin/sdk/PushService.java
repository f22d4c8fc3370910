// Stand-in for the Getui push SDK, which no registry here serves: the push channel's own service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that keeps the push channel of {@link PushManager} running; the app declares a
 * subclass of it.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Does no work here; it only asks to be restarted.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
