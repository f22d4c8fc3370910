package com.lanvirel.common.device.invocation;

import com.lanvirel.common.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * One property read: the device it goes to and the properties the reply fills in, in order.
 */
public class PropertyInfo {
    private final InvokeInfo invokeInfo;
    /**
     * Callers add the properties to read to this live list, and the reply fills their values in
     * place.
     */
    private final List<Property> properties = new ArrayList<>();

    public PropertyInfo(InvokeInfo invokeInfo) {
        this.invokeInfo = invokeInfo;
    }

    public InvokeInfo getInvokeInfo() {
        return invokeInfo;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
