/*
 * Lifecycle owner whose state is driven from outside by feeding lifecycle events into its
 * registry. An event raised off the main thread is posted to the main handler as a UiTask that
 * carries this holder and the event, because a registry built this way must be used on the main
 * thread.
 */
package com.talreren.dce;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import tasks.UiTask;
import util.UiHandler;

public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    // Passes the value to the registry, switching to the main thread when needed.
    public final void addObserverOnMainThread(Lifecycle.Event event) {
        boolean onMainThread;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            onMainThread = true;
        } else {
            onMainThread = false;
        }
        if (onMainThread) {
            addObserverDirectly(event);
        } else {
            UiHandler.mainHandler.post(new UiTask(10, this, event));
        }
    }

    /**
     * Must be called on the main thread; the registry moves its observers through each state on
     * the way to the one the event leads to.
     */
    public final void addObserverDirectly(Lifecycle.Event event) {
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
