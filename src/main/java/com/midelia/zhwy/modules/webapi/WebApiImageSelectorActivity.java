/*
 * Image picker for web-page requests, built on the library's ImageSelectorActivity. start copies
 * the picker options and a caller-supplied function name into the intent and launches it under
 * REQUEST_WEB_IMAGE. onCreate styles the screen, asks for camera permission and keeps the function
 * name. Taking a photo is allowed only once the camera is granted. Cropping goes to
 * WebApiImageScropActivity. When the picker finishes, onResult returns the selected paths together
 * with the function name.
 */
package com.midelia.zhwy.modules.webapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.util.BLog;
import com.yongchun.library.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;
import zhwy.midelia.com.apppermission.Rationale;
import zhwy.midelia.com.apppermission.RationaleListener;

public class WebApiImageSelectorActivity extends ImageSelectorActivity{


    /**
     * 多功能事件标识
     */
    public static final String EVENT_FLAG = "event";
    private static final int REQUEST_CODE_PERMISSION_SINGLE = 100;
    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private static final int REQUEST_CODE_SETTING = 300;
    /**
     * The caller must match this code in onActivityResult; the result extras are "outputList" and
     * FunctionName.
     */
    public static final int REQUEST_WEB_IMAGE = 0x0044;
    public static final String EXTRA_FUNCTION_NAME = "FunctionName";
    private String functionName;
    /**
     * Camera is the only permission checked; picking existing images does not wait on it.
     */
    private String[] PERMISSIONS_GROUP = {"android.permission.CAMERA"};

    public static void start(Activity activity, String functionName, int maxSelectNum, int selectMode,
                             boolean isShow, boolean enablePreview, boolean enableCrop, int imgWidthPath, int imgHeightPath) {
        BLog.e("Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        //解决拍照时文件Uri暴露的问题
        if (Build.VERSION.SDK_INT >= 18) {
            // setVmPolicy acts on the whole process, not just this screen. Installing a policy
            // built from a bare builder replaces any VM checks set earlier, so camera file URIs
            // are not reported.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        Intent intent = new Intent(activity, WebApiImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", maxSelectNum);
        intent.putExtra("SelectMode", selectMode);
        intent.putExtra("ShowCamera", isShow);
        intent.putExtra("EnablePreview", enablePreview);
        intent.putExtra("EnableCrop", enableCrop);
        // The function name is carried through unchanged and echoed back in onResult, so the
        // caller can tell which request the images belong to.
        intent.putExtra(EXTRA_FUNCTION_NAME, functionName);
        intent.putExtra("imgWidth", imgWidthPath);
        intent.putExtra("imgHeight", imgHeightPath);
        activity.startActivityForResult(intent, REQUEST_WEB_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载toolber状态栏颜色
        loadStatusBarTheme();

        // The permission request runs on every creation, even after a restart, and it is
        // asynchronous, so onCreate carries on without waiting for the answer.
        checkCameraPermission();

        functionName = getIntent().getStringExtra(EXTRA_FUNCTION_NAME);

        try {
            //toolbar标题文本颜色
            getToolBar().setTitleTextColor(getResources().getColor(R.color.title_text_color));
            //toolbar标题返回键图标
            getToolBar().setNavigationIcon(R.drawable.back_title_bar_arrow_back_common);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载toolber状态栏颜色
     */
    public void loadStatusBarTheme() {
        String app_name = ApplicationUtils.getString(R.string.app_oemcode);
        switch (app_name) {
            case "gswl":  //根据oem码来加载不同的状态栏颜色
                StatusBarUtils.setAppTranslucentStatusBar(this);
                break;
            default:
                break;
        }
    }


    /**
     * The answer goes to permissionListener. If the user has refused once, the rationale dialog is
     * shown before the system prompt comes back.
     */
    private void checkCameraPermission() {
        // 先判断是否被允许
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(PERMISSIONS_GROUP)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(WebApiImageSelectorActivity.this, rationale).show();
                    }
                })
                .start();

    }

    /**
     * 权限回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // The grant is checked again against the system rather than trusting the callback's
            // list.
            if (AndPermission.hasPermission(WebApiImageSelectorActivity.this, PERMISSIONS_GROUP)) {
               onPermisionStep();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Failure is reported even when the camera ends up granted, so it is checked first and
            // treated as success.
            if (AndPermission.hasPermission(WebApiImageSelectorActivity.this, PERMISSIONS_GROUP)) {
                onPermisionStep();
            } else {
                // 只要有一个被拒绝就跳转到系统设置页面开启；
                if (AndPermission.hasAlwaysDeniedPermission(WebApiImageSelectorActivity.this, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(WebApiImageSelectorActivity.this, REQUEST_CODE_SETTING).show();
                }
            }
        }
    };

    private void onPermisionStep() {
        //权限通过
    }

    @Override
    public void startCamera() {
        // Without the camera grant the request is run again instead of opening the camera, so the
        // user has to tap the camera once more after granting.
        if(AndPermission.hasPermission(this,PERMISSIONS_GROUP)) {
            super.startCamera();
        }else {
            checkCameraPermission();
        }
    }

    @Override
    public void onResult(ArrayList<String> list) {
        // The selected paths go into "outputList" with RESULT_OK, and finish hands the result back
        // to the activity that called start.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("outputList", list);
        intent.putExtra(EXTRA_FUNCTION_NAME, functionName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void startCrop(String image, int imgWidthPath, int imgHeightPath) {
        // The crop screen returns its result to this picker under request code 69, not to the
        // original caller.
        WebApiImageScropActivity.startCrop(this, image, imgWidthPath, imgHeightPath);
    }
}
