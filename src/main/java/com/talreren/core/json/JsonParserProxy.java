/*
 * Wraps one JsonParser fixed at creation and forwards each of the four calls to it unchanged, so
 * callers such as SimplifiedBarcodeReaderSettings never name the implementation.
 */
package com.talreren.core.json;

/**
 * The JSON parser that the SDK's classes use.
 */
public class JsonParserProxy implements JsonParser {
    private final JsonParser parser;

    /**
     * The constructor is private, so the two static factories are the only way to get a proxy.
     */
    private JsonParserProxy(JsonParser parser) {
        this.parser = parser;
    }

    /**
     * Each call builds a new proxy around a new JsonParserGsonImpl with its default naming.
     */
    public static JsonParserProxy newDefaultProxy() {
        return new JsonParserProxy(new JsonParserGsonImpl());
    }

    /**
     * Same as the factory above, but hands the naming policy to the parser it builds.
     */
    public static JsonParserProxy newDefaultProxy(DysFieldNamingPolicy namingPolicy) {
        return new JsonParserProxy(new JsonParserGsonImpl(namingPolicy));
    }

    @Override
    public String addMemberToJson(Object memberValue, String memberName, String parentObjectPlainText) {
        return parser.addMemberToJson(memberValue, memberName, parentObjectPlainText);
    }

    @Override
    public <T> T fromJson(String json, Class<T> typeOfT) {
        return parser.fromJson(json, typeOfT);
    }

    @Override
    public <T> T fromJsonMember(String json, String memberName, Class<T> typeOfT) {
        return parser.fromJsonMember(json, memberName, typeOfT);
    }

    @Override
    public String toJson(Object value) {
        return parser.toJson(value);
    }
}
