/*
 * Checks whether an H5 virtual device page needs a first download or an upgrade, and reports
 * results through RxManage events whose names end with the page id. checkH5Virtual first posts any
 * cached local URL from shared preferences. It then asks VirtualRepository for the server info and
 * passes the result or error, with the version read beforehand, to the two handlers. The result
 * handler opens H5VirtualDownloadActivity when no version is stored or the server's main version
 * is higher.
 */
package com.calsalio.h5.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.h5.sdk.R;
import com.calsalio.h5.sdk.bean.H5VirtualBean;
import com.calsalio.h5.sdk.repository.VirtualRepository;
import com.calsalio.h5.sdk.ui.H5VirtualDownloadActivity;
import com.calsalio.log.Logc;

/**
 * 虚拟设备管理类
 */
public class H5VirtualManager {

    public final static String TAG = HetH5SdkManager.COMMON_TAG + H5VirtualManager.class.getSimpleName();

    /**
     * 检查h5虚拟设备，若有更新通知下载，若没有更新就返回虚拟设备本地路径
     *
     * @param context   上下文对象
     * @param pageId    虚拟设备Id
     * @param isEnforce ture为强制升级，否则不是强制升级
     */
    public static void checkH5Virtual(Context context, String pageId, boolean isEnforce) {

        // Read before the server call; an empty value means no local copy, and the handlers use
        // this to decide whether a failure must be reported.
        String version = SharePreferencesUtil.getString(context, "H5_VIRTUAL_VERSION " + pageId);
        String localUrl = SharePreferencesUtil.getString(context, "H5_VIRTUAL_URL " + pageId);
        if (!TextUtils.isEmpty(localUrl)) {
            // Posted first so a cached page can load at once; the server check below may still
            // start a download.
            RxManage.getInstance().post("HET_EVENT_H5_VIRTUAL_GET_LOCAL_URL_SUCCESS" + pageId, localUrl);
        }

        //连接服务器检查虚拟设备更新
        VirtualRepository virtualRepository = new VirtualRepository();
        virtualRepository.fetchInfo(pageId).subscribe(apiResult -> {
            onCheckH5VirtualResult(version, pageId, context, isEnforce, apiResult);
        }, throwable -> {
            onCheckH5VirtualError(version, pageId, context, throwable);
        });
    }

    static void onCheckH5VirtualResult(String version, String pageId, Context context, boolean isEnforce, ApiResult<H5VirtualBean> apiResult) {
        if (apiResult.getCode() != 0) {
            Logc.e(TAG, "get h5 virtual device error");
            String msg = apiResult.getMsg();
            //判断本地是否存在虚拟设备，若存在则use本地，否则向应用界面提示
            if (TextUtils.isEmpty(version)) {
                // Only when no version is stored does the server message go out as a failure
                // event; a stored version suppresses it.
                RxManage.getInstance().post("HET_EVENT_H5_VIRTUAL_GET_LOCAL_URL_FAILED" + pageId, msg);
            }
        } else {
            H5VirtualBean h5VirtualBean = apiResult.getData();
            String mainVersion = h5VirtualBean.getMainVersion();
            // Compared against the version stored when the result arrives, not the one captured
            // before the call.
            String curVersion = SharePreferencesUtil.getString(context, "H5_VIRTUAL_VERSION " + pageId);
            if (TextUtils.isEmpty(curVersion)) {
                H5VirtualDownloadActivity.startH5VirtualDownloadActivity(context, h5VirtualBean, isEnforce);
            } else {//有版本更新提醒升级，若没有版本更新，则虚拟设备不管
                // Versions compare as integers: server "3" over stored "2" starts a download, "2"
                // against "2" does nothing. Non-numeric text makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(mainVersion) > Integer.parseInt(curVersion)) {
                    H5VirtualDownloadActivity.startH5VirtualDownloadActivity(context, h5VirtualBean, isEnforce);
                }
            }
        }
    }

    static void onCheckH5VirtualError(String version, String pageId, Context context, Throwable e) {

        // Code 100022707 is only logged at debug level and never posts a failure event, whatever
        // is stored locally.
        if (e instanceof ApiException && ((ApiException) e).getCode() == 100022707) {
            ApiException error = (ApiException) e;
            if (error.getCode() == 100022707) {
                Logc.d(TAG, error.toString());
            }
        } else {
            Logc.e(TAG + "get h5 virtual device error", e.toString());
            //判断本地是否存在虚拟设备，若存在则use本地，否则向应用界面提示
            if (TextUtils.isEmpty(version)) {
                // Other errors post a localized generic message instead of the server text, again
                // only when no version is stored.
                RxManage.getInstance().post("HET_EVENT_H5_VIRTUAL_GET_LOCAL_URL_FAILED" + pageId, context.getString(R.string.common_h5_get_plug_error));
            }
        }
    }
}
