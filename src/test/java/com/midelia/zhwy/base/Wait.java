package com.midelia.zhwy.base;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waits for work on the app's io threads, running the main looper meanwhile. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // 3000 rounds of at least 20 ms each gives about a minute before the wait fails.
        for (int i = 0; i < 3000; i++) {
            // Idling before each check lets results posted from io threads reach the screen first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * As {@link #until}, but runs the main looper one task at a time: for screens whose endless
     * animations keep the looper from ever being idle.
     */
    static void untilStepping(BooleanSupplier condition) throws InterruptedException {
        // 3000 rounds of at least 2 ms, each running one main-looper task, gives at least 6 s
        // before the wait fails.
        for (int i = 0; i < 3000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.runMainLooperOneTask();
            Thread.sleep(2);
        }
        throw new AssertionError("timed out waiting");
    }
}
