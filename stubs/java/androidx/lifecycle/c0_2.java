// Stand-in for androidx.lifecycle.Observer (obfuscated as c0_2): h is onChanged.
package androidx.lifecycle;

public interface c0_2<T> {
    void h(T value);
}
