/*
 * Holds one fingerprint-lock linkage record: the lock it came from, the linkage operation and its
 * display text, a list of linkage item objects, and read and retry flags. Setters store their
 * arguments and getters return them, with no checks or derived values. Both list fields are kept
 * by reference, so the list passed to a setter is the same object the getter later returns, and
 * changes made through either are seen by both.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * FingerprintLockLinkageVo Data Model
 *
 */
public class FingerprintLockLinkageVo extends BaseValue {
    /**
     * Set explicitly, so serialization does not compute a value from the fields, and adding a
     * field keeps older serialized records readable.
     */
    private static final long serialVersionUID = -1L;
    protected String gmtModified; // 最后一次刷新时间
    protected String linkageOper; // 联动操作
    protected String linkageOperText; // 联动操作文本:如[异常报警联动设备打开]
    /**
     * Boxed and without defined codes in this class; an unset type is null rather than 0.
     */
    protected Integer linkageType; // 联动类型 详见文档
    /**
     * No empty-list default, so callers must allow for null before iterating.
     */
    protected List<FingerprintLockLinkageItemVo> linkageItem; // 联动内容的具体描述
    protected String gmtCreate; // 指纹锁联动详情产生时间
    protected String deviceName; // 指纹锁名称
    protected String deviceGlobalId; // deviceId 当前指纹锁id
    protected String cmdText; // 指纹锁异常状态描述:如:[指纹开锁失败3次]
    /**
     * To see whether linkageOper was already added, test alreadyLinkageOper.contains(linkageOper)
     * only after a null check, since the field has no default and may be unset in unread-message
     * queries.
     */
    protected List<String> alreadyLinkageOper; // 当前指纹锁已添加的联动操作,用于判断是否已经添加过联动信息此字段在查询未读消息是为空
    /**
     * A Long, unlike the String ids of the other classes in this package.
     */
    protected Long id;
    /**
     * Compare with Integer.valueOf(1).equals(retry) so that a null retry yields false instead of
     * throwing on unboxing.
     */
    protected Integer retry; // 是否重操作 1 时为再次操作
    /**
     * Both null and 0 mean unread, so an unread test must accept both, for example status == null
     * || status == 0, with the null check first.
     */
    protected Integer status; // 是否信息已被处理 0或者空 为未读 1为已读

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getLinkageOper() {
        return linkageOper;
    }

    public void setLinkageOper(String linkageOper) {
        this.linkageOper = linkageOper;
    }

    public String getLinkageOperText() {
        return linkageOperText;
    }

    public void setLinkageOperText(String linkageOperText) {
        this.linkageOperText = linkageOperText;
    }

    public Integer getLinkageType() {
        return linkageType;
    }

    public void setLinkageType(Integer linkageType) {
        this.linkageType = linkageType;
    }

    public List<FingerprintLockLinkageItemVo> getLinkageItem() {
        return linkageItem;
    }

    public void setLinkageItem(List<FingerprintLockLinkageItemVo> linkageItem) {
        this.linkageItem = linkageItem;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getCmdText() {
        return cmdText;
    }

    public void setCmdText(String cmdText) {
        this.cmdText = cmdText;
    }

    public List<String> getAlreadyLinkageOper() {
        return alreadyLinkageOper;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setAlreadyLinkageOper(List<String> alreadyLinkageOper) {
        this.alreadyLinkageOper = alreadyLinkageOper;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRetry() {
        return retry;
    }

    public void setRetry(Integer retry) {
        this.retry = retry;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
