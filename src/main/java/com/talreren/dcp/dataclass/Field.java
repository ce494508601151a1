package com.talreren.dcp.dataclass;

/**
 * One parsed field: its name, value, raw value, statuses and child fields.
 */
public class Field {
    public String fieldName;
    public String value;
    public String rawValue;
    public String mappingStatus;
    public String validationStatus;
    public Field[] childFields;
}
