/*
 * Keeps one shared logger whose static flags decide which kinds of message get written to disk,
 * and which starts the log upload service. A caller must first call init with a non-null context.
 * It stores an application context, marks the logger ready, checks an upload tag through
 * HetLogFileUtil, installs the crash handler and then starts uploading. Each save method writes
 * only when initSuccess and its own category flag are both true, passing the message and a
 * LogConstant type to HetLogWriterImpl. The log root path is static and falls back to a default
 * root when unset.
 */
package com.calsalio.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.log.crash.CrashHandler;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;
import com.calsalio.log.utils.HetLogFileUtil;
import com.calsalio.log.utils.HetLogSDCardUtil;

public class HetLogRecord {
    public static final String TAG = "hetlogsdk";

    /**
     * Set only by a successful init and never reset here, so a second init call is refused.
     */
    public static boolean initSuccess = false;  //是否初始化
    /**
     * These category flags start false, so their save methods write nothing until a caller sets
     * them to true.
     */
    public static boolean isDebugLogAvailable = false; //DEBUG 错误日志是否可用
    public static boolean isInfoLogAvailable = false; //用户行为信息 是否可用 蓝牙 wifi


    public static boolean isLogcExceptionAvailable = false; //崩溃异常信息是否可用
    public static boolean isErrorLogAvailable = false; // bluetooth & wifi异常信息是否可用 关系用户行为




    /**
     * Page and event flags default to true but are not read anywhere in this class.
     */
    public static boolean isPageLogAvailable = true; //页面信息 是否可用
    public static boolean isEventLogAvailable = true; //事件信息 是否可用


    /**
     * Each successful init overwrites this from the tag check, so the default only matters before
     * init.
     */
    private static boolean isUploadNow = true;  //是否要立即启动上传 默认上传 false 后门模式直接进入测试状态


    private static HetLogRecord mLogReport;
    public Context mContext;


    private HetLogRecord() {

    }

    private static String mLogROOTPath;

    /**
     * The lock is taken only while no instance exists, so later calls return the cached object
     * without synchronizing.
     */
    public static HetLogRecord getInstance() {
        if (mLogReport == null) {
            synchronized (HetLogRecord.class) {
                if (mLogReport == null) {
                    mLogReport = new HetLogRecord();
                }
            }
        }
        return mLogReport;
    }


    /**
     * A null or empty dir falls back to the default root for the given context. Returning this
     * allows chained calls after getInstance.
     */
    public HetLogRecord setLogDir(Context context, String dir) {
        if (TextUtils.isEmpty(dir)) {
            mLogROOTPath = HetLogSDCardUtil.getDefaultRootPath(context);
        } else {
            mLogROOTPath = dir;
        }
        return this;
    }

    public String getLogROOTPath() {
        // If no dir was set, the path is resolved from mContext, which is still null before init.
        if (TextUtils.isEmpty(mLogROOTPath)) {
            mLogROOTPath = HetLogSDCardUtil.getDefaultRootPath(mContext);
        }
        return mLogROOTPath;
    }


    public void init(Context context) {
        if (context == null) {
            Logc.e(TAG, "hetlogsdk  init fail ,Please check  Context is null !", false);
            return;
        } else if (initSuccess) {
            Logc.e(TAG, "hetLogSdk not need init again", false);
            return;
        }
        // An Activity is swapped for its application context, so the long-lived singleton does not
        // keep a screen alive.
        if (context instanceof Activity) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }
        //开启成功
        initSuccess = true;
        Logc.e(TAG, "HetLogSdk initSuccess", false);

        //判断是否有后门
        if (HetLogFileUtil.checkUploadBehindDoorTag()) {
            isUploadNow=false;
            Logc.DEBUG=true;
        } else {
            isUploadNow=true;
        }

        CrashHandler.getInstance().init();

        startUploadNow();
    }

    /**
     * Returns null and logs an error until init has succeeded.
     */
    public Context getApplicationContext() {
        if (!initSuccess) {
            Logc.e(TAG, "context is null , HetLogReport need init first!", false);
        } else {
            //判断是否为activity
            if (mContext instanceof Activity) {
                mContext = mContext.getApplicationContext();
            }
            return mContext;
        }
        return null;
    }


    /**
     * 初始化成功  立即开启上传服务
     */
    public void startUploadNow() {
        if (!initSuccess) {
            Logc.e(TAG, "upload fail , HetLogRecord need init first!", false);
        } else {
            if (!isUploadNow) {
                Logc.e(TAG, "because of testing, no upload ", false);
                return;
            }
            String action = "com.calsalio.log.action.startLogUploadService";
            // setPackage limits this action intent to a service in the app's own package.
            Intent i = new Intent(action);
            i.setPackage(mContext.getPackageName());
            mContext.startService(i);
            Logc.d("LogUploadService start success!");
        }
    }

    /*****************************************  崩溃异常信息  ****************************************/
    public void saveExceptionLog(String msg) {
        // Exception logs need both readiness and isLogcExceptionAvailable.
        if (initSuccess&&isLogcExceptionAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.EXCEPTION_LOG);
        }
    }

    /*****************************************  错误信息  ****************************************/
    public void saveWifiExceptionLog(String msg) {
        // Wifi, bluetooth, HTTP and device-bind errors share isErrorLogAvailable, so one flag
        // turns all four on or off.
        if (initSuccess&&isErrorLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.WIFI_EX_LOG);
        }
    }


    public void saveBlueToothExceptionLog(String msg) {
        if (initSuccess&&isErrorLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.BLUETOOTH_EX_LOG);
        }
    }

    public void saveHttpError(String msg) {
        if (initSuccess&&isErrorLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.HTTP_ERROR_LOG);
        }
    }

    public void saveDeviceBindError(String msg) {
        if (initSuccess&&isErrorLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.DEVICE_BIND_ERROR);
        }
    }

    /*****************************************  信息  ****************************************/
    public void saveWifiInfoLog(String msg) {
        // Wifi and bluetooth info logs share isInfoLogAvailable.
        if (initSuccess&&isInfoLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.INFO_WIFI);
        }
    }

    public void saveBlueToothInfoLog(String msg) {
        if (initSuccess&&isInfoLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.INFO_BLUETOOTH);
        }
    }

    public void saveDebugLog(String msg) {
        // Debug logs are written only after init and when isDebugLogAvailable is set.
        if (initSuccess&&isDebugLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(msg, LogConstant.DEBUG_LOG);
        }
    }


}
