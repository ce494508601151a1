/*
 * Converts between Java objects and JSON text with one Gson instance fixed at construction.
 * Whole-document reads bind the text and reject anything left after it, while member reads parse
 * an object and bind only the named member. addMemberToJson parses an object, turns a value into a
 * tree element, stores it under a name and writes the object back, so a document grows one member
 * per call.
 */
package com.talreren.core.json;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

class JsonParserGsonImpl implements JsonParser {

    private final Gson gson;

    public JsonParserGsonImpl() {
        // serializeSpecialFloatingPointValues lets NaN and infinite float or double values be
        // written instead of making Gson throw.
        gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    }

    public JsonParserGsonImpl(DysFieldNamingPolicy namingPolicy) {

        // The policy is looked up by constant name, so each DysFieldNamingPolicy constant needs a
        // constant of the same name in FieldNamingPolicy, or valueOf throws IllegalArgumentException.
        gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.valueOf(namingPolicy.name()))
                .serializeSpecialFloatingPointValues().create();
    }

    @Override
    public String addMemberToJson(Object memberValue, String memberName, String parentObjectPlainText) {

        // A malformed string throws JsonSyntaxException here; valid JSON that is an array or a
        // primitive, such as "[1]", reaches the check below.
        JsonElement j = com.google.gson.JsonParser.parseString(parentObjectPlainText);
        if (!(j instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + j);
        } else {
            JsonObject jsonObject = (JsonObject) j;
            JsonElement jsonElement;
            // A null value is stored as JsonNull and never passed to gson.toJson, which would need
            // its class.
            if (memberValue == null) {
                jsonElement = JsonNull.INSTANCE;
            } else {
                JsonTreeWriter treeWriter = new JsonTreeWriter();
                gson.toJson(memberValue, memberValue.getClass(), treeWriter);
                // The tree writer throws when the value did not produce exactly one element.
                jsonElement = treeWriter.get();
            }
            // JsonObject.add replaces any member already stored under memberName.
            jsonObject.add(memberName, jsonElement != null ? jsonElement : JsonNull.INSTANCE);
            StringWriter writer = new StringWriter();
            // Nulls are not serialized, so a member added as JsonNull is left out of the text:
            // adding null as "x" to {"a":1} returns {"a":1}.
            gson.toJson(jsonObject, newJsonWriter(writer));
            return writer.toString();

        }
    }

    @Override
    public <T> T fromJson(String json, Class<T> typeOfT) {
        Object result;
        if (json == null) {
            result = null;
        } else {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            result = gson.fromJson(reader, typeOfT);
            // Trailing content is checked only for a non-null result: "{}" ends at END_DOCUMENT,
            // while "{} []" leaves an array token and throws.
            if (result != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }
        // Primitives.wrap turns int.class into Integer.class, because int.class.cast rejects every
        // object: an Integer 5 read for int.class is returned as 5.
        return Primitives.wrap(typeOfT).cast(result);
    }

    @Override
    public <T> T fromJsonMember(String json, String memberName, Class<T> typeOfT) {
        JsonElement j = com.google.gson.JsonParser.parseString(json);
        if (!(j instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + j);
        } else {
            JsonObject jsonObject = (JsonObject) j;
            // A missing member gives null, and an explicit JSON null gives JsonNull, which Gson
            // binds to null.
            JsonElement jsonElement = jsonObject.get(memberName);

            // JsonTreeReader walks the parsed element, so the member is bound without being
            // written back to text.
            Object result = jsonElement == null ? null : gson.fromJson(new JsonTreeReader(jsonElement), typeOfT);
            return Primitives.wrap(typeOfT).cast(result);
        }
    }

    @Override
    public String toJson(Object value) {
        StringWriter writer = new StringWriter();
        // A null value is written as JsonNull, because value.getClass() would throw.
        if (value == null) {
            gson.toJson(JsonNull.INSTANCE, newJsonWriter(writer));
        } else {
            gson.toJson(value, value.getClass(), newJsonWriter(writer));
        }
        return writer.toString();
    }

    /**
     * Wraps the caller's buffer without closing it; the caller reads the text from the
     * StringWriter afterwards.
     */
    private JsonWriter newJsonWriter(StringWriter writer) {
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.setSerializeNulls(false);
        return jsonWriter;
    }

}
