package androidx.activity;

/**
 * String joins that the module classes share.
 */
public final class m_2 {
    private m_2() {
    }

    public static String u(String a, String b) {
        return a + b;
    }

    public static String v(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
