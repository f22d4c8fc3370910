/*
 * Base activity for the SDK's screens. On create it applies the shared theme, registers with
 * ActivityManager and subscribes to the RxBus "loginout" tag; onDestroy undoes both. The
 * "version_dialog" subscription exists only between onStart and onStop, so only a started activity
 * shows those prompts. Subclasses override onLoginoutListener(String) to react to logout and use
 * the view, navigation, permission-dialog and toast helpers.
 */
package com.calsalio.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.calsalio.basic.R;
import com.calsalio.basic.dlg.HetCommPrompDialog;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.HetPromptDialogEvent;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.HetThemeManager;
import com.calsalio.log.Logc;

import rx.Observable;
import rx.functions.Action1;

/**
 * 主要处理一些基础功能
 */
public abstract class HetBaseActivity extends AppCompatActivity {
    public Context mContext;

    /**
     * Holds the handle from the latest "version_dialog" registration. onStart replaces it and
     * onStop uses it to unregister.
     */
    Observable updateSubcribes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //主题设置
        if (HetThemeManager.getInstance().hasTheme()) {
            // The theme is applied right after super.onCreate, so subclasses must call
            // super.onCreate before setContentView for the theme to reach their views.
            setTheme(HetThemeManager.getInstance().getTheme());
        }

        //添加到activity管理器
        ActivityManager.getInstance().addActivity(this);

        //监听退出登录事件
        RxBus.getInstance().register("loginout", new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (s instanceof String) {
                    HetBaseActivity.this.onLoginoutListener((String) s);
                }
            }
        }, getClass());
    }

    @Override
    protected void onStart() {
        super.onStart();

        updateSubcribes = RxBus.getInstance().register("version_dialog", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The cast assumes every event posted on "version_dialog" is a
                // HetPromptDialogEvent; any other type throws ClassCastException here.
                HetBaseActivity.this.showPrompDialog((HetPromptDialogEvent) o);
            }
        }, getClass());

    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().unregister("version_dialog", updateSubcribes);
    }

    @Override
    protected void onDestroy() {
        // Removes every registration keyed by this class, including "loginout". It runs before
        // super.onDestroy.
        RxBus.getInstance().clear(getClass());
        ActivityManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 退出登录回调
     */
    protected void onLoginoutListener(String s) {
        // The default only logs; subclasses override this to react to logout.
        Logc.e("uuuu*******" + getClass().getName() + "************" + s, false);
    }

    /**
     * 退出登录回调
     */
    protected void onLoginoutListener(ApiResult apiResult) {
        if (apiResult != null) {
            Logc.e("uuuu*******" + getClass().getName() + "************" + apiResult.toString());

        }
    }

    private void showPrompDialog(HetPromptDialogEvent event) {

        HetCommPrompDialog.Builder mCommonBuilder = new HetCommPrompDialog.Builder(mContext);

        mCommonBuilder.setTitle(event.getTitle());
        mCommonBuilder.setMessage(event.getMsg());
        mCommonBuilder.setPositiveButton(event.getPositiveInfo(), event.getOnPositiveListener());
        // The cancel label is always the shared string. If the event has no cancel listener, a
        // plain dismiss is used instead.
        mCommonBuilder.setNegativeButton(mContext.getResources().getString(R.string.common_basic_cancel),
                event.getOnCancelListener() == null ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } : event.getOnCancelListener());

        HetCommPrompDialog mPromptDialog = mCommonBuilder.create();
        // Whether back or an outside touch can close the dialog comes from the event.
        mPromptDialog.setCancelable(event.isCancelable());
        mPromptDialog.show();
    }

    /**
     * 显示提示向用户授予权限
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.common_basic_help);
        builder.setMessage(R.string.common_basic_string_help_text);

        builder.setNegativeButton(R.string.common_basic_quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.common_basic_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Not cancelable, so only Quit or Settings closes the dialog.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points Settings at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    protected <VT extends View> VT findView(@IdRes int id) {
        // Unchecked cast: if VT does not match the real view type, the ClassCastException surfaces
        // at the caller's assignment.
        return (VT) findViewById(id);
    }

    protected <VT extends View> VT findView(View view, @IdRes int id) {
        return (VT) view.findViewById(id);
    }

    public void jumpToTarget(Class<?> desActivity) {
        // Passes false, so the current activity stays open.
        jumpToTarget(desActivity, false);
    }

    public void jumpToTarget(Class<?> desActivity, boolean isFinish) {
        AppTools.startForwardActivity(this, desActivity, isFinish);
    }

    public void jumpToTarget(Class<?> desActivity, Bundle bund) {
        AppTools.startForwardActivity(this, desActivity, bund, false);
    }

    public void jumpToForResultTarget(Class<?> desActivity, Bundle bund, int requestCode) {
        // requestCode comes back in onActivityResult. The current activity is never finished.
        AppTools.startForResultActivity(this, desActivity, requestCode, bund, false);
    }

    public void tips(final String msg) {
        // Posted to the UI thread so tips can be called from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HetBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
