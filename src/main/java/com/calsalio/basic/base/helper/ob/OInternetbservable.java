package com.calsalio.basic.base.helper.ob;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of the internet state: 1 when the internet is back, 2 when it is lost.
 */
public class OInternetbservable {
    public static final int INTERNET_OK = 1;
    public static final int NO_INTERNET = 2;

    /** Hears each change of the internet state. */
    public interface OInternetObserver {
        void onInternetChanged(int state);
    }

    private final List<OInternetObserver> observers = new ArrayList<>();

    public synchronized void addObserver(OInternetObserver observer) {
        // Null and repeated observers are ignored, so each hears a change once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(OInternetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Runs on the caller's thread, with state INTERNET_OK or NO_INTERNET.
     */
    public void notifyObservers(int state) {
        List<OInternetObserver> copy;
        synchronized (this) {
            // Notified from a copy outside the lock, so an observer may remove itself while being
            // notified.
            copy = new ArrayList<>(observers);
        }
        for (OInternetObserver observer : copy) {
            observer.onInternetChanged(state);
        }
    }
}
