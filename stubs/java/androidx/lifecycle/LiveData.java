// Stand-in for androidx.lifecycle.LiveData: a value whose changes reach observers on the main thread while their owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {
    private final Map<c0_2<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private volatile T value;

    public LiveData(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void observe(LifecycleOwner owner, c0_2<? super T> observer) {
        observers.put(observer, owner);
        // The value is delivered only here or on a post. Unlike androidx, an owner that starts
        // later is not caught up, and a destroyed owner's observer is never removed.
        if (value != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            observer.h(value);
        }
    }

    public void postValue(T newValue) {
        value = newValue;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Map.Entry<c0_2<? super T>, LifecycleOwner> entry : new LinkedHashMap<>(observers).entrySet()) {
                if (entry.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    entry.getKey().h(newValue);
                }
            }
        });
    }
}
