package com.lanvirel.api;

import android.content.Context;

import com.lanvirel.common.people.People;
import com.lanvirel.service.common.core.ServiceContext;

/**
 * Entry of the device service: holds the signed-in user and hands out the device manager and
 * the device connector, which act for that user.
 */
public class MiotManager {
    private static MiotManager instance;
    private People people;
    private final DeviceManager deviceManager = new DeviceManager();
    private final DeviceConnector deviceConnector = new DeviceConnector();

    public static synchronized MiotManager getInstance() {
        if (instance == null) {
            instance = new MiotManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        ServiceContext.getInstance().init(context);
    }

    /** The signed-in user, or null. */
    public static People getPeople() {
        return getInstance().people;
    }

    public void savePeople(People people) {
        this.people = people;
    }

    public void deletePeople() {
        this.people = null;
    }

    public static DeviceManager getDeviceManager() {
        return getInstance().deviceManager;
    }

    public static DeviceConnector getDeviceConnector() {
        return getInstance().deviceConnector;
    }

    /** Ends the session: forgets the user. */
    public void close() {
        people = null;
    }
}
