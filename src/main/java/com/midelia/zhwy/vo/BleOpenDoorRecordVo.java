/*
 * Describes one Bluetooth unlock event: who opened the door, when, whether it worked and which
 * hardware did it. All values are Strings with plain accessors, and the class is marked
 * Serializable.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;

/**
 * <p>
 * 功能：蓝牙开锁记录
 * <p>
 */

public class BleOpenDoorRecordVo implements Serializable {
   private String operUserType;//操作用户类型 ：0.业主  1.访客
    private String operUserId;//操作用户ID ： 出入的名字
    /**
     * The time is a compact digit string in the form shown beside it; the class never parses or
     * checks it.
     */
    private String openTime;//操作时间 ： 20180609080202
    /**
     * The result and the user type are String codes, so compare them as strings; the class does
     * not convert them to numbers.
     */
    private String opResult;//开锁结果：开门为1  开门失败0
    private String guardDeviceNum;//硬件编号 蓝牙模块(设备id)

    public String getOperUserType() {
        return operUserType;
    }

    public void setOperUserType(String operUserType) {
        this.operUserType = operUserType;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOpResult() {
        return opResult;
    }

    public void setOpResult(String opResult) {
        this.opResult = opResult;
    }

    public String getGuardDeviceNum() {
        return guardDeviceNum;
    }

    public void setGuardDeviceNum(String guardDeviceNum) {
        this.guardDeviceNum = guardDeviceNum;
    }
}
