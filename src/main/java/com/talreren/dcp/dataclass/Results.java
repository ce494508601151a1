package com.talreren.dcp.dataclass;

import java.util.Map;

/**
 * The parsed fields of one code, as the engine's JSON lists them.
 */
public class Results {
    public Field[] resultInfo;

    /**
     * Puts the field's value under its name, then those of its child fields.
     */
    public static void putValues(Field field, Map<String, String> values) {
        values.put(field.fieldName, field.value);
        if (field.childFields != null) {
            for (Field child : field.childFields) {
                putValues(child, values);
            }
        }
    }

    /**
     * Puts the field under its name, then its child fields.
     */
    public static void putFields(Field field, Map<String, Field> fields) {
        fields.put(field.fieldName, field);
        if (field.childFields != null) {
            for (Field child : field.childFields) {
                putFields(child, fields);
            }
        }
    }
}
