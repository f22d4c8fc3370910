/*
 * Builds an explicit Intent for the target activity and copies in the bundle's extras when one is
 * given. It then starts the activity normally or for a result, and finishes the calling activity
 * when asked.
 */
package com.calsalio.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting activities from an activity, optionally finishing it.
 */
public class AppTools {

    public static void startForwardActivity(Activity context, Class<?> forwardActivity, Boolean isFinish) {
        startForwardActivity(context, forwardActivity, null, isFinish);
    }

    public static void startForwardActivity(Activity context, Class<?> forwardActivity, Bundle bundle, Boolean isFinish) {
        Intent intent = new Intent(context, forwardActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // isFinish is unboxed here, so passing null throws a NullPointerException.
        if (isFinish) {
            context.finish();
        }
    }

    public static void startForResultActivity(Activity context, Class<?> forwardActivity, int requestCode, Bundle bundle, Boolean isFinish) {
        Intent intent = new Intent(context, forwardActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
        if (isFinish) {
            context.finish();
        }
    }
}
