/*
 * Describes one device in a user's home as a flat bean: device identity, product and brand data,
 * several status fields, the owner's contact and address, the family it belongs to and its parent
 * gateway. Every field is a String with a plain getter and setter, so dates, battery level, signal
 * strength and statuses are kept as text and never parsed or checked here. No field is derived
 * from another, so related fields stay consistent only if callers set them together.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 用户家庭下设备
 *
 */
public class UserDeviceVo extends BaseValue {

    /**
     * Constant serialization version; because it is fixed, adding or removing fields does not
     * change it, so old and new serialized forms are not told apart by it.
     */
    private static final long serialVersionUID = -1L;

    /**
     * id and globalId are two separate identifiers; neither is filled from the other.
     */
    protected String id;
    /**
     * 设备唯一标识
     */
    protected String globalId;
    /**
     * 用户电话号码
     */
    protected String mobile;
    /**
     * 产品编号
     */
    protected String sn;
    /**
     * 产品名称
     */
    protected String deviceName;
    /**
     * 设备类型
     */
    protected String cmd;
    /**
     * 产品类型
     */
    protected String type;
    /**
     * 激活状态
     */
    protected String activateStatus;
    /**
     * 网关运行状态
     */
    protected String runStatus;
    /**
     * USB运行状态，只针对USB有效
     */
    protected String usbRunStatus;
    /**
     * 状态
     */
    protected String status;
    /**
     * 用户名
     */
    protected String memberName;
    /**
     * 设备备注
     */
    protected String remark;
    /**
     * 用户地址
     */
    protected String detailAddr;
    /**
     * 网关信号强度
     */
    protected String signalIntensity;
    /**
     * 家主名
     */
    protected String familyName;

    /**
     * 房间标签
     */
    protected String roomLabel;

    /**
     * 小区名称
     */
    protected String community;

    /**
     * 房号
     */
    protected String houseNum;

    /**
     * 小区楼栋门牌号
     */
    protected String communityHouseNum;

    /**
     * city, zone and province are stored apart from detailAddr, community and houseNum; nothing
     * keeps these address parts consistent.
     */
    protected String city;

    protected String zone;

    /**
     * familyId and familyNo are set independently; changing one leaves the other as it was.
     */
    protected String familyId;

    protected String familyNo;

    /**
     * 网关设备
     */
    protected String parentName;

    /**
     * Pairs with parentName; the two are set separately, so changing only one leaves them out of
     * step.
     */
    protected String parentGlobalId;

    /**
     * 生产日期
     */
    protected String produceDate;
    /**
     * 电池电量
     */
    protected String electricity;
    /**
     * 激活时间
     */
    protected String activateTime;
    /**
     * 创建时间
     */
    protected String createTime;
    /**
     * 网关中继
     */
    protected String repeater;

    /**
     * 品牌名称
     */
    protected String brandName;
    /**
     * 品牌id
     */
    protected String brandId;
    /**
     * 厂家
     */
    protected String manufacturer;
    /**
     * 注册状态
     */
    protected String registerStatus;

    /**
     * 省份
     */
    protected String province;

    /**
     * 通道
     */
    protected String channel;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returned exactly as stored; callers needing a number must parse it and handle null or
     * non-numeric text.
     */
    public String getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    /**
     * Whatever was set is returned for any device; no check against type or cmd is made here.
     */
    public String getUsbRunStatus() {
        return usbRunStatus;
    }

    public void setUsbRunStatus(String usbRunStatus) {
        this.usbRunStatus = usbRunStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommunityHouseNum() {
        return communityHouseNum;
    }

    public void setCommunityHouseNum(String communityHouseNum) {
        this.communityHouseNum = communityHouseNum;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getParentGlobalId() {
        return parentGlobalId;
    }

    public void setParentGlobalId(String parentGlobalId) {
        this.parentGlobalId = parentGlobalId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    /**
     * produceDate, activateTime and createTime are plain strings with no fixed date format, so
     * comparing or sorting them depends on how callers filled them.
     */
    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGlobalId() {
        return globalId;
    }

    /**
     * Stores the identifier as given; no uniqueness or format check happens here.
     */
    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    /**
     * Battery level as text, the same as it was set; null stays null.
     */
    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getFamilyNo() {
        return familyNo;
    }

    public void setFamilyNo(String familyNo) {
        this.familyNo = familyNo;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getRepeater() {
        return repeater;
    }

    public void setRepeater(String repeater) {
        this.repeater = repeater;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status, activateStatus, runStatus and registerStatus are four independent fields; setting
     * this one changes none of the others.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
