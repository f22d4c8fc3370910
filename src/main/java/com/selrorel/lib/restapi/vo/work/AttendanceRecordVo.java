/*
 * Holds one staff attendance record as a plain bean in which every field is a String, including
 * dates, clock times and statuses. Each getter/setter pair simply reads or replaces one field,
 * with no parsing, validation or cross-field checks. Formats and allowed values are therefore set
 * by whatever code fills the record.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 考勤记录
 *
 */
public class AttendanceRecordVo extends BaseValue {
	/**
	 * Explicit serialVersionUID fixed at -1. Where Java serialization applies, it compares this
	 * value instead of one computed from the fields, so adding fields here does not by itself
	 * change it.
	 */
	private static final long serialVersionUID = -1;
	
	/**
	 * OEM代号
	 */
	protected String oemCode;
	/**
	 * 工号
	 */
	protected String number;
	
	/**
	 * 姓名
	 */
    protected String name;
    
    /**
     * 部门
     */
    protected String department;
    
    /**
     * 考勤日期
     */
    protected String recordDate;
    /**
     * 最大打卡时间
     */
    protected String maxRecordTime;
    /**
     * 最小打卡时间
     */
    protected String minRecordTime;
    
    /**
     * 异常状态  绿色-正常       红色-异常      黄色-补签
     */
    protected String statusRecord;
    
    /**
     * 迟到状态
     */
    protected String statusLate;
    
    /**
     * 早退状态
     */
    protected String statusLeft;
    
    /**
     * 缺勤状态
     */
    protected String statusAbsence;
    
    /**
     * 是否坐班
     */
    protected String status;
    
    /**
     * 排班规则Id
     */
    protected String schedulingId;
    
    /**
     * 排班规则类型
     */
    protected String schedulingType;
    /**
     * 员工ID
     */
    protected String staffId;
    /**
     * 主键 
     */
    protected String id; 
    
    public String getStatusAbsence() {
		return statusAbsence;
	}
	public void setStatusAbsence(String statusAbsence) {
		this.statusAbsence = statusAbsence;
	}
	public String getSchedulingId() {
		return schedulingId;
	}
	public void setSchedulingId(String schedulingId) {
		this.schedulingId = schedulingId;
	}
	/**
	 * Returns the status text as stored. The colour meanings in the field comment are not
	 * enforced, so any string or null can come back.
	 */
	public String getStatusRecord() {
		return statusRecord;
	}
	public void setStatusRecord(String statusRecord) {
		this.statusRecord = statusRecord;
	}
	public String getOemCode() {
		return oemCode;
	}
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
	public String getMaxRecordTime() {
		return maxRecordTime;
	}
	public void setMaxRecordTime(String maxRecordTime) {
		this.maxRecordTime = maxRecordTime;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	 
	public String getSchedulingType() {
		return schedulingType;
	}
	public void setSchedulingType(String schedulingType) {
		this.schedulingType = schedulingType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRecordDate() {
		return recordDate;
	}
	/**
	 * Stores the date string unchanged and checks no format, so callers that compare or sort
	 * records must agree on one format.
	 */
	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
	/**
	 * Nothing ties this to getMaxRecordTime, so a record can hold a minimum later than its maximum
	 * if the caller sets it that way.
	 */
	public String getMinRecordTime() {
		return minRecordTime;
	}
	public void setMinRecordTime(String minRecordTime) {
		this.minRecordTime = minRecordTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getStatusLate() {
		return statusLate;
	}
	public void setStatusLate(String statusLate) {
		this.statusLate = statusLate;
	}
	public String getStatusLeft() {
		return statusLeft;
	}
	public void setStatusLeft(String statusLeft) {
		this.statusLeft = statusLeft;
	}
	public String getStaffId() {
		return staffId;
	}
	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
