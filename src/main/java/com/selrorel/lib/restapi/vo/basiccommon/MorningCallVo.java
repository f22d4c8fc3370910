/*
 * Holds one alarm-call record as a mutable bean. It covers display text, sound and image
 * locations, repeat and timing settings, owner ids, and a list of MorningCallVoiceVo voice
 * entries. Every field is set and read back unchanged, and the class neither validates nor derives
 * any of them. The voices appear twice, as the voiceList objects and as the voiceIdList string,
 * and no code keeps the two in step.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * No constructor is declared, so voiceList starts null, and getVoiceList() returns null rather
 * than an empty list until one is set.
 */
public class MorningCallVo extends BaseValue {

    /**
     * The serialization id stays -1 so that earlier serialized instances remain readable.
     */
    private static final long serialVersionUID = -1;

    /** 健康小提示 */
    protected String healthTip;

    /** 将要展现的名称 */
    protected String showName;

    /** 温度信息 */
    protected String temperatureInfo;

    /** 闹钟铃声文件下载地址 */
    protected String musicUrl;

    /** 计时 */
    protected String timing;

    /** 重复闹铃 */
    protected String weekTime;

    /** 提示语 */
    protected String memo;

    /** 图片地址 */
    protected String showUrl;

    /** 路由数据start */
    protected String trackRouteStart;

    /** 创建时间 */
    protected String gmtCreate;

    /** 闹铃标题 */
    protected String title;

    /** 路由数据end */
    protected String trackRouteEnd;

    /** 铃声名称 */
    protected String musicName;

    /** 模板type */
    protected String terminalType;

    /** 声音集合 */
    protected List<MorningCallVoiceVo> voiceList;

    /** 家庭ID */
    protected String familyId;

    /** 客户ID */
    protected String custGlobalId;

    /** 模板id */
    protected String sceneId;

    /** 天气信息 */
    protected String weather;

    /** ID */
    protected String id;

    /** 状态 */
    protected String status;

    /** 声音序列 */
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

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    /**
     * The repeat setting is a plain String. Nothing here parses it, so its encoding is whatever
     * the writer used.
     */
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

    /**
     * The start and end route values are independent Strings, so one may be set without the other.
     */
    public String getTrackRouteStart() {
        return trackRouteStart;
    }

    public void setTrackRouteStart(String trackRouteStart) {
        this.trackRouteStart = trackRouteStart;
    }

    /**
     * The creation time is kept as an unparsed String.
     */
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
     * Returns the same List object passed to setVoiceList, not a copy, so adding to the returned
     * list changes this bean's content.
     */
    public List<MorningCallVoiceVo> getVoiceList() {
        return voiceList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getVoiceList(). The voiceIdList string is not updated.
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
     * This string is not derived from voiceList. Setting voiceList with three entries leaves it at
     * its previous value, which is null by default.
     */
    public String getVoiceIdList() {
        return voiceIdList;
    }

    public void setVoiceIdList(String voiceIdList) {
        this.voiceIdList = voiceIdList;
    }

}
