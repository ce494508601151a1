// Stand-in for androidx's WindowInsetsCompat.BuilderImpl30: only the no-arg constructor CompatHolder calls.
package view;

/** Same framework builder as API 29; kept apart because CompatHolder picks it by API level. */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {

    public InsetsBuilderApi30() {
        super();
    }
}
