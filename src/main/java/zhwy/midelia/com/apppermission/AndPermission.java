/*
 * Works out which runtime permissions are already held and runs a request for the missing ones.
 * with() creates a Request, which is set up through chained setters, and start() then sorts the
 * asked permissions into held and missing. If any are missing and the system wants a rationale,
 * the RationaleListener gets the Request itself as a Rationale: its resume() asks through
 * PermissionActivity, and its cancel() reports all missing permissions as denied. Results are
 * mapped back onto the full list, so deliver() reports to onSucceed or onFailed. SettingDialog and
 * rationaleDialog build the two dialogs used along this path.
 */
package zhwy.midelia.com.apppermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for the missing ones through {@link PermissionActivity},
 * shows the reason first when the system says so, and reports the result to the listener.
 */
public class AndPermission {

    /**
     * Each call makes a new Request, so no state is shared between requests.
     */
    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * True only if every listed permission is granted. With no arguments the loop never runs and
     * the result is true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the user denied one of these for good ("don't ask again"), so only the settings help. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        // Only meaningful for permissions that were already denied, because
        // shouldShowRequestPermissionRationale is also false for a permission never asked. An
        // empty list gives false.
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The settings dialog with the request code 300, for callers that do not read the result.
     */
    public static SettingDialog defaultSettingDialog(Context context) {
        return defaultSettingDialog(context, 300);
    }

    public static SettingDialog defaultSettingDialog(Context context, int requestCode) {
        return new SettingDialog(context, requestCode);
    }

    /**
     * Not cancelable, so the user has to choose. The positive button continues the pending
     * request, and the negative button ends it with every missing permission reported as denied.
     */
    public static AlertDialog rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("友好提醒")
                .setMessage("您已拒绝过我们申请授权，请您同意授权，否则功能无法正常使用！")
                .setPositiveButton("好，给你", (dialog, which) -> rationale.resume())
                .setNegativeButton("我拒绝", (dialog, which) -> rationale.cancel())
                .create();
    }

    /** One permission request, built as with(context).requestCode(..).permission(..).callback(..).start(). */
    public static class Request implements Rationale {
        private final Context context;
        /**
         * Defaults to 0 and is passed unchanged to the listener callbacks.
         */
        private int requestCode;
        /**
         * Starts empty, so start() without permission() finds nothing missing and calls onSucceed
         * with an empty list.
         */
        private String[] permissions = new String[0];
        private PermissionListener callback;
        private RationaleListener rationaleListener;
        /**
         * Set by start() only when something is missing, and read by resume() and cancel(), so
         * those two must run after start().
         */
        private String[] denied;

        Request(Context context) {
            this.context = context;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request callback(PermissionListener callback) {
            this.callback = callback;
            return this;
        }

        public Request rationale(RationaleListener rationaleListener) {
            this.rationaleListener = rationaleListener;
            return this;
        }

        /**
         * Only missing permissions are checked for a rationale, and only when the context is an
         * Activity. One missing permission that needs a rationale is enough to show it.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            boolean showRationale = false;
            for (String permission : permissions) {
                if (!hasPermission(context, permission)) {
                    missing.add(permission);
                    showRationale |= context instanceof Activity
                            && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                }
            }
            if (missing.isEmpty()) {
                // A new int[n] is all zeros, and zero is PERMISSION_GRANTED, so every permission
                // is reported as granted.
                deliver(permissions, new int[permissions.length]);
                return;
            }
            denied = missing.toArray(new String[0]);
            // Without a rationale listener, the system prompt comes straight away even when a
            // rationale was wanted.
            if (showRationale && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, this);
            } else {
                resume();
            }
        }

        @Override
        public void resume() {
            // Only the missing permissions go to PermissionActivity, and onResult places the
            // answers back into the full list.
            PermissionActivity.request(context, denied, this::onResult);
        }

        @Override
        public void cancel() {
            // Marks each missing permission denied, so deliver() is bound to call onFailed.
            int[] results = new int[denied.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            onResult(denied, results);
        }

        /**
         * Example: permissions are [CAMERA, MIC] and CAMERA is already held, so asked is [MIC]
         * with results [DENIED]. That gives merged as [GRANTED, DENIED], and then onFailed([MIC]).
         */
        private void onResult(String[] asked, int[] results) {
            // Permissions that were already held count as granted.
            List<String> all = new ArrayList<>(Arrays.asList(permissions));
            // Zero-filled, and zero is PERMISSION_GRANTED, so any slot the loop does not overwrite
            // counts as granted.
            int[] merged = new int[all.size()];
            for (int i = 0; i < asked.length; i++) {
                merged[all.indexOf(asked[i])] = results[i];
            }
            deliver(permissions, merged);
        }

        /**
         * With no callback the result is dropped. A single refused permission leads to onFailed,
         * which receives only the refused ones; onSucceed receives every permission.
         */
        private void deliver(String[] asked, int[] results) {
            if (callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : refused).add(asked[i]);
            }
            if (refused.isEmpty()) {
                callback.onSucceed(requestCode, granted);
            } else {
                callback.onFailed(requestCode, refused);
            }
        }
    }

    /** Offers to open the app's settings page, where the user can grant what was denied for good. */
    public static class SettingDialog {
        private final AlertDialog.Builder builder;
        private final Context context;
        private final int requestCode;

        /**
         * The negative button has no listener, so it only closes the dialog.
         */
        SettingDialog(final Context context, final int requestCode) {
            builder = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setNegativeButton("取消", null);
            this.context = context;
            this.requestCode = requestCode;
            // Installs the default settings button. A later setPositiveButton call replaces it,
            // because the builder keeps a single positive button.
            setPositiveButton("好，去设置");
        }

        public SettingDialog setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public SettingDialog setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public SettingDialog setPositiveButton(String text) {
            // Opens this app's details page in the system settings. From an Activity it is started
            // for result with requestCode, so the caller can check the permissions again when it
            // returns. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            builder.setPositiveButton(text, (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            return this;
        }

        public void show() {
            // Each call creates and shows a new dialog from the same builder.
            builder.show();
        }
    }
}
