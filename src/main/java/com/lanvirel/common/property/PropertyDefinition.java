package com.lanvirel.common.property;

/**
 * A property as the device declares it: the name used on the wire and its value type.
 */
public class PropertyDefinition {
    /**
     * This name identifies the property on the wire and is what Property.getInternalName returns.
     */
    private final String internalName;
    private final DataType dataType;

    public PropertyDefinition(String internalName, DataType dataType) {
        this.internalName = internalName;
        this.dataType = dataType;
    }

    public String getInternalName() {
        return internalName;
    }

    public DataType getDataType() {
        return dataType;
    }
}
