// Stand-in for a library type of unknown origin: CompatHolder only takes it as a constructor argument (kind 3).
package refs;

/** Marks an object CompatHolder holds as its target. */
public interface TargetRef {
}
