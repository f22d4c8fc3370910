/*
 * Runs a runtime permission request as a chain:
 * with(activity).permissions(...).addRequestCode(n).request(). The activity is cast to
 * PermissionCallback, so it must implement it. It must also pass its own
 * onRequestPermissionsResult to the static method of the same name to get the answer. After a
 * denial, checkDeniedPermissionsNeverAskAgain can send the user to the system settings. Each
 * builder holds only its own request.
 */
package com.mimemex.commonviomi.api.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity that implements {@link PermissionCallback}:
 * permissions already held are reported granted at once, the others are asked for and the
 * answer is handed on from the activity's onRequestPermissionsResult.
 */
public class EasyPermission {

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    private final Activity mActivity;
    /**
     * Empty until permissions() is called, so a bare request() reports an empty granted list at
     * once.
     */
    private String[] mPermissions = new String[0];
    /**
     * 0 unless addRequestCode() is called; passed back unchanged so the caller can tell its
     * requests apart.
     */
    private int mRequestCode;

    private EasyPermission(Activity activity) {
        mActivity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public EasyPermission addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With all held, the callback runs before request() returns, with every asked-for
        // permission and no system dialog.
        if (missing.isEmpty()) {
            List<String> all = new ArrayList<>();
            for (String permission : mPermissions) {
                all.add(permission);
            }
            ((PermissionCallback) mActivity).onPermissionGranted(mRequestCode, all);
        } else {
            // Only the missing ones go to the system, so the later result lists just those;
            // permissions already held are not in its granted list.
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), mRequestCode);
        }
    }

    /** Hands the system's answer to the callback: granted ones, then denied ones if any. */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied, so empty result arrays, as
            // when the request is interrupted, make every permission denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionCallback callback = (PermissionCallback) object;
        // Also runs when nothing was asked at all, giving an empty list; e.g. [CAMERA,
        // RECORD_AUDIO] with [GRANTED, DENIED] gives granted [CAMERA] then denied [RECORD_AUDIO],
        // while all denied skips this call.
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * When a denied permission can no longer be asked for, explains why it is needed and offers the
     * app's system settings; {@code finishOnCancel} closes the activity when the user declines.
     * Returns whether the explanation was shown.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale, List<String> deniedPerms,
                                                              final boolean finishOnCancel) {
        final Activity activity = (Activity) object;
        boolean neverAskAgain = false;
        for (String permission : deniedPerms) {
            // The system reports no rationale once the user chose not to be asked again; one such
            // permission is enough to show the dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAskAgain = true;
                break;
            }
        }
        if (!neverAskAgain) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page, where the user can grant by hand; nothing
                        // is reported back to the caller.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
        return true;
    }
}
