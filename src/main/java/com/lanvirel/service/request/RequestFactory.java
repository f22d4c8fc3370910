/*
 * Picks the request class that builds and parses a call for an action or a property read, based on
 * the invocation target. Each call returns a new instance, so each instance starts its id counter
 * at 1.
 */
package com.lanvirel.service.request;

import android.text.TextUtils;

import com.lanvirel.common.device.invocation.ActionInfo;
import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.device.invocation.PropertyInfo;
import com.lanvirel.service.request.action.ActionRequest;
import com.lanvirel.service.request.action.DeviceActionRequest;
import com.lanvirel.service.request.action.SubDeviceActionRequest;
import com.lanvirel.service.request.property.GetDevicePropExpRequest;
import com.lanvirel.service.request.property.GetPropRequest;
import com.lanvirel.service.request.property.GetPropsRequest;
import com.lanvirel.service.request.property.PropertyRequest;

public class RequestFactory {
    
    /**
     * A non-empty parent device id means the target is reached through its parent, which needs the
     * did and sid fields that SubDeviceActionRequest writes.
     */
    public static ActionRequest createActionRequest(ActionInfo info) {
        InvokeInfo invokeInfo = info.getInvokeInfo();
        String parentDeviceId = invokeInfo.getParentDeviceId();
        if (!TextUtils.isEmpty(parentDeviceId)) {
            return new SubDeviceActionRequest();
        } else {
            return new DeviceActionRequest();
        }
    }
    
    public static PropertyRequest createPropertyRequest(PropertyInfo info) {
        InvokeInfo invokeInfo = info.getInvokeInfo();
        String newPropRequestModel = invokeInfo.getModel();
        // The six listed models are checked before the parent id, so they get GetPropsRequest even
        // when a parent id is set. TextUtils.equals is null-safe, so a missing model just falls
        // through.
        if (TextUtils.equals(newPropRequestModel, "yunmi.waterpurifier.v1")
                || TextUtils.equals(newPropRequestModel, "yunmi.waterpurifier.v2")
                || TextUtils.equals(newPropRequestModel, "yunmi.waterpurifier.v3")
                || TextUtils.equals(newPropRequestModel, "yunmi.waterpuri.lx2")
                || TextUtils.equals(newPropRequestModel, "yunmi.waterpuri.lx3")
                || TextUtils.equals(newPropRequestModel, "yunmi.waterpuri.m2")
                ){
            return  new GetPropsRequest();
        }

        // Other devices with a parent are read through get_device_prop_exp via that parent, while
        // standalone devices use plain get_prop.
        String parentDeviceId = invokeInfo.getParentDeviceId();
        if (!TextUtils.isEmpty(parentDeviceId)) {
            return new GetDevicePropExpRequest();
        } else {
            return new GetPropRequest();
        }
    }

}
