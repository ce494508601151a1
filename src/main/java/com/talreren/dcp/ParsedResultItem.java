/*
 * Exposes one parsed code result whose data lives on the native side. At construction, the native
 * JSON string is deserialized into Results. Its resultInfo fields are flattened into two
 * insertion-ordered maps keyed by field name: one holds values, and one holds Field records with
 * status strings. The field getters read those maps, while getCodeType and getJsonString go
 * through the nested CppProxy to native calls on the stored handle.
 */
package com.talreren.dcp;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.json.DysFieldNamingPolicy;
import com.talreren.core.json.JsonParserProxy;
import com.talreren.dcp.dataclass.Field;
import com.talreren.dcp.dataclass.Results;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ParsedResultItem extends CapturedResultItem {
    private final HashMap<String, Field> fieldsMap;
    private final HashMap<String, String> parsedFields;

    private ParsedResultItem(long instance) {
        super(instance);
        // getJsonString reads cppInstance, so the superclass constructor must already have set it;
        // JSON keys are matched in upper camel case.
        Results results = JsonParserProxy.newDefaultProxy(DysFieldNamingPolicy.UPPER_CAMEL_CASE).fromJson(getJsonString(), Results.class);
        // Throws NullPointerException here if fromJson returned null, before either map is built.
        results.getClass();
        LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
        Field[] resultInfo = results.resultInfo;
        // A null or empty resultInfo leaves both maps empty, so every lookup then returns null or
        // status 0.
        if (resultInfo != null && resultInfo.length > 0) {
            for (Field field : resultInfo) {
                Results.putValues(field, valueMap);
            }
        }
        this.parsedFields = valueMap;
        LinkedHashMap<String, Field> fieldMap = new LinkedHashMap<>();
        Field[] fieldInfo = results.resultInfo;
        if (fieldInfo != null && fieldInfo.length > 0) {
            for (Field field : fieldInfo) {
                Results.putFields(field, fieldMap);
            }
        }
        this.fieldsMap = fieldMap;
    }

    /**
     * Maps the field's mappingStatus string to 1 for MS_SUCCEEDED and 2 for MS_FAILED; an unknown
     * field, a null status or any other string gives 0.
     */
    public int getFieldMappingStatus(String fieldName) {
        Field field = this.fieldsMap.get(fieldName);
        if (field != null) {
            String mappingStatus = field.mappingStatus;
            if (mappingStatus == null) {
                return 0;
            }
            if (mappingStatus.equals("MS_SUCCEEDED")) {
                return 1;
            }
            return mappingStatus.equals("MS_FAILED") ? 2 : 0;
        }
        return 0;
    }

    public String getFieldRawValue(String fieldName) {
        Field field = this.fieldsMap.get(fieldName);
        if (field == null) {
            return null;
        }
        // A missing raw value falls back to the parsed value and is cached on the shared Field
        // record, so later calls return that same string.
        if (field.rawValue == null) {
            field.rawValue = getFieldValue(fieldName);
        }
        return field.rawValue;
    }

    public int getFieldValidationStatus(String fieldName) {
        Field field = this.fieldsMap.get(fieldName);
        if (field != null) {
            String validationStatus = field.validationStatus;
            if (validationStatus == null) {
                return 0;
            }
            // Same scheme as the mapping status: VS_SUCCEEDED gives 1, VS_FAILED gives 2, and
            // everything else gives 0.
            if (validationStatus.equals("VS_FAILED")) {
                return 2;
            }
            return validationStatus.equals("VS_SUCCEEDED") ? 1 : 0;
        }
        return 0;
    }

    public String getFieldValue(String fieldName) {
        return this.parsedFields.get(fieldName);
    }

    public String getCodeType() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetCodeType(cppProxy, cppProxy.mInstance);
    }

    public String getJsonString() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetJsonString(cppProxy, cppProxy.mInstance);
    }

    /**
     * Returns the internal map itself, so changes made by the caller are seen by getFieldValue.
     */
    public HashMap<String, String> getParsedFields() {
        return this.parsedFields;
    }

    @Override
    public CppProxy getCppProxy(long instance) {
        // Reading the field forces the proxy class to be initialized
        int initialized = CppProxy.initialized;
        return (CppProxy) CapturedResultItem.CppProxy.getInstance(instance, CppProxy.class);
    }

    public static class CppProxy extends CapturedResultItem.CppProxy {
        public static final int initialized;

        static {
            initialized = 0;
        }

        public static String callGetCodeType(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetCodeType(instance);
        }

        public static String callGetJsonString(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetJsonString(instance);
        }

        public CppProxy(long instance) {
            super(instance);
        }

        private native String nativeGetCodeType(long instance);

        private native String nativeGetJsonString(long instance);
    }
}
