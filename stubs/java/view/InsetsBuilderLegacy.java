// Stand-in for androidx's WindowInsetsCompat.BuilderImpl20: only the no-arg constructor CompatHolder calls.
package view;

/** Below API 29 there is no framework builder; this one starts with no insets. */
public class InsetsBuilderLegacy {

    public InsetsBuilderLegacy() {
    }
}
