package com.lanvirel.common.device.invocation;

import com.lanvirel.common.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * One action call: the device it goes to, the method name, its arguments in order and the
 * results the reply fills in.
 */
public class ActionInfo {
    private final InvokeInfo invokeInfo;
    private final String internalName;
    /**
     * Arguments go out in list order. The list is handed out live, so callers add to it directly.
     */
    private final List<Property> arguments = new ArrayList<>();
    /**
     * Stays empty until the reply fills it through getResults.
     */
    private final List<Property> results = new ArrayList<>();

    public ActionInfo(InvokeInfo invokeInfo, String internalName) {
        this.invokeInfo = invokeInfo;
        this.internalName = internalName;
    }

    public InvokeInfo getInvokeInfo() {
        return invokeInfo;
    }

    public String getInternalName() {
        return internalName;
    }

    public List<Property> getArguments() {
        return arguments;
    }

    public List<Property> getResults() {
        return results;
    }
}
