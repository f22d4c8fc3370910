/*
 * Holds one playable voice item for a morning call: an id, a play position, a message file and two
 * reference ids, all set and read through plain accessors. playOrder is a nullable Integer that
 * nothing here checks for gaps, duplicates or sign. morningCallId is a bare string not tied to any
 * object.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class MorningCallVoiceVo extends BaseValue{
	
	private static final long serialVersionUID = -1L;
	
	protected String id;
	
	protected Integer playOrder;
	
	protected String messageFile;
	
	protected String morningCallId;
	
	protected String voiceId;

	public String getVoiceId() {
		return voiceId;
	}

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public String getMorningCallId() {
		return morningCallId;
	}

	public void setMorningCallId(String morningCallId) {
		this.morningCallId = morningCallId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessageFile() {
		return messageFile;
	}

	public void setMessageFile(String messageFile) {
		this.messageFile = messageFile;
	}

	public Integer getPlayOrder() {
		return playOrder;
	}

	public void setPlayOrder(Integer playOrder) {
		this.playOrder = playOrder;
	}

}
