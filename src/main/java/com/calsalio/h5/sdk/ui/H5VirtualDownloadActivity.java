/*
 * Downloads an H5 plugin package described by the bean in the launching intent, unzips it into the
 * H5 directory, stores its version and local page URL in shared preferences, and broadcasts the
 * result through RxManage before closing. The static starter packs the bean and a force-upgrade
 * flag as extras. onCreate calls initData, which reads them and either downloads at once or first
 * shows an update dialog whose confirm button starts the download and whose cancel button closes
 * the screen. The download listener drives the progress bar and loading animation. Each failure
 * path posts a failure event keyed by app name, while success is keyed by app sign.
 */
package com.calsalio.h5.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.h5.sdk.R;
import com.calsalio.h5.sdk.base.H5BaseActivity;
import com.calsalio.h5.sdk.bean.H5VirtualBean;
import com.calsalio.h5.sdk.manager.HetH5SdkManager;
import com.calsalio.h5.sdk.util.H5FileUtils2;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.BaseAbstractDialog;
import com.calsalio.ui.sdk.CommonDialog;
import com.calsalio.ui.sdk.CommonTopBar;

import java.io.IOException;

public class H5VirtualDownloadActivity extends H5BaseActivity {
    private final String tag = HetH5SdkManager.COMMON_TAG + H5VirtualDownloadActivity.class.getSimpleName();
    private ProgressBar progressBar;
    private ImageView imageView;
    private CommonTopBar topBar;
    private AnimationDrawable loadingAnimation;
    private H5VirtualBean virtualBean;
    private CommonDialog updateDialog;
    private boolean forceUpgrade;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context such as the
     * application context.
     */
    public static void startH5VirtualDownloadActivity(Context context, H5VirtualBean bean,boolean forceUpgrade) {
        Intent intent = new Intent(context, H5VirtualDownloadActivity.class);
        intent.putExtra("H5_VIRTUAL_BEAN", bean);
        intent.putExtra("FORCE_UPGRADE",forceUpgrade);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting to null matters because showUpdateDialog only builds a dialog when the field
        // is null, so a later call can show a fresh one.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }


    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        imageView = (ImageView) findViewById(R.id.image);
        topBar = (CommonTopBar) findViewById(R.id.common_top_bar);
        // The image's background in the layout must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) imageView.getBackground();
        topBar.setTitle(getString(R.string.common_h5_plug_download_title));
    }

    public void initData() {
        virtualBean = (H5VirtualBean) getIntent().getSerializableExtra("H5_VIRTUAL_BEAN");
        forceUpgrade = getIntent().getBooleanExtra("FORCE_UPGRADE",false);
        // Without force upgrade the download starts immediately; otherwise nothing downloads until
        // the user confirms the dialog.
        if (!forceUpgrade) {
            startDownload();
        } else {
            showUpdateDialog();
        }
    }

    private void startDownload() {
        // The package is saved into the app's cache directory, and the listener later receives the
        // saved file path.
        String path = AppDelegate.getAppContext().getCacheDir().toString();
        final String url = virtualBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Api.getInstance().download(url, path, new DownloadProgressListener() {
                /**
                 * 下载之前的操作在此函数中
                 */
                @Override
                public void onStart() {
                    loadingAnimation.start();
                }

                @Override
                public void update(long numBytes, long totalBytes, boolean isFinish) {
                    int progress = 0;
                    // The final callback with isFinish set leaves the bar alone; onComplete sets
                    // it to 100.
                    if (!isFinish) {
                        // Float arithmetic gives a percentage, e.g. 512 of 2048 bytes gives
                        // 51200/2048 = 25; a zero total with bytes read yields Infinity, which
                        // casts to Integer.MAX_VALUE and is clamped below.
                        progress = (int) ((float) numBytes * 100 / totalBytes);
                        if (progress > 100) {
                            progress = 100;
                        }
                        if (progressBar != null)
                            progressBar.setProgress(progress);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // The failure event is keyed by app name, not app sign, so listeners must
                    // subscribe with that suffix.
                    Logc.e(tag + "return url is " + e.toString());
                    RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + virtualBean.getAppName(), getString(R.string.common_h5_get_plug_error));
                    finish();

                }

                @Override
                public void onComplete(String savePath) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(100);
                    }
                    try {
                        // An empty save path, an empty unzip result and an IOException all end the
                        // same way: a failure event and finish.
                        if (!TextUtils.isEmpty(savePath)) {
                            String unPath = H5FileUtils2.unzip(mContext, savePath);
                            if (!TextUtils.isEmpty(unPath)) {
                                // The local URL is the H5 directory plus the unzipped folder name
                                // plus "/page", e.g. the dir followed by "foo" gives that path
                                // ending in "foo/page".
                                String h5Url = H5FileUtils2.getH5Dir(mContext) + unPath;
                                String localUrl = h5Url + "/page";
                                // Both preference keys append the app sign to a fixed prefix, so
                                // each plugin keeps its own stored version and URL.
                                SharePreferencesUtil.putString(getApplicationContext(), "H5_VIRTUAL_VERSION " + virtualBean.getAppSign(), virtualBean.getMainVersion());
                                SharePreferencesUtil.putString(getApplicationContext(), "H5_VIRTUAL_URL " + virtualBean.getAppSign(), localUrl);
                                // The success event carries the local URL and is keyed by app
                                // sign, unlike the failure events, which use app name.
                                RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS" + virtualBean.getAppSign(), localUrl);
                                finish();
                            } else {
                                RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + virtualBean.getAppName(), getString(R.string.common_h5_get_plug_error));
                                finish();
                            }
                        } else {
                            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + virtualBean.getAppName(), getString(R.string.common_h5_get_plug_error));
                            finish();
                        }
                    } catch (IOException e) {
                        Logc.e(tag, e.toString());
                        RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + virtualBean.getAppName(), getString(R.string.common_h5_get_plug_error));
                        finish();
                    }
                }
            });
        } else {
            // An empty URL skips the network call entirely and reports failure right away.
            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + virtualBean.getAppName(), getString(R.string.common_h5_get_plug_error));
            finish();
        }
    }

    private void showUpdateDialog() {
        // The null check keeps repeated calls from stacking a second dialog while one already
        // exists.
        if (updateDialog == null) {
            updateDialog = new CommonDialog(this);
            updateDialog.setTitle(getString(R.string.common_h5_has_new_version_title));
            // The message is the fixed new-version text, a line break, then the bean's release
            // note.
            String message = getString(R.string.common_h5_has_new_version_message) + "\n" + virtualBean.getReleaseNote();
            updateDialog.setMessage(message);
            updateDialog.setConfirmText(getString(R.string.common_h5_has_new_version_update));
            updateDialog.setCommonDialogCallBack(new BaseAbstractDialog.CommonDialogCallBack() {
                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onConfirmClick(String... params) {
                    // Confirming runs the same download path used when no upgrade is forced.
                    startDownload();
                }
            });
            updateDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_download;
    }

}
