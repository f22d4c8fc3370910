package zhwy.midelia.com.apppermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request: what to ask, under which code, and whom to tell. Permissions already
 * held are reported at once; the others are asked for through {@link PermissionActivity}.
 */
public class Request implements Rationale, PermissionActivity.ResultListener {
    private final Context mContext;
    private int mRequestCode;
    private String[] mPermissions = new String[0];
    private PermissionListener mCallback;
    private RationaleListener mRationaleListener;
    private String[] mDenied;

    Request(Context context) {
        this.mContext = context;
    }

    public Request requestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.mPermissions = permissions;
        return this;
    }

    public Request callback(PermissionListener callback) {
        this.mCallback = callback;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        this.mRationaleListener = listener;
        return this;
    }

    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!AndPermission.hasPermission(mContext, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mCallback != null) {
                mCallback.onSucceed(mRequestCode, Arrays.asList(mPermissions));
            }
            return;
        }
        mDenied = denied.toArray(new String[denied.size()]);
        if (mRationaleListener != null && mContext instanceof Activity
                && shouldShowRationale((Activity) mContext, mDenied)) {
            mRationaleListener.showRequestPermissionRationale(mRequestCode, this);
        } else {
            resume();
        }
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void resume() {
        PermissionActivity.setResultListener(this);
        Intent intent = new Intent(mContext, PermissionActivity.class);
        intent.putExtra(PermissionActivity.KEY_PERMISSIONS, mDenied);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void cancel() {
        onRequestPermissionsResult(mDenied, new int[mDenied.length]);
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!AndPermission.hasPermission(mContext, permission)) {
                denied.add(permission);
            }
        }
        if (mCallback == null) {
            return;
        }
        if (denied.isEmpty()) {
            mCallback.onSucceed(mRequestCode, Arrays.asList(mPermissions));
        } else {
            mCallback.onFailed(mRequestCode, denied);
        }
    }
}
