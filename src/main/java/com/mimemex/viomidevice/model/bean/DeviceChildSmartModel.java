/*
 * List item model for a smart device row: holds the device, a state string and an icon resource,
 * and sets its type to DEVICE_CHILD_SMART_TYPE.
 */
package com.mimemex.viomidevice.model.bean;

import com.lanvirel.common.abstractdevice.AbstractDevice;

public class DeviceChildSmartModel extends WebBaseModel {
    private static final long serialVersionUID = 1l;

    public AbstractDevice device;
    public String state;
    public int drawableId;

    public DeviceChildSmartModel(){
        super();
        type= DEVICE_CHILD_SMART_TYPE;
    }

}
