/*
 * Decides, per product, whether a locally stored H5 plugin can be used and whether a newer one
 * must be downloaded. Plugin state lives in shared preferences as URL, directory size and version
 * keys suffixed with the product id. checkH5plug validates that record with judgeH5PlugFolder,
 * which clears it on any mismatch. If the record is valid it announces the stored URL through
 * RxManage, then asks PlugRepository for the latest plugin, and the result handler opens
 * H5PlugDownloadActivity for a first download or a newer main version. reDownloadH5plug clears the
 * record first and runs the same fetch.
 */
package com.calsalio.h5.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.h5.sdk.R;
import com.calsalio.h5.sdk.bean.H5DevicePlugBean;
import com.calsalio.h5.sdk.repository.PlugRepository;
import com.calsalio.h5.sdk.service.H5SdkIntentService;
import com.calsalio.h5.sdk.ui.H5PlugDownloadActivity;
import com.calsalio.h5.sdk.util.H5FileUtils2;
import com.calsalio.log.Logc;

/**
 * H5插件管理类
 */
public class H5PlugManager {
    public final static String TAG = HetH5SdkManager.COMMON_TAG + H5PlugManager.class.getSimpleName();

    /**
     * Last plugin URL announced by checkH5plug; it is set only when the local folder passed
     * validation.
     */
    public static String curLocalUrl = null;

    /**
     * 检查h5插件，若有更新通知下载，若没有更新就返回h5插件本地路径
     */
    public static void checkH5plug(Context context, DeviceBean deviceBean) {
        String productId = String.valueOf(deviceBean.getProductId());
        String deviceId = String.valueOf(deviceBean.getDeviceId());

        // Events carry the product id in their name so each listener receives only its own
        // product's results.
        if (TextUtils.isEmpty(productId)) {
            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + productId, context.getString(R.string.common_h5_product_null));
            return;
        }

        //判断h5公共资源是否存在，不存在则启动H5SdkIntentService
        judgeH5CommonExist(context);

        // judgeH5PlugFolder clears the stored URL, size and version when the folder is incomplete,
        // so the steps below treat a broken plugin like a missing one.
        boolean isExist = judgeH5PlugFolder(context, productId);
        //如果存在h5插件文件夹，就返回当前h5插件本地路径
        if (isExist) {
            curLocalUrl = SharePreferencesUtil.getString(context, "H5_PRODUCTID_URL" + productId);
            // The stored URL is announced at once, so the page can open the local plugin while the
            // update check below is still running.
            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS" + productId, curLocalUrl);
        }

        //连接h5服务器，检查更新
        PlugRepository plugRepository = new PlugRepository();
        String version = SharePreferencesUtil.getString(context, "H5_PRODUCTID_VERSION" + productId);
        // With no stored version the server is asked with version "0".
        String curversion = TextUtils.isEmpty(version) ? "0" : version;
        plugRepository.fetchLatest(productId, deviceId, curversion).subscribe(result -> {
            onCheckH5plugResult(context, productId, result);
        }, throwable -> {
            onCheckH5plugError(productId, context, throwable);
        });
    }

    static void onCheckH5plugResult(Context context, String productId, ApiResult<H5DevicePlugBean> result) {
        H5DevicePlugBean h5DevicePlugBean = result.getData();

        // A missing local version means a first download, so the download screen opens with false.
        // Otherwise both versions are parsed as decimal integers, and the screen opens with true
        // only for a higher main version. Example: stored 3 and server 5 opens it; stored 5 and
        // server 5 does nothing.
        String mainVersion = h5DevicePlugBean.getMainVersion();
        String version = SharePreferencesUtil.getString(context, "H5_PRODUCTID_VERSION" + productId);
        if (TextUtils.isEmpty(version)) {
            H5PlugDownloadActivity.startH5PlugDownloadActivity(context, h5DevicePlugBean, false);
        } else { //有版本更新提醒升级，若没有版本更新则不处理
            if (Integer.parseInt(mainVersion) > Integer.parseInt(version)) {
                H5PlugDownloadActivity.startH5PlugDownloadActivity(context, h5DevicePlugBean, true);
            }
        }
    }

    static void onCheckH5plugError(String productId, Context context, Throwable e) {
        // Error code 100022707 is only logged. For other errors a failure event is posted only
        // when no plugin URL is stored, because a URL that survived judgeH5PlugFolder was already
        // announced by checkH5plug.
        if (e instanceof ApiException && ((ApiException) e).getCode() == 100022707) {
            Logc.d(TAG, e.toString());
        } else {
            Logc.d(TAG + "get h5 plug error", e.toString());
            //判断本地是否存在h5插件，若存在则use本地，否则向应用界面提示
            if (TextUtils.isEmpty(SharePreferencesUtil.getString(context, "H5_PRODUCTID_URL" + productId))) {
                RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + productId, context.getString(R.string.common_h5_get_plug_error));
            }
        }
    }

    /**
     * 判断本地h5插件文件夹是否完整（路径存在且大小与记录一致），否则清除h5插件记录
     */
    public static boolean judgeH5PlugFolder(Context context, String productId) {
        boolean isExistFolder = false;
        String url = SharePreferencesUtil.getString(context, "H5_PRODUCTID_URL" + productId);
        if (!TextUtils.isEmpty(url)) {
            // The record is kept only when the stored URL exists on disk, contains /page, and the
            // directory without /page has a positive size equal to the stored size. Every other
            // case clears the record and returns false.
            if (H5FileUtils2.fileExists(url)) {
                if (url.contains("/page")) {
                    // replace removes every /page occurrence. Example: URL /plugs/7/page stored
                    // with size 4096 is measured at /plugs/7 and kept only if that directory
                    // measures 4096 bytes.
                    long fileSize = H5FileUtils2.getDirSize(context, url.replace("/page", ""));
                    long sizePreference = SharePreferencesUtil.getLong(context, "H5_PRODUCTID_SIZE" + productId);
                    if (sizePreference > 0 && fileSize > 0 && fileSize == sizePreference) {//说明本地文件夹文件没有缺失
                        isExistFolder = true;
                    } else {
                        clearH5plugRecord(context, productId);
                    }
                } else {
                    clearH5plugRecord(context, productId);
                }
            } else {
                clearH5plugRecord(context, productId);
            }
        } else {
            clearH5plugRecord(context, productId);
        }
        return isExistFolder;
    }

    /**
     * 清除h5插件更新记录
     */
    public static void clearH5plugRecord(Context context, String productId) {
        // Size 0 fails the sizePreference > 0 test in judgeH5PlugFolder, so a cleared record is
        // never taken as valid.
        SharePreferencesUtil.putLong(context, "H5_PRODUCTID_SIZE" + productId, 0L);
        SharePreferencesUtil.putString(context, "H5_PRODUCTID_URL" + productId, null);
        SharePreferencesUtil.putString(context, "H5_PRODUCTID_VERSION" + productId, null);
    }

    /**
     * 重新下载新的h5插件
     */
    public static void reDownloadH5plug(Context context, DeviceBean deviceBean) {
        String productId = String.valueOf(deviceBean.getProductId());
        String deviceId = String.valueOf(deviceBean.getDeviceId());

        if (TextUtils.isEmpty(productId)) {
            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + productId, context.getString(R.string.common_h5_product_null));
            return;
        }

        // Clearing first makes the next checkH5plug treat the plugin as absent even if this fetch
        // fails.
        clearH5plugRecord(context, productId);

        //连接h5服务器，检查更新
        PlugRepository plugRepository = new PlugRepository();

        String version = SharePreferencesUtil.getString(context, "H5_PRODUCTID_VERSION" + productId);
        String curversion = TextUtils.isEmpty(version) ? "0" : version;
        plugRepository.fetchLatest(productId, deviceId, curversion).subscribe(result -> {
            onReDownloadH5plugResult(context, result, productId);
        }, error -> {
            onReDownloadH5plugError(productId, context, error);
        });
    }

    static void onReDownloadH5plugResult(Context context, ApiResult<H5DevicePlugBean> result, String productId) {
        H5DevicePlugBean h5DevicePlugBean = result.getData();
        String mainVersion = h5DevicePlugBean.getMainVersion();
        String version = SharePreferencesUtil.getString(context, "H5_PRODUCTID_VERSION" + productId);
        if (TextUtils.isEmpty(version)) {
            H5PlugDownloadActivity.startH5PlugDownloadActivity(context, h5DevicePlugBean, false);
        } else { //有版本更新提醒升级，若没有版本更新则不处理
            // Same decision as onCheckH5plugResult: a first download when no version is stored,
            // and an upgrade only for a higher main version.
            if (Integer.parseInt(mainVersion) > Integer.parseInt(version)) {
                H5PlugDownloadActivity.startH5PlugDownloadActivity(context, h5DevicePlugBean, true);
            }
        }
    }

    static void onReDownloadH5plugError(String productId, Context context, Throwable e) {

        // Unlike onCheckH5plugError, any error other than 100022707 posts the failure event
        // whether or not a URL is stored, since reDownloadH5plug has already cleared the record.
        if (e instanceof ApiException && ((ApiException) e).getCode() == 100022707) {
            Logc.d(TAG, e.toString());
        } else {
            Logc.d(TAG + "redownloadget h5 plug error", e.toString());
            RxManage.getInstance().post("HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED" + productId, context.getString(R.string.common_h5_get_plug_error));
        }
    }

    /**
     * 判断h5公共资源是否存在，不存在则启动H5SdkIntentService
     */
    public static void judgeH5CommonExist(Context context) {
        // A missing common directory triggers a fetch only when inith5Sdk has stored a non-empty
        // app sign under CURRENT_APP_SIGN; otherwise nothing is started.
        String commonDir = H5FileUtils2.getCommonDir(context);
        if (TextUtils.isEmpty(commonDir)) {
            String sign = SharePreferencesUtil.getString(context, "CURRENT_APP_SIGN");
            if (!TextUtils.isEmpty(sign)) {
                Intent intent = new Intent();
                intent.setClass(context, H5SdkIntentService.class);
                intent.putExtra("APP_SIGN", sign);
                context.startService(intent);
            }
        }
    }

}
