// Stand-in for support-v13, which no registry here serves: the platform's own fragment permission calls.
package android.support.v13.app;

import android.app.Fragment;
import android.os.Build;

/**
 * Runtime permission calls for framework fragments; below API 23 permissions are granted at
 * install time, so nothing is asked.
 */
public class FragmentCompat {

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Below 23, unlike support-v13, no result callback follows.
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String permission) {
        return Build.VERSION.SDK_INT >= 23 && fragment.shouldShowRequestPermissionRationale(permission);
    }
}
