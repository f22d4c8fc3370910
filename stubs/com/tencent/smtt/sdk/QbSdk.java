// Stand-in for the Tencent TBS (X5) SDK: its X5 engine downloads itself from its maker's servers, which no run here may reach; pages use the system WebView, as the SDK itself does without the engine.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the browser engine. There is no X5 engine here: the start reports the core ready and the
 * views on the system WebView (onViewInitFinished(false)).
 */
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            }
        });
    }
}
