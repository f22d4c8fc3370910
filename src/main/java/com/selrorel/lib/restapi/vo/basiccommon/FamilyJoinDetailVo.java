/*
 * Carries one application to join a family: the applicant, the recipient, the target family, and
 * the approval outcome and time. It is a plain bean whose getters and setters pass values through
 * unchanged. Every field is a String, including the status and time, so nothing here checks format
 * or allowed values.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 描述：入驻详细
 **/

public class FamilyJoinDetailVo extends BaseValue {

	/**
	 * Same fixed value as the other value objects in this package, so field changes here do not
	 * alter the serialization identifier.
	 */
	private static final long serialVersionUID = -1L;

	// 入驻详细记录id
	protected String id;

	// 申请人id
	protected String applicantId;

	// 申请人名字
	protected String applicantName;

	// 申请人头像url
	protected String applicantAvatarUrl;
	
	//申请人信息
	protected String applicantInfo;
	
	//手机号码
	protected String mobile;
	
	// 承接人id
	protected String recipientId;

	// 承接人名字
	protected String recipientName;

	// 承接人头像url
	protected String recipientAvatarUrl;

	// 审批状态:0:拒绝;1:通过
	protected String audtStatus;

	// 申请时间
	protected String audtTime;

	// 入驻家庭id
	protected String familyId;

	//oem版本
	protected String oemCode;
	
	/**
	 * Returns the status as text, "0" or "1" per the field comment. Null, the value until
	 * setAudtStatus runs, matches neither, so callers need their own case for it.
	 */
	public String getAudtStatus() {
		return audtStatus;
	}

	public void setAudtStatus(String audtStatus) {
		this.audtStatus = audtStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOemCode() {
		return oemCode;
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public String getApplicantAvatarUrl() {
		return applicantAvatarUrl;
	}

	public void setApplicantAvatarUrl(String applicantAvatarUrl) {
		this.applicantAvatarUrl = applicantAvatarUrl;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getAudtTime() {
		return audtTime;
	}

	public void setAudtTime(String audtTime) {
		this.audtTime = audtTime;
	}

	public String getRecipientAvatarUrl() {
		return recipientAvatarUrl;
	}

	public void setRecipientAvatarUrl(String recipientAvatarUrl) {
		this.recipientAvatarUrl = recipientAvatarUrl;
	}

	public String getFamilyId() {
		return familyId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public String getApplicantInfo() {
		return applicantInfo;
	}

	public void setApplicantInfo(String applicantInfo) {
		this.applicantInfo = applicantInfo;
	}

	public String getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	/**
	 * Identifies this detail record itself. It is separate from applicantId, recipientId and
	 * familyId, which are each set on their own.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}
}
