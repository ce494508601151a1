// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): moves its observers through the states event by event.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : observers.keySet().toArray(new LifecycleObserver[0])) {
            sync(observer);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // New observers start at INITIALIZED even once the registry is DESTROYED, so a late
        // observer gets ON_DESTROY. The androidx registry starts it at DESTROYED and sends
        // nothing.
        observers.put(observer, State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    // Brings one observer to the current state one step at a time, as the real registry does.
    private void sync(LifecycleObserver observer) {
        State at = observers.get(observer);
        while (at != null && at != state && at != State.DESTROYED) {
            Event event;
            if (at.compareTo(state) < 0) {
                event = at == State.INITIALIZED ? Event.ON_CREATE : at == State.CREATED ? Event.ON_START : Event.ON_RESUME;
            } else {
                event = at == State.RESUMED ? Event.ON_PAUSE : at == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
            }
            at = at == State.INITIALIZED && event == Event.ON_DESTROY ? State.DESTROYED : event.getTargetState();
            observers.put(observer, at);
            // Only LifecycleEventObserver gets events here; androidx also adapts
            // DefaultLifecycleObserver.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
            at = observers.get(observer);
        }
    }
}
