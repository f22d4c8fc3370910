/*
 * Links one staff member to a schedule on a single date through six String fields with plain
 * getters and setters. schedulingName and schedulingType sit beside schedulingId, and nothing here
 * keeps them in step with it when any one of them changes.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 员工排班信息
 */
public class StaffSchedulingPlanVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String oemCode;

    protected String staffId;

    /**
     * The date is a String and is never parsed, so any text, including an invalid date, is stored
     * as given.
     */
    protected String schedulingDate;

    protected String schedulingName;

    protected String schedulingId;

    protected String schedulingType;

    public String getSchedulingType() {
        return schedulingType;
    }

    public void setSchedulingType(String schedulingType) {
        this.schedulingType = schedulingType;
    }

    public String getSchedulingName() {
        return schedulingName;
    }

    public void setSchedulingName(String schedulingName) {
        this.schedulingName = schedulingName;
    }

    public String getSchedulingDate() {
        return schedulingDate;
    }

    public void setSchedulingDate(String schedulingDate) {
        this.schedulingDate = schedulingDate;
    }

    public String getSchedulingId() {
        return schedulingId;
    }

    public void setSchedulingId(String schedulingId) {
        this.schedulingId = schedulingId;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getStaffId() {
        return staffId;
    }

    /**
     * Like the other setters, it accepts null and blank values without complaint.
     */
    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
