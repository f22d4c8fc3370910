/*
 * Holds the location permission group the app asks for, checks whether the app's notifications are
 * on, and opens the system page where they can be switched on.
 */
package com.midelia.zhwy.common.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Permission groups the app asks for, and the notification switch of the app.
 */
public class PermissionUtils {

    public static final class Group {
        /**
         * Fine and coarse location are asked for together as one group.
         */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static boolean isNotificationEnabled(Context context) {
        // False when the user has turned off notifications for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where the app's notifications are switched on. */
    public static void goSysNotificationSettingsActivity(Context context) {
        Intent intent;
        // From Android O on, the app's own notification page opens directly by package name; older
        // versions open the app's details page through a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
