package com.helpshift.events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The change listeners registered with the SDK's task executor (TaskExecutor.getChangeRegistry).
 * A listener is held once, however often it is added, until it is removed.
 */
public final class ChangeRegistry {
    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void add(ChangeListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public void remove(ChangeListener listener) {
        this.listeners.remove(listener);
    }
}
