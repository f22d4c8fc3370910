/*
 * Provides static logging calls at verbose, debug, info, warn, error and assert levels that label
 * each message with the caller's file, line and method, read from a fixed frame of the current
 * thread's stack. Each call first checks DEBUG. If a CustomLogger has been installed through init,
 * it receives the tag, the caller details, the process id, the current and main thread ids, and
 * the message body. Otherwise the message goes to android.util.Log under a tag built by
 * generateTag. Error calls (unless an isSave flag says no) and calls carrying certain
 * HetLogRecordTag values also pass the text to HetLogRecord.getInstance(), ahead of and
 * independent of the DEBUG check. Throwables are folded into the body text by getThrowable for the
 * custom logger but passed as objects to Log.
 */
package com.calsalio.log;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Every member is static, so all callers share the same switches, prefix and installed logger.
 */
public class Logc {
    
    //输出换行
    public final static String LINE_BREAK = "\r\n";
    
    /**
     * Written by init and read on every logging call without any locking. While it is non-null,
     * every logging method sends to it instead of android.util.Log, and flush and onTerminate
     * forward to it.
     */
    public static CustomLogger customLogger;
    
    
    /**
     * Selects an extra HetLogRecord destination: e routes WIFI_EX_LOG, BLUETOOTH_EX_LOG,
     * DEVICE_BIND_ERROR and HTTP_ERROR_LOG; i routes INFO_WIFI and INFO_BLUETOOTH; d routes
     * DEBUG_LOG. Any other pairing of method and value records nothing.
     */
    public enum HetLogRecordTag
    {
        WIFI_EX_LOG,
        BLUETOOTH_EX_LOG,
        DEVICE_BIND_ERROR,
        INFO_WIFI,
        INFO_BLUETOOTH,
        HTTP_ERROR_LOG,
        DEBUG_LOG
    }
    
  
    /**
     * Used as the Log tag prefix by generateTag(caller) and passed as the tag to the custom logger
     * by every method without a uTag. If it is null or empty, generateTag drops the prefix and the
     * colon, giving for example "(Main.java:42).onCreate", while the custom logger receives that
     * null or empty value as is.
     */
    public static String customTagPrefix = "clife";
    
    //开发者模式
    public static boolean DEBUG = true;
    
    //是否记录日志(输出所有类型日志)
    public static boolean isWriteAll = false;
    
    public static boolean isWriteInfo = false;
    
    public static boolean isWriteDebug = false;
    
    public static boolean isWriteError = false;
    
    public static boolean isWriteVerbose = false;
    
    public static boolean isWriteWarm = false;
    
    /**
     * Each allow flag takes DEBUG's value once, when the class is initialized, so a later
     * assignment to DEBUG does not change them.
     */
    public static boolean allowD = DEBUG;
    
    public static boolean allowE = DEBUG;
    
    public static boolean allowI = DEBUG;
    
    public static boolean allowV = DEBUG;
    
    public static boolean allowW = DEBUG;
    
    private static String generateTag(StackTraceElement caller)
    {
        String tag = "(%s:%d).%s";
        String callerClazzName = (caller == null) ? "" : caller.getFileName();
        int callerLineNumber = (caller == null) ? 0 : caller
                .getLineNumber();
        String callerMethodName = (caller == null) ? ""
                : caller.getMethodName();
        // Formatting follows the device's default locale, so in a locale with its own digits the
        // line number is written in those digits.
        tag = String.format(Locale.getDefault(), tag, callerClazzName,
                callerLineNumber, callerMethodName);
        if (!TextUtils.isEmpty(customTagPrefix))
        {
            tag = customTagPrefix + ":" + tag;
        }
        return tag;
    }
    
    /**
     * Same format as generateTag(caller), but prefixed with the given uTag instead of
     * customTagPrefix; a null or empty uTag leaves the bare "(file:line).method" form.
     */
    private static String generateTag(StackTraceElement caller, String uTag)
    {
        String tag = "(%s:%d).%s";
        String callerClazzName = (caller == null) ? "" : caller.getFileName();
        int callerLineNumber = (caller == null) ? 0 : caller
                .getLineNumber();
        String callerMethodName = (caller == null) ? ""
                : caller.getMethodName();
        tag = String.format(Locale.getDefault(), tag, callerClazzName,
                callerLineNumber, callerMethodName);
        if (!TextUtils.isEmpty(uTag))
        {
            tag = uTag + ":" + tag;
        }
        return tag;
    }
    
    /**
     * Returns the frame at index 4 of the current thread's stack, or null when the stack has fewer
     * than five frames. The index assumes a fixed depth: each public logging method calls this
     * directly, so frame 4 is taken as the code that called Logc. Calling it from any other depth,
     * or routing Logc calls through another helper method, changes which frame is reported.
     */
    public static StackTraceElement getCallerStackTraceElement()
    {
        final Thread cThread = Thread.currentThread();
        if (null != cThread)
        {
            StackTraceElement[] stackTraceElements = cThread
                    .getStackTrace();
            if (null != stackTraceElements && stackTraceElements.length >= 5)
            {
                return stackTraceElements[4];
            }
        }
        return null;
    }
    
    /**
     * Debug message under customTagPrefix. Nothing at all happens when DEBUG is false.
     */
    public static void d(String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            // The formatted tag is used only by the Log fallback; the custom logger gets the
            // prefix and the caller parts as separate arguments.
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                // The current thread id and the main looper's thread id are both passed, so
                // comparing them shows whether the call was made on the main thread.
                customLogger.logD(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                // On the Log path, a null or empty content is dropped rather than written as an
                // empty entry.
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.d(tag, content);
                }
            }
        }
    }
    
    /**
     * For the custom logger, the throwable is turned into text and appended to content by
     * getThrowable; for Log it is passed as an object. On the Log path, an empty content
     * suppresses the entry even when tr is set.
     */
    public static void d(String content, Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logD(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.d(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * uTag replaces customTagPrefix only on the custom-logger path; the Log fallback still tags
     * with customTagPrefix and the caller location.
     */
    public static void d(String uTag, String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logD(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.d(tag, content);
                }
            }
        }
    }
    
    /**
     * DEBUG_LOG content goes to HetLogRecord's debug log before the DEBUG check, so it is recorded
     * even when console logging is off. The console entry itself carries customTagPrefix, not the
     * enum value.
     */
    public static void d(HetLogRecordTag uTag, String content)
    {
        if(uTag == HetLogRecordTag.DEBUG_LOG){
            HetLogRecord.getInstance().saveDebugLog(content);
        }
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logD(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.d(tag, content);
                }
            }
        }
    }

    
    /**
     * Error message under customTagPrefix. The content is always handed to saveExceptionLog first,
     * whatever DEBUG is and even if it is empty.
     */
    public static void e(String content)
    {
        HetLogRecord.getInstance().saveExceptionLog(content);
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logE(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content);
                }
            }
        }
    }

    /**
     * Same as e(String), except that HetLogRecord receives the content only when isSave is true;
     * console output still follows DEBUG alone.
     */
    public static void e(String content,boolean isSave)
    {
        if(isSave){
            HetLogRecord.getInstance().saveExceptionLog(content);
        }
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logE(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(),Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content);
                }
            }
        }
    }

    /**
     * The saved record is content, a single newline and Log.getStackTraceString(tr). A null
     * content turns into the text "null" there by string concatenation. The custom logger instead
     * gets getThrowable's form, which puts LINE_BREAK (carriage return plus newline) between
     * message and trace.
     */
    public static void e(String content, Throwable tr)
    {
        HetLogRecord.getInstance().saveExceptionLog(content+"\n"+Log.getStackTraceString(tr));
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logE(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(),logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * Always saves content. uTag is used only as the custom logger's tag, while the Log fallback
     * keeps customTagPrefix.
     */
    public static void e(String uTag, String content)
    {
        HetLogRecord.getInstance().saveExceptionLog(content);
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logE(uTag,callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content);
                }
            }
        }
    }
    
    /**
     * Each of four tag values selects its own HetLogRecord save method. INFO_WIFI, INFO_BLUETOOTH
     * and DEBUG_LOG pass through the chain and record nothing here. The routing runs before the
     * DEBUG check, so it applies even with console logging off.
     */
    public static void e(HetLogRecordTag uTag, String content)
    {
        if(uTag == HetLogRecordTag.BLUETOOTH_EX_LOG){
            HetLogRecord.getInstance().saveBlueToothExceptionLog(content);
        }else if(uTag == HetLogRecordTag.DEVICE_BIND_ERROR){
            HetLogRecord.getInstance().saveDeviceBindError(content);
        }else if(uTag == HetLogRecordTag.WIFI_EX_LOG){
            HetLogRecord.getInstance().saveWifiExceptionLog(content);
        }else if(uTag == HetLogRecordTag.HTTP_ERROR_LOG){
            HetLogRecord.getInstance().saveHttpError(content);
        }
        
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logE(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content);
                }
            }
        }
    }

    /**
     * Combines the uTag and isSave forms: content is saved only when isSave is true, and uTag
     * reaches only the custom logger.
     */
    public static void e(String uTag, String content,boolean isSave)
    {
        if(isSave){
            HetLogRecord.getInstance().saveExceptionLog(content);
        }
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logE(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.e(tag, content);
                }
            }
        }
    }
    
    /**
     * Info message under customTagPrefix; it is written only when DEBUG is true and nothing is
     * saved to HetLogRecord.
     */
    public static void i(String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logI(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.i(tag, content);
                }
            }
        }
    }

    /**
     * The custom logger receives content followed by the stack trace text, while Log receives
     * content and tr separately and skips the entry when content is empty.
     */
    public static void i(String content, Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logI(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.i(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * uTag reaches only the custom logger; the Log fallback tags with customTagPrefix and the
     * caller location.
     */
    public static void i(String uTag, String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logI(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.i(tag, content);
                }
            }
        }
    }
    
    /**
     * INFO_BLUETOOTH and INFO_WIFI content is saved to HetLogRecord regardless of DEBUG; other
     * values only log to the console.
     */
    public static void i(HetLogRecordTag uTag, String content)
    {
        if(uTag == HetLogRecordTag.INFO_BLUETOOTH){
            HetLogRecord.getInstance().saveBlueToothInfoLog(content);
        }else if(uTag == HetLogRecordTag.INFO_WIFI){
            HetLogRecord.getInstance().saveWifiInfoLog(content);
        }
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logI(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.i(tag, content);
                }
            }
        }
    }

    /**
     * Verbose message under customTagPrefix, emitted through logV or Log.v only when DEBUG is
     * true.
     */
    public static void v(String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logV(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.v(tag, content);
                }
            }
        }
    }

    /**
     * The throwable becomes text via getThrowable for the custom logger and is passed as an object
     * to Log.v; an empty content drops the Log entry.
     */
    public static void v(String content, Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logV(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.v(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * uTag applies only to the custom logger; Log.v still gets the generated customTagPrefix tag.
     */
    public static void v(String uTag, String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logV(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.v(tag, content);
                }
            }
        }
    }

    /**
     * Warning message under customTagPrefix, emitted only when DEBUG is true.
     */
    public static void w(String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logW(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.w(tag, content);
                }
            }
        }
    }

    /**
     * Same split as the other throwable variants: getThrowable text for logW, object form for
     * Log.w, with empty content suppressing the Log entry.
     */
    public static void w(String content, Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logW(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.w(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * With no message, getThrowable returns LINE_BREAK followed by the stack trace, so the custom
     * logger's body begins with a line break; a null tr gives it an empty body. On the Log path
     * the entry is written only when tr is non-null.
     */
    public static void w(Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,null);
                customLogger.logW(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && tr != null){
                    Log.w(tag, tr);
                }
            }
        }
    }

    /**
     * uTag applies only to the custom logger; Log.w still gets the generated customTagPrefix tag.
     */
    public static void w(String uTag, String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logW(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.w(tag, content);
                }
            }
        }
    }

    /**
     * Assert-level logging: the custom logger receives it through logF, and the fallback uses
     * Log.wtf, which reports a condition that should never happen and, depending on system
     * settings, may end the process.
     */
    public static void wtf(String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logF(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.wtf(tag, content);
                }
            }
        }
    }

    /**
     * The custom logger gets content plus trace text through logF; Log.wtf gets content and tr,
     * and is skipped when content is empty.
     */
    public static void wtf(String content, Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,content);
                customLogger.logF(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.wtf(tag, content ,tr);
                }
            }
        }
    }
    
    /**
     * The custom logger body is LINE_BREAK plus the trace, as in w(Throwable). The fallback hands
     * tr to Log.wtf with the generated tag directly.
     */
    public static void wtf(Throwable tr)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                String logContent = getThrowable(tr,null);
                customLogger.logF(customTagPrefix, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), logContent);
            }else{
                Log.wtf(tag, tr);
            }
        }
    }

    /**
     * uTag applies only to the custom logger; Log.wtf still gets the generated customTagPrefix
     * tag.
     */
    public static void wtf(String uTag, String content)
    {
        if (DEBUG)
        {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            if(customLogger != null){
                String callerClazzName = "";
                String callerMethodName = "";
                int callerLineNumber = 0;
                if(caller != null){
                    callerClazzName = caller.getFileName();
                    callerMethodName = caller.getMethodName();
                    callerLineNumber = caller.getLineNumber();
                }
                customLogger.logF(uTag, callerClazzName, callerMethodName, callerLineNumber, Process.myPid(),Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
            }else{
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)){
                    Log.wtf(tag, content);
                }
            }
        }
    }

    /**
     * Joins an optional message and a throwable's full trace. For mag "fail" and a throwable, the
     * result is "fail", then LINE_BREAK, then the printed trace. An empty mag makes the text start
     * with LINE_BREAK, and a null throwable leaves just mag, or "" when both are absent.
     */
    public static String getThrowable(Throwable throwable,String mag){
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(mag)){
            sb.append(mag);
        }
        if(throwable != null){
            sb.append(LINE_BREAK);
            // Printing into a StringWriter captures the whole trace as text, including any "Caused
            // by" sections that printStackTrace writes for causes.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            sb.append(stringWriter.toString());
        }
        return sb.toString();
    }

    /**
     * Installs logimpl as the sink and then initializes it with context. logimpl must be non-null,
     * since its init is called right away. A second call replaces the sink without calling
     * onTerminate on the previous one.
     */
    public static void init(Context context,CustomLogger logimpl){
        customLogger = logimpl;
        customLogger.init(context);
    }

    /**
     * Forwards to the installed sink's onTerminate; it does nothing when none is installed, and
     * customLogger stays set afterwards.
     */
    public static void onTerminate(){
        if(customLogger != null){
            customLogger.onTerminate();
        }
    }

    /**
     * Calls appenderFlush with false on the installed sink, or does nothing when none is
     * installed; what that flag selects is up to the implementation.
     */
    public static void flush(){
        if(customLogger != null){
            customLogger.appenderFlush(false);
        }
    }

    public interface CustomLogger {

        /**
         * Called by Logc.init right after the instance is stored in customLogger, so a logging
         * call on another thread can reach this sink before init has returned.
         */
        public void init(Context context);

        /**
         * Receives every error call; the isSave flag and any HetLogRecordTag are not passed on.
         */
        public void logE(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId, final long mainThreadId,
                         final String logBody);

        public void logW(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId, final long mainThreadId,
                         final String logBody);

        public void logI(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId,final long mainThreadId,
                         final String logBody);

        public void logD(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId, final long mainThreadId,
                         final String logBody);

        /**
         * Receives every wtf call, the assert level.
         */
        public void logF(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId, final long mainThreadId,
                         final String logBody);

        public void logV(final String tag,final String callerClazzName,
                         final String callerMethodName,final int callerLineNumber,final int pid,final long threadId, final long mainThreadId,
                         final String logBody);

        /**
         * Called by Logc.flush, always with false.
         */
        public void appenderFlush(boolean isSync);

        /**
         * Called by Logc.onTerminate when this sink is installed.
         */
        public void onTerminate();
    }

    
}
