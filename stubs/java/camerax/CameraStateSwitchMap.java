// Stand-in for an enum switch map: CameraState type ordinal to switch case.
package camerax;

public final class CameraStateSwitchMap {
    public static final int[] stateTypes = {1, 2, 3, 4, 5};
}
