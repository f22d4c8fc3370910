/*
 * Records one request to join a family: who applied, who received it, the family concerned and the
 * audit outcome, all as plain strings. Getters and setters only read and overwrite fields, so
 * every value, including the status, is taken as given and may be null.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyJoinDetailVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	/**
	 * audtStatus and audtTime are unvalidated strings, and nothing ties the time to the status, so
	 * a status can be set with no time, or the reverse.
	 */
	protected String audtStatus;

	protected String id;

	protected String audtTime;

	protected String familyId;

	/**
	 * Applicant and recipient are described by parallel field groups, each with an id, a name and
	 * an avatar URL; applicantInfo and mobile have no recipient counterpart, and none of these
	 * fields is filled from another.
	 */
	protected String applicantId;

	protected String applicantInfo;

	protected String recipientName;

	protected String applicantName;

	protected String mobile;

	protected String oemCode;

	protected String applicantAvatarUrl;

	protected String recipientAvatarUrl;

	protected String recipientId;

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
