/*
 * Codes for the kinds of drawing item, each a distinct bit. It provides lookup from a code to its
 * constant, and to that constant's position in declaration order.
 */
package com.talreren.dce;

public enum RealEnumDrawingItemMediaType {
    /**
     * Rectangle type
     */
    DIMT_RECTANGLE(0x01),
    /**
     * Quadrilateral type
     */
    DIMT_QUADRILATERAL(0x02),
    /**
     * Text type
     */
    DIMT_TEXT(0x04),
    /**
     * Line type
     */
    DIMT_LINE(0x08),
    /**
     * Arc text type
     */
    DIMT_ARC_TEXT(0x10),
    ;

    private static final int ENUM_COUNT = 5;

    final int value;

    RealEnumDrawingItemMediaType(int value) {
        this.value = value;
    }

    public static RealEnumDrawingItemMediaType fromValue(int value) {
        for (RealEnumDrawingItemMediaType e : RealEnumDrawingItemMediaType.values()) {
            // Only an exact single code matches; an unknown code, or a combination such as 3,
            // gives null.
            if (e.value == value) return e;
        }
        return null;
    }

    public static int getCount() {
        return ENUM_COUNT;
    }

    public static int getOrdinal(int value) {
        // The value must be one of the five listed codes, or fromValue returns null and this call
        // throws. Example: 0x08 gives 3.
        return RealEnumDrawingItemMediaType.fromValue(value).ordinal();
    }
}
