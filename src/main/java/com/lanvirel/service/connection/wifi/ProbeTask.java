package com.lanvirel.service.connection.wifi;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback again and again on the main thread, each call {@code interval} ms after the
 * last one finished (the callback says so through {@link #finish()}), until stopped.
 */
public class ProbeTask {

    public interface ProbeCallback {
        void onProbe(Handler handler);
    }

    private final boolean immediate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProbeCallback callback;
    private long interval;
    private boolean running;

    private final Runnable probe = new Runnable() {
        @Override
        public void run() {
            // Checked again when it runs, so a probe already queued does nothing once running is
            // false.
            if (running && callback != null) {
                // Nothing is scheduled here. Unless the callback calls finish(), no further probe
                // runs.
                callback.onProbe(handler);
            }
        }
    };

    /** @param immediate whether the first probe runs at once rather than after one interval */
    public ProbeTask(boolean immediate) {
        this.immediate = immediate;
    }

    public void setCallback(ProbeCallback callback, long interval) {
        this.callback = callback;
        this.interval = interval;
    }

    public void start() {
        running = true;
        handler.postDelayed(probe, immediate ? 0 : interval);
    }

    /** Ends the current probe: the next one runs after the interval. */
    public void finish() {
        // After stop(), a late finish() from a callback does not start probing again.
        if (running) {
            // Removing first keeps at most one probe pending, however often finish() is called.
            handler.removeCallbacks(probe);
            handler.postDelayed(probe, interval);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(probe);
    }
}
