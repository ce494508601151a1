// Stand-in for an enum helper: the ordinal of a CameraState type.
package enums;

public final class EnumOrdinals {
    public static int ordinal(int type) {
        return type - 1;
    }
}
