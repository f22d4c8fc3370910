/*
 * Bundles one employee's attendance view: a summary AttendanceRecordVo, the list of clock-in
 * detail entries and the SchedulingVo with shift times. It also carries its own number, name and
 * department. The setters only store references, so nothing keeps these top-level fields in step
 * with the same fields inside attendanceRecordVo.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 员工的考勤信息 
 *
 */
public class EmployeeRecordMsgVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 工号
	 */
	protected String number;
	
	/**
	 * 考勤信息
	 */
	protected AttendanceRecordVo attendanceRecordVo;
	
	/**
	 * 考勤详情(打卡时间)
	 */
	protected List<PersonalAttendanceDetailVo> personalAttendanceDetailVos;
	
	/**
	 * 上下班时间
	 */
	protected SchedulingVo schedulingVo;
	/**
	 * 姓名
	 */
	protected String name;
	/**
	 * 部门
	 */
	protected String department;
	
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public SchedulingVo getSchedulingVo() {
		return schedulingVo;
	}

	public void setSchedulingVo(SchedulingVo schedulingVo) {
		this.schedulingVo = schedulingVo;
	}
	
	public AttendanceRecordVo getAttendanceRecordVo() {
		return attendanceRecordVo;
	}

	public void setAttendanceRecordVo(AttendanceRecordVo attendanceRecordVo) {
		this.attendanceRecordVo = attendanceRecordVo;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
	 * this object. Returns null if the list was never set.
	 */
	public List<PersonalAttendanceDetailVo> getPersonalAttendanceDetailVos() {
		return personalAttendanceDetailVos;
	}

	public void setPersonalAttendanceDetailVos(List<PersonalAttendanceDetailVo> personalAttendanceDetailVos) {
		this.personalAttendanceDetailVos = personalAttendanceDetailVos;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}
	
	
}
