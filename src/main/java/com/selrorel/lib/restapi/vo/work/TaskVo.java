/*
 * Carries one work task's data between layers as plain strings plus its handling records. Every
 * getter returns its field as stored and every setter overwrites it, with no parsing, defaulting
 * or cross-field checks. Times, codes and person lists stay in whatever text form the producer
 * used, so any formatting or splitting is done by the code that reads them. The handling records
 * are kept both as a list and as a single record, in separate fields.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class TaskVo extends BaseValue {
	/**
	 * Read only when an instance goes through Java serialization; changing the value makes earlier
	 * serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -1L;
	protected String id;
	protected String title;// 标题
	protected String priority;//优先级
	protected String emergency; // 紧急程度
	protected String important; // 重要程度
	protected String startTime; // 开始时间
	protected String endTime; // 结束时间
	/**
	 * Kept apart from creatorId even though both carry the same description; setting one never
	 * updates the other, so callers must fill whichever field the receiving side reads.
	 */
	protected String uploadId; // 上报人唯一号
	protected String creatorId; // 上报人唯一号
	protected String mainStaffId; // 主办人惟一号(操作人id)
	protected String mainStaffName; // 主办人名字
	protected String creatorName; // 上报人名字
	protected String remark;	//备注
	protected String content;//内容
	/**
	 * Holds all carbon-copy recipients as one string; splitting it into individual people happens
	 * in the code that reads it, not here.
	 */
	protected String senderStr; // 抄送人字符串
    protected String helperStr;	//协办人字符串
	/**
	 * Attachments likewise travel as a single string, stored and returned exactly as given.
	 */
	protected String attachmentStr;// 附件
	protected String createTime;// 创建时间
	/**
	 * Serves as a query filter on process status as well as a data field; it is passed through as
	 * text and never checked against a set of codes here.
	 */
	protected String status; // 查询流程状态
	/**
	 * Accepted as any string: nothing here restricts it to the two sort codes, so a value such as
	 * "3" is stored and returned unchanged.
	 */
	protected String userType; // 时间排序条件 1：按照创建时间排序，2：按照计划开始时间排序
	protected String staffId; //当前登录人id
	protected String archiverName; //归档人名字
	protected String archiverId; //归档人id
	/**
	 * The setter stores the caller's list itself and the getter returns that same list, so adding
	 * to the returned list changes this object; it is null until set.
	 */
	protected List<TaskHandleVo> taskHandleVoList;
	protected TaskHandleVo taskHandleVo;
	protected String imgUrl;
	/**
	 * Elapsed time arrives already computed as text; nothing here derives it from startTime,
	 * endTime or createTime.
	 */
	protected String stayTime; // 已用时
	protected String archiveTime; // 完成时间
	protected String oemCode; //厂商编号
	protected String privilegeStr; //授权人员的唯一标识字符串
	/**
	 * Actual end time, held apart from the planned endTime so both can be sent; neither overwrites
	 * the other.
	 */
	protected String endTimeReal;//实际结束时间

	public String getArchiverName() {
		return archiverName;
	}

	public void setArchiverName(String archiverName) {
		this.archiverName = archiverName;
	}
	
	public String getHelperStr() {
		return helperStr;
	}

	public void setHelperStr(String helperStr) {
		this.helperStr = helperStr;
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getMainStaffId() {
		return mainStaffId;
	}

	public void setMainStaffId(String mainStaffId) {
		this.mainStaffId = mainStaffId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getEmergency() {
		return emergency;
	}

	public void setEmergency(String emergency) {
		this.emergency = emergency;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndTimeReal() {
		return endTimeReal;
	}

	public void setEndTimeReal(String endTimeReal) {
		this.endTimeReal = endTimeReal;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStayTime() {
		return stayTime;
	}

	public void setStayTime(String stayTime) {
		this.stayTime = stayTime;
	}

	public String getSenderStr() {
		return senderStr;
	}

	public void setSenderStr(String senderStr) {
		this.senderStr = senderStr;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public TaskHandleVo getTaskHandleVo() {
		return taskHandleVo;
	}

	public void setTaskHandleVo(TaskHandleVo taskHandleVo) {
		this.taskHandleVo = taskHandleVo;
	}

	public String getArchiveTime() {
		return archiveTime;
	}

	public void setArchiveTime(String archiveTime) {
		this.archiveTime = archiveTime;
	}

	public String getAttachmentStr() {
		return attachmentStr;
	}

	public void setAttachmentStr(String attachmentStr) {
		this.attachmentStr = attachmentStr;
	}

	public String getMainStaffName() {
		return mainStaffName;
	}

	public void setMainStaffName(String mainStaffName) {
		this.mainStaffName = mainStaffName;
	}

	public String getOemCode() {
		return oemCode;
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public String getPrivilegeStr() {
		return privilegeStr;
	}

	public void setPrivilegeStr(String privilegeStr) {
		this.privilegeStr = privilegeStr;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getArchiverId() {
		return archiverId;
	}

	public void setArchiverId(String archiverId) {
		this.archiverId = archiverId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImportant() {
		return important;
	}

	public void setImportant(String important) {
		this.important = important;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<TaskHandleVo> getTaskHandleVoList() {
		return taskHandleVoList;
	}

	public void setTaskHandleVoList(List<TaskHandleVo> taskHandleVoList) {
		this.taskHandleVoList = taskHandleVoList;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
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
