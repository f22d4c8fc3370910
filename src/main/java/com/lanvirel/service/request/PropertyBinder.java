/*
 * Copies raw values from a device response into Property objects, converting each one through its
 * definition's data type. Values are looked up by the definition's internal name in a JSON object,
 * or by list position in a JSON array.
 */
package com.lanvirel.service.request;

import com.lanvirel.common.exception.general.InvalidResponseException;
import com.lanvirel.common.property.Property;
import com.lanvirel.common.property.PropertyDefinition;
import com.lanvirel.common.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyBinder {
    private static final String logTag = PropertyBinder.class.getSimpleName();

    /**
     * A missing key comes back from optString as an empty string and goes through the same
     * conversion. When conversion yields null, the old value is kept but flagged invalid.
     */
    public static void fillFromJson(List<Property> properties, JSONObject jPropValueMap) {
        for (Property property : properties) {
            PropertyDefinition definition = property.getDefinition();
            String value = jPropValueMap.optString(definition.getInternalName());
            Object propValue = definition.getDataType().toObjectValue(value);
            if(propValue != null){
                property.setValue(propValue);
            }
            else{
                property.setValueValid(false);
            }
        }
    }

    /**
     * Binding is by position: element i belongs to properties.get(i). With three properties, a
     * two-element array throws, while a four-element array binds the first three and ignores the
     * last.
     */
    public static void fillFromArray(List<Property> properties, JSONArray jArray)  throws InvalidResponseException{
        if (jArray.length() < properties.size()) {
            Logger.e(logTag, "jArray.length() < properties.size()");
            throw new InvalidResponseException("jArray.length < properties.size()");
        }

        for (int i = 0; i < properties.size(); i++) {
            Property property = properties.get(i);
            String value = jArray.optString(i);
            PropertyDefinition definition = property.getDefinition();
            Object propValue = definition.getDataType().toObjectValue(value);
            if(propValue != null){
                property.setValue(propValue);
            }else{
                property.setValueValid(false);
            }
        }
    }
}
