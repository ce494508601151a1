// Stand-in for androidx.lifecycle.Observer: h is onChanged.
package androidx.lifecycle;

public interface c0_2<T> {
    void h(T value);
}
