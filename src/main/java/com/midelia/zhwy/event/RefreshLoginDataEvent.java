/*
 * Plain object, not a LoveEvent, holding an auto-refresh flag and a refresh data string; the
 * constructor overwrites both defaults, so a null data argument stays null.
 */
package com.midelia.zhwy.event;

/**
 *  @desc 刷新登录数据事件
 */
public class RefreshLoginDataEvent {


    //是否自动刷新
    private boolean isAutoRefresh = true;

    private String refreshData = "";

    public RefreshLoginDataEvent(boolean isAutoRefresh,String data) {
        this.isAutoRefresh = isAutoRefresh;
        this.refreshData = data;
    }

    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    public String getRefreshData() {
        return refreshData;
    }
}
