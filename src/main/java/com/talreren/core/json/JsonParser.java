/*
 * Declares the conversions between objects and JSON text that JsonParserProxy forwards to a
 * wrapped parser.
 */
package com.talreren.core.json;

/**
 * Converts between objects and JSON text.
 */
public interface JsonParser {
    String addMemberToJson(Object memberValue, String memberName, String parentObjectPlainText);

    <T> T fromJson(String json, Class<T> typeOfT);

    <T> T fromJsonMember(String json, String memberName, Class<T> typeOfT);

    String toJson(Object value);
}
