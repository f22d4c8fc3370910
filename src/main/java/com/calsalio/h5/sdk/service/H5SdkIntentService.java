/*
 * Background worker that checks for a newer H5 package for the app sign given in the APP_SIGN
 * extra and installs it. It first compares the stored package size with the measured size of the
 * common H5 directory and clears the stored version and size unless both are positive and equal,
 * so a changed or missing install is fetched again. It then queries the repository; results reach
 * onVersionResult through VersionResultAction and errors reach logError through ErrorAction. A
 * download starts when no version is stored or the server's main version is higher, and after
 * unzipping, the directory size and version are saved in preferences.
 */
package com.calsalio.h5.sdk.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.h5.sdk.repository.SdkRepository;
import com.calsalio.h5.sdk.bean.H5DeviceSdkBean;
import com.calsalio.h5.sdk.manager.HetH5SdkManager;
import com.calsalio.h5.sdk.util.H5FileUtils2;
import com.calsalio.log.Logc;

import java.io.IOException;

public class H5SdkIntentService extends IntentService {

    private final String logTag =HetH5SdkManager.COMMON_TAG+ H5SdkIntentService.class.getSimpleName();
    /**
     * Written by resetCacheIfChanged and read again from preferences in onVersionResult, because
     * the reset may have cleared the stored value in between.
     */
    private String storedVersion = null;

    public H5SdkIntentService() {
        super("H5SdkIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appSign = intent.getStringExtra("APP_SIGN");
        checkUpdate(appSign);
    }

    public void checkUpdate(String appSign) {
        resetCacheIfChanged(appSign);//与记录的缓存大小比较，不一致将清除记录的版本
        SdkRepository sdkRepository = new SdkRepository();
        sdkRepository.fetchInfo(appSign).subscribe(VersionResultAction.create(this,appSign), ErrorAction.create(this));
    }

    final void onVersionResult(String appSign,ApiResult apiResult) {
        // A non-zero code means the query failed; nothing is downloaded and the stored records
        // stay as they are.
        if (apiResult.getCode() != 0) {
            Logc.e(logTag,"get h5 common error");
            return;
        } else {
            H5DeviceSdkBean data = (H5DeviceSdkBean) apiResult.getData();
            storedVersion = SharePreferencesUtil.getString(getApplicationContext(), appSign);
            if (data != null) {
                if (TextUtils.isEmpty(storedVersion)) {
                    downloadPackage(data);
                } else {
                    // Both versions are compared as integers, e.g. server 5 against stored 4
                    // downloads while 4 against 4 does not; a non-numeric value throws
                    // NumberFormatException.
                    if (Integer.parseInt(data.getMainVersion()) > Integer.parseInt(storedVersion)) {
                        downloadPackage(data);
                    }
                }
            }
        }
    }

    void logError(Throwable e) {
        Logc.e(logTag,e.toString());
    }

    /**
     * 通过之前记录的缓存大小跟现在的H5缓存大小做比较，不一致则清除记录的版本和大小，以便重新下载
     *
     * @param appSign
     */
    private void resetCacheIfChanged(String appSign) {
        storedVersion = SharePreferencesUtil.getString(getApplicationContext(), appSign);
        if (!TextUtils.isEmpty(storedVersion)) {
            String commonDir = H5FileUtils2.getCommonDir(getApplicationContext());
            if (!TextUtils.isEmpty(commonDir)) {
                long size = H5FileUtils2.getDirSize(getApplication(), commonDir);
                long lastSize = SharePreferencesUtil.getLong(getApplicationContext(), "H5_COMMON_SIZE" + appSign);
                // Records are kept only when both sizes are positive and equal, e.g. 2048 measured
                // against 2048 stored; 2000 against 2048, or a stored size of 0, clears both
                // records.
                if (size > 0 && lastSize > 0) {
                    if (size != lastSize) {
                        SharePreferencesUtil.putString(getApplicationContext(), appSign, null);
                        SharePreferencesUtil.putLong(getApplicationContext(), "H5_COMMON_SIZE" + appSign, 0l);
                    }
                } else {
                    SharePreferencesUtil.putString(getApplicationContext(), appSign, null);
                    SharePreferencesUtil.putLong(getApplicationContext(), "H5_COMMON_SIZE" + appSign, 0l);
                }
            } else {
                SharePreferencesUtil.putString(getApplicationContext(), appSign, null);
                SharePreferencesUtil.putLong(getApplicationContext(), "H5_COMMON_SIZE" + appSign, 0l);

            }
        } else {
            // With no stored version the size record is also reset to 0, so the two records stay
            // in step.
            SharePreferencesUtil.putString(getApplicationContext(), appSign, null);
            SharePreferencesUtil.putLong(getApplicationContext(), "H5_COMMON_SIZE" + appSign, 0l);

        }
    }

    /**
     * 下载文件，下载完成之后进行解压
     */
    private void downloadPackage(H5DeviceSdkBean bean) {
        // The package archive is downloaded into the application's cache directory.
        String  cacheDirPath = AppDelegate.getAppContext().getCacheDir().toString();
        String url =bean.getUrl();
        // An empty URL skips the download and leaves the preference records unchanged.
        if(!TextUtils.isEmpty(url)){
            Api.getInstance().download(url, cacheDirPath, new DownloadProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void update(long bytesRead, long contentLength, boolean done) {

                }

                @Override
                public void onFailed(Throwable throwable) {
                    Logc.e("return url is "+throwable.toString());
                }

                @Override
                public void onComplete(String result) {
                    try {
                        // unzip returns a version name whose directory under the H5 directory is
                        // measured for the size record.
                        String version  = H5FileUtils2.unzip(getApplicationContext(),result);
                        if(!TextUtils.isEmpty(version)){
                            String path = H5FileUtils2.getH5Dir(getApplicationContext())+version;
                            long size  = H5FileUtils2.getDirSize(getApplicationContext(),path);
                            // The size is saved before the version, so a version is recorded only
                            // after the unzip has succeeded.
                            SharePreferencesUtil.putLong(getApplicationContext(), "H5_COMMON_SIZE"+bean.getAppSign(),size);
                            //统一unzip之后再记录version，版本较低时重新下载
                            SharePreferencesUtil.putString(getApplicationContext(),bean.getAppSign(), bean.getMainVersion());
                        }else{
                            // An empty unzip result clears the stored version, so the next check
                            // downloads the package again.
                            SharePreferencesUtil.putString(getApplicationContext(),bean.getAppSign(), null);
                        }
                    }  catch (IOException e) {
                        // On an IOException only a log line is written, and the preference records
                        // are not changed.
                        Logc.e(logTag,e.toString());
                    }
                }
            });
        }
    }
}
