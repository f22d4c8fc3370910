package zhwy.midelia.com.apppermission;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Invisible screen that asks the system for the permissions of one {@link Request} and hands the
 * answer back to it.
 */
public class PermissionActivity extends Activity {
    static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final int REQUEST_CODE = 1;
    private static ResultListener sResultListener;

    interface ResultListener {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    static void setResultListener(ResultListener listener) {
        sResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = sResultListener;
        sResultListener = null;
        if (listener != null) {
            listener.onRequestPermissionsResult(permissions, grantResults);
        }
        finish();
    }
}
