/*
 * Maps drawing-item states to integer codes and back.
 */
package com.talreren.dce;

public enum RealEnumDrawingItemState {
    /**
     * Normal state
     */
    DIS_DEFAULT(0x01),
    /**
     * Selected state
     */
    DIS_SELECTED(0x02),
    ;

    /**
     * Must equal the number of constants declared above.
     */
    private static final int ENUM_COUNT = 2;

    final int value;

    RealEnumDrawingItemState(int value) {
        this.value = value;
    }

    /**
     * Linear search over the constants; an unknown code such as 0 or 3 gives null.
     */
    public static RealEnumDrawingItemState fromValue(int value) {
        for (RealEnumDrawingItemState e : RealEnumDrawingItemState.values()) {
            if (e.value == value) return e;
        }
        return null;
    }

    public static int getCount() {
        return ENUM_COUNT;
    }

    /**
     * Gives the declaration index, so 0x02 yields 1; an unknown code makes fromValue return null,
     * and this call then throws NullPointerException.
     */
    public static int getOrdinal(int value) {
        return RealEnumDrawingItemState.fromValue(value).ordinal();
    }
}
