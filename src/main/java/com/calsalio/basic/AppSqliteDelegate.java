/*
 * Keeps a set of model classes and uses it to open the ActiveAndroid database with a given name
 * and version, defaulting to DEFAULT_NAME and version 1. Each init closes any open database first,
 * then opens it with every class added so far, so classes must be added before the init that
 * should include them. initActiveAndroidRelative also raises upgradeTables, which only
 * isUpgradeTables reads.
 */
package com.calsalio.basic;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK's local database (ActiveAndroid): its name and version, and the model classes registered
 * for it, each kept in a table. Opened by initActiveAndroid, closed by onTerminate.
 */
class AppSqliteDelegate {
    static final String DEFAULT_NAME = "het_sdk.db";
    /**
     * A LinkedHashSet keeps the order classes were added in and drops duplicates, so
     * addModelClass(A, A) registers A once.
     */
    private static final Set<Class> MODEL_CLASSES = new LinkedHashSet<>();
    private static boolean upgradeTables;

    static void initActiveAndroid(Application app) {
        initActiveAndroid(app, DEFAULT_NAME, 1);
    }

    static void initActiveAndroid(Application app, int version) {
        initActiveAndroid(app, DEFAULT_NAME, version);
    }

    static void initActiveAndroidRelative(Application app, int version) {
        // Nothing here resets the flag, so once set it stays true for the life of the process.
        upgradeTables = true;
        initActiveAndroid(app, DEFAULT_NAME, version);
    }

    static synchronized void initActiveAndroid(Application app, String name, int version) {
        // Closes the database from any earlier call before the new configuration is opened.
        ActiveAndroid.dispose();
        Configuration.Builder config = new Configuration.Builder(app).setDatabaseName(name).setDatabaseVersion(version);
        for (Class cls : MODEL_CLASSES) {
            config.addModelClass(cls);
        }
        ActiveAndroid.initialize(config.create());
    }

    static void addModelClass(Class... classes) {
        for (Class cls : classes) {
            MODEL_CLASSES.add(cls);
        }
    }

    static Set<Class> getModelClasses() {
        // Returns the live set rather than a copy, so changes made through it apply to the next
        // init.
        return MODEL_CLASSES;
    }

    static boolean isUpgradeTables() {
        return upgradeTables;
    }

    static synchronized SQLiteDatabase getDatabase() {
        return ActiveAndroid.getDatabase();
    }

    static synchronized void onTerminate() {
        ActiveAndroid.dispose();
    }
}
