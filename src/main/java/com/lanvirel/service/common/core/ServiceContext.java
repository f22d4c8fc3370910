package com.lanvirel.service.common.core;

import android.content.Context;

/**
 * Process-wide state of the device service: the application context and its settings.
 */
public class ServiceContext {
    private static ServiceContext instance;
    private Context appContext;
    private final Settings settings = new Settings();

    /**
     * Synchronized so that two threads asking at once share one instance.
     */
    public static synchronized ServiceContext getInstance() {
        if (instance == null) {
            instance = new ServiceContext();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held past its life.
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        // Null until init has run.
        return appContext;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Whether calls may go straight to a device on the same access point. */
    public static class Settings {
        /**
         * Local control is on until turned off.
         */
        private boolean localControlEnabled = true;

        public boolean isLocalControlEnabled() {
            return localControlEnabled;
        }

        public void setLocalControlEnabled(boolean enabled) {
            localControlEnabled = enabled;
        }
    }
}
