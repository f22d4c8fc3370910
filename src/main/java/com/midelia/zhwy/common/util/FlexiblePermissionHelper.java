/*
 * Requests a configurable set of runtime permissions, by default the location group, through
 * AndPermission and reports the outcome to a RequestCallback. When
 * showSettingDialogWhenReject(true) was called beforehand, a denied request also opens
 * AndPermission's settings dialog with the configurable tip as its message. isOPen is a separate
 * static check of whether GPS or network location is on.
 */
package com.midelia.zhwy.common.util;

import android.content.Context;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import java.util.List;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;

public class FlexiblePermissionHelper {
    private final Context mContext;
    /**
     * False by default, so no settings dialog appears on denial unless enabled.
     */
    private boolean mCanShow;
    //权限被拒后设置对话框显示的提示语
    private String noPermissionTip = "我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！";
    //需要权限
    private String[] needPermissionStr = PermissionUtils.Group.LOCATION;
    /**
     * Replaced on each requestPermission call and read only when a result arrives, so the latest
     * callback hears the result even of an earlier pending request.
     */
    private RequestCallback mRequestCallback;

    public FlexiblePermissionHelper(Context context) {
        this.mContext = context;
    }

    public interface RequestCallback {
        void onSuccess();

        void onFailed();
    }

    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (mRequestCallback != null) {
                mRequestCallback.onSuccess();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // The dialog is shown before the callback runs, so onFailed is called with it already
            // on screen.
            if (mCanShow) {
                AndPermission.defaultSettingDialog(mContext)
                        .setTitle("权限申请失败")
                        .setMessage(getNoPermissionTip())
                        .setPositiveButton("好，去设置")
                        .show();
            }

            if (mRequestCallback != null) {
                mRequestCallback.onFailed();
            }
        }
    };

    public void setNoPermissionTip(String msg) {
        this.noPermissionTip = msg;
    }

    public String getNoPermissionTip() {
        return this.noPermissionTip;
    }

    public String[] getNeedPermissionStr() {
        return this.needPermissionStr;
    }

    public void setNeedPermissionStr(String[] _needPermissionStr) {
        this.needPermissionStr = _needPermissionStr;
    }

    public boolean hasPermission() {
        return AndPermission.hasPermission(mContext, getNeedPermissionStr());
    }

    public void requestPermission(RequestCallback _requestCallback) {
        this.mRequestCallback = _requestCallback;
        // The fixed request code 101 is passed, but neither listener branch reads it.
        AndPermission.with(mContext)
                .requestCode(101)
                .permission(getNeedPermissionStr())
                .callback(mPermissionListener)
                .start();
    }

    public void showSettingDialogWhenReject(boolean _canShow) {
        this.mCanShow = _canShow;
    }


    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either provider is enabled; both are queried regardless of the GPS result.
        return gps || network;
    }

}
