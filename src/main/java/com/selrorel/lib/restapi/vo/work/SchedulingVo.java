/*
 * Describes one schedule type as nine String fields with plain accessors: id, name, status,
 * oemCode, a creation time, and four times for the start and end of work and leave. All times are
 * kept as text and never parsed, so the class checks neither their format nor that a start comes
 * before its end.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 排版类型
 */
public class SchedulingVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * Paired with workEndtime. Both are free text, so comparing them as strings orders them
     * correctly only if every value uses the same fixed-width format; for example, "9:00" sorts
     * after "10:00" as text.
     */
    protected String workStarttime;

    protected String leaveStarttime;

    protected String createTime;

    protected String name;

    protected String oemCode;

    protected String id;

    protected String leaveEndtime;

    /**
     * Any string passes the setter, because this class has no fixed set of allowed status values.
     */
    protected String status;

    protected String workEndtime;

    public String getWorkStarttime() {
        return workStarttime;
    }

    public void setWorkStarttime(String workStarttime) {
        this.workStarttime = workStarttime;
    }

    public String getLeaveStarttime() {
        return leaveStarttime;
    }

    public void setLeaveStarttime(String leaveStarttime) {
        this.leaveStarttime = leaveStarttime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveEndtime() {
        return leaveEndtime;
    }

    public void setLeaveEndtime(String leaveEndtime) {
        this.leaveEndtime = leaveEndtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkEndtime() {
        return workEndtime;
    }

    public void setWorkEndtime(String workEndtime) {
        this.workEndtime = workEndtime;
    }
}
