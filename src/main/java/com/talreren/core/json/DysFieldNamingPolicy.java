package com.talreren.core.json;

/**
 * How Java field names map to JSON member names. The names match gson's FieldNamingPolicy.
 */
public enum DysFieldNamingPolicy {
    IDENTITY,
    UPPER_CAMEL_CASE,
    UPPER_CAMEL_CASE_WITH_SPACES,
    UPPER_CASE_WITH_UNDERSCORES,
    LOWER_CASE_WITH_UNDERSCORES,
    LOWER_CASE_WITH_DASHES,
    LOWER_CASE_WITH_DOTS
}
