/*
 * Groups devices under a room or scene label, holding the label, its name, a device count and a
 * list of FamilyDeviceVo entries.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class RoomLabelVo extends BaseValue {

    private static final long serialVersionUID = -1;

    /** 房间/场景名称 */
    protected String roomLabelName;

    /** 房间/场景标签 */
    protected String roomLaber;

    /** 房间中设备数量 */
    protected Integer deviceCount;

    /** 场景/房间中的设备 */
    protected List<FamilyDeviceVo> devices;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    public String getRoomLaber() {
        return roomLaber;
    }

    public void setRoomLaber(String roomLaber) {
        this.roomLaber = roomLaber;
    }

    /**
     * The count is stored apart from devices. Setting a list of three devices leaves it null until
     * setDeviceCount runs, so the two values can differ.
     */
    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    public List<FamilyDeviceVo> getDevices() {
        return devices;
    }

    public void setDevices(List<FamilyDeviceVo> devices) {
        this.devices = devices;
    }

}
