/*
 * Shows toasts through one shared Toast that is canceled before each new one, so rapid calls
 * replace rather than queue. Calls off the main thread are posted as a text and duration pair to a
 * lazily created main-looper Handler, which calls toast again on the main thread. Toasts use the
 * Application from ApplicationUtils as their context.
 */
package com.midelia.zhwy.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Pair;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastUtil {

    @Retention(RetentionPolicy.SOURCE)
    @interface Duration {

    }

    private ToastUtil() {

    }

    /**
     * 0 and 1 are the values Toast.makeText takes for LENGTH_SHORT and LENGTH_LONG, passed
     * straight through.
     */
    private static final int TOAST_DURATION_SHORT = 0;
    private static final int TOAST_DURATION_LONG = 1;

    /**
     * Volatile so the double-checked creation in getHandler publishes the built handler to other
     * threads.
     */
    private static volatile Handler handler;

    private static Toast mToast;

    private static Handler getHandler() {
        if (handler == null) {
            synchronized (ToastUtil.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Messages whose object is not a String paired with an Integer are
                            // ignored.
                            if (msg.obj instanceof Pair && ((Pair) msg.obj).first instanceof String &&
                                    ((Pair) msg.obj).second instanceof Integer) {
                                String toast = (String) ((Pair) msg.obj).first;
                                int duration = (Integer) ((Pair) msg.obj).second;
                                toast(toast, duration);
                            }
                        }
                    };
                }
            }
        }
        return handler;
    }

    public static void show(@NonNull String toast) {
        toast(toast, TOAST_DURATION_SHORT);
    }

    public static void show(@StringRes int toastRes) {
        toast(getText(toastRes), TOAST_DURATION_SHORT);
    }

    private static void showLong(@NonNull String toast) {
        toast(toast, TOAST_DURATION_LONG);
    }

    private static void showLong(@StringRes int toastRes) {
        toast(getText(toastRes), TOAST_DURATION_LONG);
    }

    private static synchronized void toast(CharSequence toast, @Duration int duration) {
        // Canceling here, before the thread check, clears the current toast even when the new one
        // is only being posted.
        cancel();
        if (isMainThread()) {
            mToast = makeText(toast, duration);
            mToast.show();
        } else {
            Message message = new Message();
            message.obj = Pair.create(toast, duration);
            // The handler's re-entry runs on the main thread, so that pass takes the direct
            // branch.
            getHandler().sendMessage(message);
        }
    }

    public static void cancel() {
        if (mToast != null)
            mToast.cancel();
    }

    private static CharSequence getText(@StringRes int toastRes) {
        return ApplicationUtils.getApplication().getString(toastRes);
    }

    private static Toast makeText(CharSequence toast, @Duration int duration) {
        Context context = ApplicationUtils.getApplication();

        return Toast.makeText(context, toast, duration);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
