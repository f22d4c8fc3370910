/*
 * Carries one questionnaire's summary as plain fields with matching getters and setters. Nothing
 * is computed or checked, so values pass through unchanged.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class Questionnaire4AppVo  extends BaseValue {
	private static final long serialVersionUID = -1L;
	
	protected String preface ; //问卷说明
	protected Integer answerCount ;//答多少
	/**
	 * Dates are kept as raw strings and never parsed, so their format is whatever the producer
	 * supplied. Comparing them as text orders them correctly only if that format sorts the same
	 * way as the dates.
	 */
	protected String endDate ;//结束时间
	protected String peroration;////问卷结语
	protected String questionnaireId;//问卷关联字段
	protected Integer questionAmount;//问卷题数目
	protected String title;//问卷标题
	protected String startDate;//开始时间
	/**
	 * The code is a String, so "1" must be matched as text. No rule here ties it to startDate or
	 * endDate.
	 */
	protected String status;//0,新建1.启用2.禁用


	public String getPreface() {
		return preface;
	}
	public void setPreface(String preface) {
		this.preface = preface;
	}
	public Integer getAnswerCount() {
		return answerCount;
	}
	public void setAnswerCount(Integer answerCount) {
		this.answerCount = answerCount;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getPeroration() {
		return peroration;
	}
	public void setPeroration(String peroration) {
		this.peroration = peroration;
	}
	public String getQuestionnaireId() {
		return questionnaireId;
	}
	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}
	public Integer getQuestionAmount() {
		return questionAmount;
	}
	public void setQuestionAmount(Integer questionAmount) {
		this.questionAmount = questionAmount;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	
}
