package zhwy.midelia.com.apppermission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Result of one permission request, keyed by the request code it was started with.
 */
public interface PermissionListener {

    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
