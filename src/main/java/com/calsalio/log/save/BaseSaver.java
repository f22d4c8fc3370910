/*
 * Appends log text to per-type files on a pool of four threads, building a device-metadata header
 * for each real-time entry; subclasses pick the target file in createLogFilePath. Every write task
 * reads the whole file, appends, and rewrites it while holding one static lock, so no two
 * read-modify-write cycles overlap, even across instances or files. writePageCompleteLog queues
 * one task that merges a temporary sub-log into its main log.
 */
package com.calsalio.log.save;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.log.HetLogRecord;
import com.calsalio.log.Logc;
import com.calsalio.log.io.ReadWriteUtils;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.HetLogFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseSaver implements ISave {
    //文件的命名
    public static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    //线程池
    public ExecutorService mThreadPool = Executors.newFixedThreadPool(4);
    /**
     * Static, so it is shared by every saver and by both runnable types; all file writes run one
     * at a time, including writes to unrelated files.
     */
    private static final Object FILE_LOCK = new Object();

    private String logMessage;
    /**
     * Fetched once when the saver is constructed, so HetLogRecord must already hold its
     * application context by then.
     */
    protected Context mContext = HetLogRecord.getInstance().getApplicationContext();

    /**
     * 写入实时日志
     */
    @Override
    public void writeLog(String logContnet, String logType) {
        // An empty path from the subclass skips the write entirely, and the header is only built
        // once a path exists.
        String FilePath = createLogFilePath(logType);
        String logMessage = null;
        if (!TextUtils.isEmpty(FilePath))
            logMessage = createLogContent(createLogHeard(), logContnet);
        if (!TextUtils.isEmpty(logMessage))
            mThreadPool.execute(new WriteRunnable(FilePath, logMessage));
    }


    /**
     * 写page和event临时初复信息
     */
    @Override
    public void writePageLog(String logContents, String logType) {
        // Unlike writeLog, the content is stored as given, with no header added.
        String FilePath = createLogFilePath(logType);
        String logMessage = null;
        if (!TextUtils.isEmpty(FilePath))
            logMessage = logContents;
        if (!TextUtils.isEmpty(logMessage))
            mThreadPool.execute(new WriteRunnable(FilePath, logMessage));
    }

    /**
     * 写入page和event间隔事件信息
     */
    @Override
    public void writePageCompleteLog(String inTime, String outTime, String logInType, String logOutType) {
        //sub log
        String filePathIn = createLogFilePath(logInType);
        //main log
        String filePathOut = createLogFilePath(logOutType);
        //merge the sub log into the main log
        mThreadPool.execute(new ReadWriteRunnable(inTime, outTime, filePathIn, filePathOut));

    }

    /**
     * 追加日志
     */
    public String createLogContent(String heard, String body) {
        // Plain concatenation; a null header or body ends up as the text "null".
        StringBuilder logDes = new StringBuilder();
        logDes.append(heard).append(body);
        return logDes.toString();
    }

    /**
     * 格式化日志头
     */
    public String createLogHeard() {
        // Every device value is looked up again for each entry, so a header reflects the state at
        // write time.
        String appVersion = HetLogAndroidDeviceUtil.getVersionName(mContext);
        String operISO = HetLogAndroidDeviceUtil.getSimOperater(mContext);
        String operName = HetLogAndroidDeviceUtil.getNetworkOperatorName(mContext);
        String TimeZone = HetLogAndroidDeviceUtil.getTimeZone();
        String pkgName = HetLogAndroidDeviceUtil.getPackageName(mContext);
        String networkType = HetLogAndroidDeviceUtil.getNetworkType(mContext);
        String brand = HetLogAndroidDeviceUtil.getBrand();
        String language = HetLogAndroidDeviceUtil.getLanguage(mContext);
        String osVersion = HetLogAndroidDeviceUtil.getOSVersion();
        String manu = HetLogAndroidDeviceUtil.getManufacturer();
        String cpu = HetLogAndroidDeviceUtil.getPhonePlatform();
        boolean root = HetLogAndroidDeviceUtil.isRoot();
        String ip = HetLogAndroidDeviceUtil.getIpAdress(mContext);
        String screenSize = HetLogAndroidDeviceUtil.getResolution(mContext);
        String model = HetLogAndroidDeviceUtil.getModel();
        String timeStr;
        synchronized (yyyy_MM_dd_HH_mm_ss) {
            timeStr = yyyy_MM_dd_HH_mm_ss.format(Calendar.getInstance().getTime());
        }
        StringBuilder logHeader = new StringBuilder();
        // Fields are joined in a fixed order by "|", and a trailing "|" lets the body follow
        // directly, as in "...|<14-digit time>|body"; root is written as "true" or "false".
        logHeader.append(appVersion)
                .append("|")
                .append(operISO)
                .append("|")
                .append(operName)
                .append("|")
                .append(TimeZone)
                .append("|")
                .append(pkgName)
                .append("|")
                .append(networkType)
                .append("|")
                .append(brand)
                .append("|")
                .append(language)
                .append("|")
                .append(osVersion)
                .append("|")
                .append(manu)
                .append("|")
                .append(cpu)
                .append("|")
                .append(root)
                .append("|")
                .append(ip)
                .append("|")
                .append(screenSize)
                .append("|")
                .append(model)
                .append("|")
                .append(timeStr)
                .append("|");
        return logHeader.toString();
    }

    /**
     * 生成当前日志的文件路径
     */
    public abstract String createLogFilePath(String logType);


    //写入方法
    class WriteRunnable implements Runnable {
        String message = "";
        String path = "";

        public WriteRunnable(String path, String msg) {
            this.message = msg;
            this.path = path;
        }

        @Override
        public void run() {
            try {
                Thread.currentThread();
                long startTime = System.nanoTime();
                // The file is read in full and rewritten with the new text appended, so each write
                // costs time in proportion to the file's size.
                synchronized (FILE_LOCK) {
                    StringBuilder preContent = ReadWriteUtils.readFile(path);
                    message = preContent.append(message).toString();
                    ReadWriteUtils.writeToFile(path, message);
                }
                double elapsed = System.nanoTime() - startTime;
            } catch (Exception e) {
                // Catching here keeps the pool thread alive; the entry is lost and only the
                // message is reported.
                e.printStackTrace();
                Logc.e(e.getMessage());
            }

        }
    }

    /**
     * Merges a sub-log into a main log: main content, then the sub-log text from readFileAndAppend
     * with the start and end times, written back to the main path.
     */
    class ReadWriteRunnable implements Runnable {
        String message = "";
        String pathOut = "";
        String pathIn = "";
        String start;
        String end;

        public ReadWriteRunnable(String inTime, String outTime, String pathIn, String pathOut) {
            this.start = inTime;
            this.end = outTime;
            this.pathIn = pathIn;
            this.pathOut = pathOut;
        }

        @Override
        public void run() {
            try {
                synchronized (FILE_LOCK) {
                StringBuilder preContent = ReadWriteUtils.readFile(pathOut);
                // The sub file is deleted only after the main file has been written, and kept when
                // that write fails.
                StringBuilder pageContent = ReadWriteUtils.readFileAndAppend(start, end, pathIn);
                message = preContent.append(pageContent.toString()).toString();
                if (message != null) {
                    // Drops one trailing newline only: "a\nb\n" becomes "a\nb". For an empty
                    // string lastIndexOf gives -1, which equals length - 1, so the length check is
                    // what stops substring from running on it.
                    int index = message.lastIndexOf("\n");
                    if (index == message.length() - 1 && message.length() >= 1) {
                        message = message.substring(0, message.length() - 1);
                    }
                }
                // writeToFile returns a boolean, and the sub file is deleted only when it is true.
                if (ReadWriteUtils.writeToFile(pathOut, message))
                    HetLogFileUtil.deleteFile(new File(pathIn));
                }
            } catch (Exception e) {
                // On any failure the sub file stays in place, so its content can be merged again
                // later.
                e.printStackTrace();
                Logc.e(e.getMessage());
            }

        }
    }
}
