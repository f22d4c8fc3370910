/*
 * Holds per-request settings for an HTTP call: an identifying tag object, a relative path, a
 * message to display and whether a progress dialog is wanted, plus an optional Activity.
 * canShowDialog combines the flag with the presence of that Activity. The Activity field is
 * transient, so a serialized and restored tag comes back with a null Activity and canShowDialog
 * then returns false. clone makes a shallow copy, so the tag object and Activity are shared with
 * the original.
 */
package com.calsalio.basic.data.http.okhttp.util;

import android.app.Activity;

import java.io.Serializable;

/**网络请求标志，可添加额外属性
 * <p/>
 * 用来当判断使用ProgressDialog标志-------可扩展，例如当请求失败的时候想做某些特殊的请求
 */
public class OkHttpTag implements Serializable, Cloneable {
    private Object tag;//区别请请求识别tag，可添加额外属性
    private boolean needProgressBar = true;//是否需要加载进度dialog
    private transient Activity activity = null;// 根据此判断加载
    private String path;//请求相对路径
    private String showMsg = null; //展示内容

    /**
     * 用来有activity进行dialog标志判断
     */
    public OkHttpTag(Activity activity, Object tag, boolean needProgressBar, String showMsg) {
        this.activity = activity;
        this.tag = tag;
        this.needProgressBar = needProgressBar;
        this.showMsg = showMsg;
    }

    /**
     * 用来有activity进行dialog标志判断
     */
    public OkHttpTag(Activity activity, boolean needProgressBar, String showMsg) {
        this.activity = activity;
        this.needProgressBar = needProgressBar;
        this.showMsg = showMsg;
    }

    public OkHttpTag(Object tag, boolean needProgressBar) {
        this.tag = tag;
        this.needProgressBar = needProgressBar;
    }

    public OkHttpTag(Object tag, boolean needProgressBar, String showMsg) {
        this.tag = tag;
        this.needProgressBar = needProgressBar;
        this.showMsg = showMsg;
    }

    /**
     * Only the path is set here, so needProgressBar keeps its default of true, but activity stays
     * null and canShowDialog is false until setActivity is called.
     */
    public OkHttpTag(String path) {
        this.path = path;
    }

    public OkHttpTag(boolean needProgressBar, String showMsg) {
        this.needProgressBar = needProgressBar;
        this.showMsg = showMsg;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isNeedProgressBar() {
        return needProgressBar;
    }

    public void setNeedProgressBar(boolean needProgressBar) {
        this.needProgressBar = needProgressBar;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }


    /**
     * Both conditions are needed: a tag built with (tag, true) has no Activity and still returns
     * false.
     */
    public boolean canShowDialog() {
        return needProgressBar && activity != null;
    }

    @Override
    public String toString() {
        // The path and activity are not included in the text.
        return "OkHttpTag{" +
                "tag=" + tag +
                ", needProgressBar=" + needProgressBar +
                ", showMsg='" + showMsg + '\'' +
                '}';
    }

    @Override
    public OkHttpTag clone() {
        OkHttpTag o = null;
        try {
            // Object.clone copies each field by reference; because the class implements Cloneable
            // the catch branch is not expected to run, and if it did the method would return null.
            o = (OkHttpTag) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
