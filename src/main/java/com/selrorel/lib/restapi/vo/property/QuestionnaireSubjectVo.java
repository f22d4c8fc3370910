/*
 * Describes one questionnaire question: its text, type codes, ordering and parent link, plus two
 * nested lists, one of option items and one of vote results. The class only stores and returns
 * these values. It neither fills the lists nor keeps the count and string fields consistent with
 * them.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class QuestionnaireSubjectVo  extends BaseValue {
	private static final long serialVersionUID = -1L;
	
	protected String category;//题目类型
	protected String id;
	protected String itemDescStr;//选项内容
	/**
	 * This count is kept separately from questionnaireSubjectItemVoList. Setting either one does
	 * not update the other, so the count can differ from the list size.
	 */
	protected Integer itemCount;//选项数目
	/**
	 * Only an identifier is held, not a reference, so building a question tree means looking up
	 * the parent by this value.
	 */
	protected String parentId;//父级id
	protected List<QuestionnaireVoteVo> questionnaireVoteVoList;//选项返回值
	protected String title;//题目内容
	protected String questionnaireId;//关联问卷ID
	protected String questType;//题目方向列举 1.主观 2. 客观
	protected String inputStatus;//是否有文字输入框 0.否 1.是
	/**
	 * Boxed, so it may be null, and callers sorting by it need a null-safe comparator.
	 */
	protected Integer sortIndex;
	protected List<QuestionnaireSubjectItemVo> questionnaireSubjectItemVoList;//选项
	protected String itemNameStr;

	public Integer getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}
	public String getInputStatus() {
		return inputStatus;
	}
	public void setInputStatus(String inputStatus) {
		this.inputStatus = inputStatus;
	}
	public String getQuestType() {
		return questType;
	}
	public void setQuestType(String questType) {
		this.questType = questType;
	}
	public String getQuestionnaireId() {
		return questionnaireId;
	}
	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's additions or removals change this
	 * object's state.
	 */
	public List<QuestionnaireVoteVo> getQuestionnaireVoteVoList() {
		return questionnaireVoteVoList;
	}
	public void setQuestionnaireVoteVoList(
			List<QuestionnaireVoteVo> questionnaireVoteVoList) {
		this.questionnaireVoteVoList = questionnaireVoteVoList;
	}

	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public Integer getItemCount() {
		return itemCount;
	}
	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}
	public List<QuestionnaireSubjectItemVo> getQuestionnaireSubjectItemVoList() {
		return questionnaireSubjectItemVoList;
	}
	public void setQuestionnaireSubjectItemVoList(
			List<QuestionnaireSubjectItemVo> questionnaireSubjectItemVoList) {
		this.questionnaireSubjectItemVoList = questionnaireSubjectItemVoList;
	}
	public String getItemDescStr() {
		return itemDescStr;
	}
	public void setItemDescStr(String itemDescStr) {
		this.itemDescStr = itemDescStr;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getItemNameStr() {
		return itemNameStr;
	}
	public void setItemNameStr(String itemNameStr) {
		this.itemNameStr = itemNameStr;
	}
}
