/*
 * Keeps one shared stack of activities. Callers push each activity with addActivity,
 * currentActivity reads the newest one, and the finish methods take entries off the stack before
 * calling finish.
 */
package com.calsalio.basic.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of the SDK's open activities, to finish one, all of a class, or all.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public Activity currentActivity() {
        // Returns null on an empty stack instead of throwing.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** Takes activity off the stack and finishes it if it is still running. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Matches the exact class only, not subclasses, and removes entries through the iterator so
     * the stack can change during the walk.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Pops from the top, so the newest activity is finished first.
     */
    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    public int size() {
        return activities.size();
    }
}
