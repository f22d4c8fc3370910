/*
 * Asks the system for a set of permissions and hands the answer to the listener given to request,
 * then closes itself. request keeps the listener in a static field and starts this screen with the
 * permission names as an extra. onCreate passes those names to the system.
 * onRequestPermissionsResult takes the listener, clears the field and calls it once. A second
 * request made before the answer replaces the first one's listener.
 */
package zhwy.midelia.com.apppermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/** An invisible screen that asks the system for permissions and hands the answer back. */
public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "permissions";

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static ResultListener sListener;

    static void request(Context context, String[] permissions, ResultListener listener) {
        sListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(KEY_PERMISSIONS, permissions);
        // A context that is not an Activity has no task to open a screen in, so startActivity
        // needs the new-task flag there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = sListener;
        // The field is cleared before the call, so the static field stops holding the listener
        // once the answer is delivered.
        sListener = null;
        if (listener != null) {
            listener.onResult(permissions, grantResults);
        }
        finish();
    }
}
