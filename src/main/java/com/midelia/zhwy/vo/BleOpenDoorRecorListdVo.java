/*
 * Wraps a list of Bluetooth unlock records so the whole list can travel as one Serializable
 * object.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;
import java.util.List;

public class BleOpenDoorRecorListdVo implements Serializable {
    private List<BleOpenDoorRecordVo> voList;

    public List<BleOpenDoorRecordVo> getVoList() {
        return voList;
    }

    public void setVoList(List<BleOpenDoorRecordVo> voList) {
        this.voList = voList;
    }
}
