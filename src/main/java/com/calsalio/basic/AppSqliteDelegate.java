package com.calsalio.basic;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK's local database: its name and version, and the model classes registered for it.
 * Opened by initActiveAndroid, closed by onTerminate.
 */
class AppSqliteDelegate {
    static final String DEFAULT_NAME = "het_sdk.db";
    private static final Set<Class> MODEL_CLASSES = new LinkedHashSet<>();
    private static SQLiteOpenHelper helper;
    private static boolean upgradeTables;

    static void initActiveAndroid(Application app) {
        initActiveAndroid(app, DEFAULT_NAME, 1);
    }

    static void initActiveAndroid(Application app, int version) {
        initActiveAndroid(app, DEFAULT_NAME, version);
    }

    static void initActiveAndroidRelative(Application app, int version) {
        upgradeTables = true;
        initActiveAndroid(app, DEFAULT_NAME, version);
    }

    static synchronized void initActiveAndroid(Application app, String name, int version) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(app, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    static void addModelClass(Class... classes) {
        for (Class cls : classes) {
            MODEL_CLASSES.add(cls);
        }
    }

    static Set<Class> getModelClasses() {
        return MODEL_CLASSES;
    }

    static boolean isUpgradeTables() {
        return upgradeTables;
    }

    static synchronized SQLiteDatabase getDatabase() {
        return helper == null ? null : helper.getWritableDatabase();
    }

    static synchronized void onTerminate() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
