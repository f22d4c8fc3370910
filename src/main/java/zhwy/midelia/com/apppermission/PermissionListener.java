package zhwy.midelia.com.apppermission;

import android.support.annotation.NonNull;

import java.util.List;

/** Told which permissions of a request were granted, or which were denied. */
public interface PermissionListener {
    /**
     * Lists the permissions that were granted in this request.
     */
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    /**
     * Lists the permissions that were refused in this request.
     */
    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
