package com.lanvirel.common.property;

/**
 * The value type of a device property; converts the text a device reports into a Java value,
 * or null when the text does not fit the type.
 */
public enum DataType {
    BOOL, INT, FLOAT, STRING;

    public Object toObjectValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            switch (this) {
                case BOOL:
                    // BOOL accepts true or false in any case, or 1 and 0. Anything else, such as
                    // yes, gives null.
                    if ("true".equalsIgnoreCase(value) || "1".equals(value)) return Boolean.TRUE;
                    if ("false".equalsIgnoreCase(value) || "0".equals(value)) return Boolean.FALSE;
                    return null;
                case INT:
                    // The text is trimmed first, so " 42 " gives 42. An overflowing or malformed
                    // number gives null through the catch.
                    return Integer.valueOf(value.trim());
                case FLOAT:
                    return Float.valueOf(value.trim());
                default:
                    return value;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
