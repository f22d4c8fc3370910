/*
 * Tracks page views, sessions and custom events through static state, and turns each one into a
 * tab-separated line handed to HetLogWriterImpl. Page timing comes from onResume and the onPause
 * overloads, which stamp the resume and pause times. A session starts at the first onResume after
 * a recorded session. It ends at once on onPause(), or after onPause(String) when a countdown of
 * mDuration runs out without another onResume. Events are written at once, or held in mHashMap
 * between onEventStart and onEventStop. An init overload must run before onResume or
 * onPause(String), since both use mSessionTimer.
 */
package com.calsalio.log;

import android.content.Context;
import android.os.CountDownTimer;

import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.SystemInfoUtils;

import java.util.HashMap;

public class StatisticManager {




    private static Context mContext;
    private static String mAppId;
    /**
     * Milliseconds of idle time after onPause(String) before the session is closed;
     * setSessionContinueSecond(10) makes it 10000.
     */
    private static long mDuration = 30*1000;//会话延时时间 默认30秒
    private static long mPageResumeTime;//页面开始使用的时间 作用:计算当前页面使用时间
    private static long mPagePauseTime;//页面停止使用的时间 作用:计算当前页面使用时间
    private static long mSessionStartTime;//会话开始时间
    private static CountDownTimer mSessionTimer;//会话计时
    /**
     * True once the current session has been written, so the next onResume starts a new session;
     * onPause(String) clears it to keep the session open across a page switch.
     */
    private static boolean mSessionIsRecord=true;//会话是否已经记录
    private static String mPageName;//页面名称
    private static String mEndTag="\t"; // 一行尾的跳格符标识
    private static String mLineEndTag="\n"; // 一行尾的换行符标识;
    /**
     * Pending timed events keyed by event id; a second onEventStart with the same id replaces the
     * earlier start time.
     */
    private static HashMap<String,EventTempBean> mHashMap=new HashMap<>();//事件hashmap tempbean


    /**
     * Leaves mAppId unchanged, so if it was never set the session line ends with the text null.
     */
    public static void init(Context context){
        mContext=context;
        init();
    }
    public static void init(Context context,String appId){
        mContext=context;
        mAppId=appId;
        init();
    }

    public static void init(){
        // Each call builds a fresh timer that is not started here, only by onPause(String); onTick
        // does nothing, so only onFinish matters.
        mSessionTimer= new CountDownTimer(mDuration, 1 * 1000) {//1秒触发一次onTick方法
            public void onTick(long millisUntilFinished) {

            }

            // Runs when no onResume cancelled the countdown within mDuration, closing the session
            // with the pause time stamped by the last onPause(String).
            public void onFinish() {
                mSessionIsRecord=true;
                recordSession();
            }
        };
    }

    /**
     * 设置会话间断间隔
     * @param time 秒
     */
    public static void setSessionContinueSecond(long time){
        mDuration=time*1000;
        // The old timer is cancelled before being replaced so a countdown already running cannot
        // still close the session with the old delay.
        if(mSessionTimer!=null){
            mSessionTimer.cancel();
            mSessionTimer=null;
        }
        init();
    }


    /*========================================== 页面模块 ================================================= */
    /**
     * 页面开始
     * @param pageName  页面名称
     */
    public static void onResume(String pageName){
        mPageName=pageName;
        // Cancelling stops a pending session end from the preceding page switch; the session then
        // keeps its old start time because mSessionIsRecord is still false.
        mSessionTimer.cancel();
        mPageResumeTime=System.currentTimeMillis();
        if(mSessionIsRecord){
            mSessionStartTime=System.currentTimeMillis();//会话开始时间,用于会话日志启动时间标识
        }

    }

    /**
     * 此方式用于页面单个退出
     */
    public static void onPause(){
        // Marked recorded before writing, so the next onResume begins a new session.
        mSessionIsRecord=true;
        mPagePauseTime=System.currentTimeMillis();
        recordPage();
        recordSession();
    }
    /**
     *  此方式用于页面之间切换
     */
    public static void onPause(String pageName){
        mPageName=pageName;
        mSessionIsRecord=false;//用于标识会话未记录
        mSessionTimer.start();
        mPagePauseTime=System.currentTimeMillis();
        recordPage();//页面时间日志记录
    }

    /**
     * 获得会话开始时间
     */
    public static long getOneshots() {
        return mSessionStartTime;
    }

    /**
     * 获得页面启动耗时
     */
    public static long getLaunchDuration() {
        // Measured from session start, not page resume: session start 1000 and last pause 9000
        // give 8000 ms.
        return mPagePauseTime-mSessionStartTime;
    }
    /**
     *
     * 获得时间戳
     */
    public static long getTimestamp() {

        return mSessionStartTime;
    }

    /**
     * 获得页面名称
     */
    public static String getPageName() {
        return mPageName;
    }

    /**
     * 获得页面时间
     */
    public static long getPageSeconds() {
        // Integer division drops the remainder: resume 1000 and pause 4500 give 3.
        return (mPagePauseTime-mPageResumeTime)/1000;
    }

    /**
     * 获得前部会话信息
     */
    private static String getSessionStart() {
        // Fields are session start, launch duration and session start again, each followed by a
        // tab.
        StringBuilder session=new StringBuilder();
        session.append(getOneshots()+mEndTag);
        session.append(getLaunchDuration()+mEndTag);
        session.append(getTimestamp()+mEndTag);
        return session.toString();
    }
    /**
     * 获得后部会话信息
     */
    private static String getSessionEnd() {
        // Platform, device id, app version name and app id, the last ending the line instead of a
        // tab.
        StringBuilder session=new StringBuilder();
        session.append("Android"+mEndTag);
        session.append(SystemInfoUtils.getDeviceId(mContext)+ mEndTag);
        session.append(HetLogAndroidDeviceUtil.getVersionName(mContext) +mEndTag);
        session.append(mAppId + mLineEndTag);
        return session.toString();
    }
    private static void recordPage() {
        StringBuilder pageTime=new StringBuilder();
        pageTime.append(getPageName()+mEndTag);
        // A page line reads as name, tab, whole seconds, tab, newline.
        pageTime.append(getPageSeconds()+ mEndTag + mLineEndTag);
        HetLogWriterImpl.getInstance().writePageLog(pageTime.toString(), LogConstant.PAGE_INFO);
    }

    /**
     * 会话日志进行记录
     */
    private static void recordSession() {
        // The same session text is written twice, once under the page constants and once under the
        // event constants.
        HetLogWriterImpl.getInstance().writePageCompleteLog(getSessionStart(),getSessionEnd(),LogConstant.PAGE_INFO,LogConstant.PAGE_INFO_COMPLETE);
        HetLogWriterImpl.getInstance().writePageCompleteLog(getSessionStart(),getSessionEnd(),LogConstant.EVENT_INFO,LogConstant.EVENT_INFO_COMPLETE);
    }


    /*========================================== 事件模块 ================================================= */


    /**
     * 事件时长为0时
     */
    public static void onEvent(String eventId){
        StringBuilder event=new StringBuilder();
        event.append(eventId+mEndTag);
        event.append(System.currentTimeMillis()+mEndTag);
        // Zero written in place of a measured duration.
        event.append("0"+mEndTag);
        event.append(mLineEndTag);
        HetLogWriterImpl.getInstance().writePageLog(event.toString(), LogConstant.EVENT_INFO);
    }
    /**
     * 事件开始
     */
    public static void onEventStart(String eventId){
        long eventStartTime=System.currentTimeMillis();
        EventTempBean bean=new EventTempBean();
        bean.setEventId(eventId);
        bean.setEventStartTime(eventStartTime);
        mHashMap.put(eventId,bean);

    }

    /**
     * 事件停止
     */
    public static void onEventStop(String eventId){

        EventTempBean bean=mHashMap.get(eventId);
        // A stop without a matching start writes nothing; the bean stays in the map, so a repeated
        // stop measures again from the same start.
        if(bean!=null) {
            StringBuilder event=new StringBuilder();
            event.append(bean.getEventId()+mEndTag);
            event.append(bean.getEventStartTime()+ mEndTag);
            // Duration in whole seconds: start 2000 and now 7500 give 5.
            event.append((System.currentTimeMillis()-bean.getEventStartTime())/1000+ mEndTag + mLineEndTag);
            HetLogWriterImpl.getInstance().writePageLog(event.toString(), LogConstant.EVENT_INFO);
        }


    }

    /**
     * 此方法需要计算时长
     */
    public static void onEvent(String eventId,long duration){
        StringBuilder event=new StringBuilder();
        event.append(eventId + mEndTag);
        event.append(System.currentTimeMillis()+mEndTag);
        // Duration written exactly as passed, with no unit conversion.
        event.append(duration+mEndTag);
        event.append(mLineEndTag);
        HetLogWriterImpl.getInstance().writePageLog(event.toString(), LogConstant.EVENT_INFO);
    }
}
