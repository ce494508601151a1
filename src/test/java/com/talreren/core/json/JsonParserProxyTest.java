/*
 * Unit tests for JsonParserProxy. Objects map to and from JSON by field name, null input gives
 * null, and text after the first value is an error. Members can be read out of a JSON object or
 * added to one. The UPPER_CAMEL_CASE policy maps capitalised keys onto lower-case fields.
 */
package com.talreren.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class JsonParserProxyTest {
    static class Point {
        int x;
        String label;
    }

    private final JsonParserProxy proxy = JsonParserProxy.newDefaultProxy();

    @Test
    public void roundTripsAnObject() {
        Point p = proxy.fromJson("{\"x\":3,\"label\":\"a\"}", Point.class);
        assertEquals(3, p.x);
        // The output keeps the declared field order, x before label.
        assertEquals("{\"x\":3,\"label\":\"a\"}", proxy.toJson(p));
        assertNull(proxy.fromJson(null, Point.class));
    }

    @Test
    public void trailingTextIsRejected() {
        // Two concatenated objects are rejected rather than parsed as the first one.
        assertThrows(RuntimeException.class, () -> proxy.fromJson("{\"x\":3} {\"x\":4}", Point.class));
    }

    @Test
    public void readsAndAddsMembers() {
        String json = "{\"roi\":{\"x\":5}}";
        assertEquals(5, proxy.fromJsonMember(json, "roi", Point.class).x);
        assertNull(proxy.fromJsonMember(json, "missing", Point.class));
        // The object's JSON is added as member "p" after the existing "roi", leaving "roi" first.
        assertEquals("{\"roi\":{\"x\":5},\"p\":{\"x\":1}}", proxy.addMemberToJson(proxy.fromJson("{\"x\":1}", Point.class), "p", json));
        // The target "[1]" is an array, not an object, so no member can be added to it.
        assertThrows(IllegalStateException.class, () -> proxy.addMemberToJson(1, "p", "[1]"));
    }

    @Test
    public void upperCamelCaseNamesTheMembers() {
        Point p = JsonParserProxy.newDefaultProxy(DysFieldNamingPolicy.UPPER_CAMEL_CASE).fromJson("{\"X\":7,\"Label\":\"b\"}", Point.class);
        assertEquals(7, p.x);
        assertEquals("b", p.label);
    }
}
