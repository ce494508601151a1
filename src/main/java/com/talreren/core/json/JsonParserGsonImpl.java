package com.talreren.core.json;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import k2.d2;
import k2.g_2;
import k2.j0_2;
import k2.j2_2;
import k2.k0_2;
import k2.m2_2;
import k2.p0_2;
import k2.p_2;
import k2.q0_2;
import k2.s2_2;
import k2.u2_2;
import k2.z_2;

import v.q_2;

/**
 * Implements JsonParser over the gson instance built in the constructors. Every method takes or
 * returns whole JSON text.
 */
class JsonParserGsonImpl implements JsonParser {

    private final j0_2 gson;

    public JsonParserGsonImpl() {
        p0_2 T = new p0_2();
        T.j = true;
        gson = T.a();
    }

    public JsonParserGsonImpl(DysFieldNamingPolicy namingPolicy) {

        p0_2 T = new p0_2();
        // The policy is looked up by constant name, so each DysFieldNamingPolicy constant needs a
        // constant of the same name in u2_2, or valueOf throws IllegalArgumentException.
        T.f = u2_2.valueOf(namingPolicy.name());
        T.j = true;
        gson = T.a();
    }

    @Override
    public String addMemberToJson(Object memberValue, String memberName, String parentObjectPlainText) {

        d2 j = q_2.a(parentObjectPlainText);
        // Only JSON object text can take a new member. Any other JSON value is rejected with
        // IllegalStateException.
        if (!(j instanceof m2_2)) {
            throw new IllegalStateException("Not a JSON Object: " + j);
        } else {
            m2_2 jsonObject = (m2_2) j;
            d2 jsonElement;
            // A null value is stored as j2_2.a and never passed to gson.c, which would need its
            // class.
            if (memberValue == null) {
                jsonElement = j2_2.a;
            } else {
                k0_2 treeWriter = new k0_2();
                gson.c(memberValue, memberValue.getClass(), treeWriter);
                ArrayList stack = treeWriter.l;
                // Entries left on the tree writer's stack mean the value did not produce exactly
                // one element, so the member is not added.
                if (!stack.isEmpty()) {
                    throw new IllegalStateException("Expected one JSON element but was " + stack);
                }
                jsonElement = treeWriter.n;
            }
            jsonObject.a.put(memberName, jsonElement != null ? jsonElement : j2_2.a);
            StringWriter writer = new StringWriter();
            gson.d(jsonObject, newJsonWriter(writer));
            return writer.toString();

        }
    }

    @Override
    public <T> T fromJson(String json, Class<T> typeOfT) {
        Object result;
        if (json == null) {
            result = null;
        } else {
            g_2 reader = new g_2(new StringReader(json));
            reader.d = false;
            result = gson.a(reader, typeOfT);
            // The end-of-document check runs only when the result is non-null.
            if (result != null) {
                try {
                    // 10 is the token that marks the end of the document
                    if (reader.D() != 10) {
                        throw new p_2("JSON document was not fully consumed.");
                    }
                } catch (s2_2 e) {
                    throw new p_2(e);
                } catch (IOException e) {
                    throw new p_2(e);
                }
            }
        }
        // A null json string yields null, which passes the cast unchanged.
        return (T) w.g_2.b(typeOfT).cast(result);
    }

    @Override
    public <T> T fromJsonMember(String json, String memberName, Class<T> typeOfT) {
        d2 j = q_2.a(json);
        if (!(j instanceof m2_2)) {
            throw new IllegalStateException("Not a JSON Object: " + j);
        } else {
            m2_2 jsonObject = (m2_2) j;
            d2 jsonElement = (d2) jsonObject.a.get(memberName);

            // A missing member returns null without calling gson.
            Object result = jsonElement == null ? null : gson.a(new z_2(jsonElement), typeOfT);
            return (T) w.g_2.b(typeOfT).cast(result);
        }
    }

    @Override
    public String toJson(Object value) {
        StringWriter writer = new StringWriter();
        // A null value is written as j2_2.a, because value.getClass() would throw.
        if (value == null) {
            gson.d(j2_2.a, newJsonWriter(writer));
        } else {
            gson.c(value, value.getClass(), newJsonWriter(writer));
        }
        return writer.toString();
    }

    /**
     * Each call gets a new writer that wraps only the given StringWriter, so separate calls share
     * no writer state.
     */
    private q0_2 newJsonWriter(StringWriter writer) {
        q0_2 jsonWriter = new q0_2(writer);
        if (gson.c) {
            jsonWriter.d = "  ";
            jsonWriter.e = ": ";
        }
        jsonWriter.i = false;
        return jsonWriter;
    }

}
