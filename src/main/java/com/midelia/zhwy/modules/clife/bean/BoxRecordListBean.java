package com.midelia.zhwy.modules.clife.bean;

import java.util.List;

/**
 * One page of a wisdom box's daily records, newest day first.
 */
public class BoxRecordListBean {
    /**
     * Which page this is and how many rows a page holds; totalRows counts the days over all pages.
     */
    private int pageIndex;
    private int pageRows;
    private int totalRows;
    /**
     * Stays null when the response has no list, so check it before iterating.
     */
    private List<DataListBean> dataList;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageRows() {
        return pageRows;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One day: its date (yyyy-MM-dd) and the sleep environment level of that day (糟, 差, 中, 良 or 优).
     */
    public static class DataListBean {
        private String dataTime;
        private String level;

        public String getDataTime() {
            return dataTime;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
