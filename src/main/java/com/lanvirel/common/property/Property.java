package com.lanvirel.common.property;

/**
 * One property value of a device (or an action argument or result), with its definition and
 * whether the last reported value was valid.
 */
public class Property {
    private final PropertyDefinition definition;
    private Object value;
    private boolean valueValid;

    /**
     * Without a value, the property starts out invalid.
     */
    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public Property(PropertyDefinition definition, Object value) {
        this.definition = definition;
        // Goes through setValue, so a value given here marks the property valid, even when the
        // value is null.
        setValue(value);
    }

    public PropertyDefinition getDefinition() {
        return definition;
    }

    public String getInternalName() {
        return definition.getInternalName();
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        this.valueValid = true;
    }

    public boolean isValueValid() {
        return valueValid;
    }

    /**
     * Lets a caller mark a value invalid after setValue has marked it valid.
     */
    public void setValueValid(boolean valueValid) {
        this.valueValid = valueValid;
    }
}
