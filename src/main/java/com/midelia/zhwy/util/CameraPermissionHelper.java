/*
 * Checks and requests the camera and audio permission set through AndPermission and reports the
 * result to a callback supplied by the caller. requestPermission stores the callback in a field
 * that mPermissionListener reads when AndPermission answers. A second request made before the
 * first answers therefore sends both results to the newer callback. showSettingDialogWhenReject
 * must be called before a refusal arrives for the settings dialog to show; it is off by default.
 */
package com.midelia.zhwy.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.midelia.zhwy.constant.AppConstants;

import java.util.List;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;

public class CameraPermissionHelper {
    private final Context mContext;
    private RequestCallback mRequestCallback;
    private boolean mCanShow;

    public CameraPermissionHelper(Context context) {
        this.mContext = context;
    }

    public boolean hasCameraPermission() {
        return AndPermission.hasPermission(mContext, AppConstants.Permission.CAMERA_AUDIO_PERMISSION);
    }

    public void requestPermission(RequestCallback requestCallback) {
        mRequestCallback = requestCallback;
        //权限申请，可一次申请多个权限，callback对所有权限一并回调
        AndPermission.with(mContext)
                //请求标记，用于标识是哪一次申请
                .requestCode(101)
                //所要申请的权限
                .permission(AppConstants.Permission.CAMERA_AUDIO_PERMISSION)
                //权限申请结果回调：onSucceed / onFailed
                .callback(mPermissionListener)
                //开始权限申请
                .start();
    }

    public void showSettingDialogWhenReject(boolean canShow) {
        mCanShow = canShow;
    }

    /**
     * Created along with the helper and reused for every request. It reads mRequestCallback and
     * mCanShow when the result arrives, not when the request started.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (mRequestCallback != null) {
                mRequestCallback.onSuccess();
            }
        }


        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (mCanShow) {
                // show is called before the callback runs, so onFailed is invoked right after the
                // dialog is shown.
                AndPermission.defaultSettingDialog(mContext)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").show();
            }

            if (mRequestCallback != null) {
                mRequestCallback.onFailed();
            }
        }
    };


    /**
     * Implemented by callers; only one of the two methods runs for each result, and neither runs
     * when no callback was given.
     */
    public interface RequestCallback {

        void onSuccess();

        void onFailed();
    }
}
