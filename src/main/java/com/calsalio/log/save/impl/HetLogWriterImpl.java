/*
 * Concrete saver used as a process-wide singleton. Its write paths drop entries with an error when
 * HetLogRecord.initSuccess is false, except writeExAndInfoLog, which does not check it. Before
 * passing content to BaseSaver, writeCrashAndWarnLog and writeExAndInfoLog prefix it with the
 * class, method and line of a stack frame. The file for each log type goes under
 * "<root>/HetLog/<type>/" and moves to a new timestamped file once the latest one reaches a size
 * limit.
 */
package com.calsalio.log.save.impl;

import com.calsalio.log.HetLogRecord;
import com.calsalio.log.Logc;
import com.calsalio.log.save.BaseSaver;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.HetLogFileUtil;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HetLogWriterImpl extends BaseSaver {
    private static HetLogWriterImpl hetLogWriterImpl = null;

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static HetLogWriterImpl getInstance() {
        if (hetLogWriterImpl == null) {
            synchronized (HetLogWriterImpl.class) {
                if (hetLogWriterImpl == null)
                    hetLogWriterImpl = new HetLogWriterImpl();
            }
        }
        return hetLogWriterImpl;
    }


    @Override
    public void writePageLog(String logContents, String logType) {
        // When initialisation has not succeeded, the entry is dropped and only an error is logged.
        if (!HetLogRecord.initSuccess) {
            Logc.e("writeCrashAndWarnLog  fail , HetLogRecord need init first!", false);
        } else {
            super.writePageLog(logContents, logType);
        }
    }

    @Override
    public void writePageCompleteLog(String inTime, String outTime, String logInType, String logOutType) {
        if (!HetLogRecord.initSuccess) {
            Logc.e("writeCrashAndWarnLog  fail , HetLogRecord need init first!", false);
        } else {
            super.writePageCompleteLog(inTime, outTime, logInType, logOutType);
        }

    }

    /**
     * write crash or  warn log
     */
    public void writeCrashAndWarnLog(Thread caller, String logContnet, String logType) {
        if (!HetLogRecord.initSuccess) {
            Logc.e("writeCrashAndWarnLog  fail , HetLogRecord need init first!", false);
        } else {
            // Frame 3 of the given thread's stack is taken as the source location, so that stack
            // needs at least four frames.
            StackTraceElement stack = caller.getStackTrace()[3];
            //format the content
            super.writeLog(createLogStackTrace(stack, logContnet), logType);
        }
    }

    /**
     * write exception or info log
     */
    public void writeExAndInfoLog(String logContnet, String logType) {
        // Frame 5 of the current thread is used, so the reported location shifts if calls are
        // added or removed between the caller and here.
        StackTraceElement stack = Thread.currentThread().getStackTrace()[5];
        //format the content
        super.writeLog(createLogStackTrace(stack, logContnet), logType);
    }

    /**
     * trace the content
     */
    private String createLogStackTrace(StackTraceElement stack, String content) {
        String tag = "%s.%s(L:%d):%s";
        //get the callerClazzName
        String callerClazzName = stack.getClassName();
        // A class name with no dot gives lastIndexOf -1, and substring(0) keeps the whole name.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        return String.format(Locale.getDefault(), tag, callerClazzName, stack.getMethodName(), stack.getLineNumber(), content);
    }

    @Override
    public String createLogFilePath(String logType) {
        String logCreateTime;
        synchronized (yyyy_MM_dd_HH_mm_ss) {
            logCreateTime = yyyy_MM_dd_HH_mm_ss.format(new Date(System.currentTimeMillis()));
        }
        //support sub directory
        String folderPath = HetLogRecord.getInstance().getLogROOTPath() + "/HetLog/" + logType + "/";
        // The last file in the name-ordered list is treated as the current one.
        List<File> files = HetLogFileUtil.orderByName(folderPath);
        String LogFilePath;
        // Empty or missing folder: a new name "<type>_<yyyyMMddHHmmss>_<formatted MAC>.txt" is
        // built.
        if (files == null || files.size() == 0) {
            LogFilePath = folderPath + logType + "_" + logCreateTime
                    + "_" + HetLogAndroidDeviceUtil.getFormatMacAddress(mContext) + ".txt";
        } else {
            /**
             * if there is a file in the folder and
             * the last file is not full , we need
             * write the content into the last file
             */
            File lastFile = files.get(files.size() - 1);
            // Starts a new file once the size reported with mode 2 is at least 1024; below that,
            // entries go on into the last file.
            if (HetLogFileUtil.getFileOrFilesSize(lastFile.getAbsolutePath().toString(), 2) >= 1024) {
                LogFilePath = folderPath + logType + "_" + logCreateTime
                        + "_" + HetLogAndroidDeviceUtil.getFormatMacAddress(mContext) + ".txt";
            } else {
                LogFilePath = lastFile.getAbsolutePath().toString();
            }
        }
        File file = new File(LogFilePath);
        // createDipPath is called only when the chosen file does not exist yet, which covers every
        // newly named file.
        if (!file.exists()) {
            HetLogFileUtil.createDipPath(LogFilePath);
        }
        return LogFilePath;
    }


}
