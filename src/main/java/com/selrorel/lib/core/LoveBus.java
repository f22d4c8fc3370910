package com.selrorel.lib.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus. Events may be posted from any thread; they are delivered to the
 * subscribers on the main thread.
 */
public class LoveBus extends Bus {

    private static final LoveBus LOVELY_SEAT = new LoveBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoveBus() {
        // ANY lets post() be called from any thread. The override below moves delivery onto the
        // main thread.
        super(ThreadEnforcer.ANY);
    }

    public static LoveBus getLovelySeat() {
        return LOVELY_SEAT;
    }

    @Override
    public void post(final Object event) {
        // On the main thread delivery happens inside this call. From other threads it is queued
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LoveBus.super.post(event);
                }
            });
        }
    }
}
