/*
 * Describes one scheduled morning-call entry as a mutable bean. It holds schedule text, music and
 * display links, weather and health text, owner identifiers, and the voice items to play.
 * Accessors only read or replace fields, so each instance field is null until set. The voice
 * content is held twice: as a list of MorningCallVoiceVo objects and as the voiceIdList string.
 * The class never keeps the two in step, so a caller that changes one must update the other.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class MorningCallVo extends BaseValue{
	
	private static final long serialVersionUID = -1L;
	
	/**
	 * 主键id
	 */
	protected String id;
	
	/**
	 * 场景id
	 */
	protected String sceneId;
	
	/**
	 * 标题
	 */
	protected String title;
	
	/**
	 * 时间
	 */
	protected String timing;
	
	/**
	 * 状态
	 */
	protected String status;
	
	/**
	 * list歌曲名称
	 */
	protected String showName;
	
	/**
	 * Stored as a raw string; nothing here checks that it is a well-formed URL or that it matches
	 * showName.
	 */
	protected String showUrl;
	
	/**
	 * 歌曲地址
	 */
	protected String musicUrl;
	
	/**
	 * 星期
	 */
	protected String weekTime;
	
	/**
	 * music 名称
	 */
	protected String musicName;
	
	/**
	 * 开始日期
	 */
	protected String trackRouteStart;
	
	/**
	 * 结束日期
	 */
	protected String trackRouteEnd;
	
	/**
	 * 备注
	 */
	protected String memo;
	
	/**
	 * 天气实况temperatureInfo
	 */
	protected String temperatureInfo;
	
	/**
	 * 健康提醒healthTip
	 */
	protected String healthTip;
	
	/**
	 * 天气
	 */
	protected String weather;
	
	/**
	 * 用户id
	 */
	protected String custGlobalId;
	/**
	 * 家庭id
	 */
	protected String familyId;
	
	/**
	 * 终端类型
	 */
	protected String terminalType;
	
	/**
	 * 创建日期
	 */
	protected String gmtCreate;
	
	/**
	 * 播放内容
	 */
	protected List<MorningCallVoiceVo> voiceList;
	
	/**
	 * 播放内容
	 */
	protected String voiceIdList;

	public String getHealthTip() {
		return healthTip;
	}

	public void setHealthTip(String healthTip) {
		this.healthTip = healthTip;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getTemperatureInfo() {
		return temperatureInfo;
	}

	public void setTemperatureInfo(String temperatureInfo) {
		this.temperatureInfo = temperatureInfo;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	/**
	 * timing, weekTime and the start and end dates are all strings. No time or weekday format is
	 * enforced, and the class cannot tell whether the end date falls before the start.
	 */
	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public String getWeekTime() {
		return weekTime;
	}

	public void setWeekTime(String weekTime) {
		this.weekTime = weekTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public String getTrackRouteStart() {
		return trackRouteStart;
	}

	public void setTrackRouteStart(String trackRouteStart) {
		this.trackRouteStart = trackRouteStart;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTrackRouteEnd() {
		return trackRouteEnd;
	}

	public void setTrackRouteEnd(String trackRouteEnd) {
		this.trackRouteEnd = trackRouteEnd;
	}

	public String getMusicName() {
		return musicName;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this object. It is null until setVoiceList is called.
	 */
	public List<MorningCallVoiceVo> getVoiceList() {
		return voiceList;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getVoiceList.
	 */
	public void setVoiceList(List<MorningCallVoiceVo> voiceList) {
		this.voiceList = voiceList;
	}

	public String getFamilyId() {
		return familyId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public String getCustGlobalId() {
		return custGlobalId;
	}

	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

    /**
     * Returns the separate string form of the voice content. It is not built from voiceList, so
     * after a call to setVoiceList alone this still returns its earlier value or null.
     */
    public String getVoiceIdList() {
        return voiceIdList;
    }

    public void setVoiceIdList(String voiceIdList) {
        this.voiceIdList = voiceIdList;
    }
	
}
