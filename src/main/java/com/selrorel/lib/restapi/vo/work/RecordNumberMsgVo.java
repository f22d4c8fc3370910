/*
 * Holds a set of attendance counts as nullable Integer fields, each read and written through a
 * plain getter and setter with no checks. Nothing ties the counts to one another: the setters
 * accept null, negative values or totals that do not add up, so any such rule has to be kept by
 * the code that fills this object.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class RecordNumberMsgVo extends BaseValue {
    /**
     * A fixed serial version identifier, which Java serialization uses only if the class is
     * Serializable through BaseValue.
     */
    private static final long serialVersionUID = -1L;

    //应有上班打卡次数
    protected Integer recordNumber;

    //应有上班未迟到打卡次数
    protected Integer normalRecordNumber;

    //实际打卡次数
    protected Integer trueRecordNumber;

    //迟到
    protected Integer lateRecordNumber;

    //缺卡
    protected Integer missRecordNumber;

    //早走
    protected Integer leftRecordNumber;

    //旷工
    protected Integer absenceRecordNumber;

    /**
     * Returns null when the count was never set, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(Integer recordNumber) {
        this.recordNumber = recordNumber;
    }

    public Integer getLateRecordNumber() {
        return lateRecordNumber;
    }

    public void setLateRecordNumber(Integer lateRecordNumber) {
        this.lateRecordNumber = lateRecordNumber;
    }

    public Integer getMissRecordNumber() {
        return missRecordNumber;
    }

    public void setMissRecordNumber(Integer missRecordNumber) {
        this.missRecordNumber = missRecordNumber;
    }

    public Integer getTrueRecordNumber() {
        return trueRecordNumber;
    }

    public void setTrueRecordNumber(Integer trueRecordNumber) {
        this.trueRecordNumber = trueRecordNumber;
    }

    public Integer getLeftRecordNumber() {
        return leftRecordNumber;
    }

    public void setLeftRecordNumber(Integer leftRecordNumber) {
        this.leftRecordNumber = leftRecordNumber;
    }

    public Integer getAbsenceRecordNumber() {
        return absenceRecordNumber;
    }

    public void setAbsenceRecordNumber(Integer absenceRecordNumber) {
        this.absenceRecordNumber = absenceRecordNumber;
    }

    public Integer getNormalRecordNumber() {
        return normalRecordNumber;
    }

    public void setNormalRecordNumber(Integer normalRecordNumber) {
        this.normalRecordNumber = normalRecordNumber;
    }
}
