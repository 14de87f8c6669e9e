/*
 * Static publish/subscribe hub for pooled events, with all its state shared by every caller.
 * Listeners attach in one of two ways: to an owner object, keyed by owner and then by exact event
 * class, or under a string id grouped by event class. send delivers an event at once, or queues it
 * while deferring is on until flushDeferred runs. deliver calls owner listeners first, then named
 * ones, and then releases the event back to its pool.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.util.SnapshotSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class EventBus {    
    /**
     * Weak keys: an owner's listener table drops out once nothing else holds the owner strongly.
     */
    private static final Map<Object, Map<Class<? extends PooledEvent>, SnapshotArray<EventListener2<? extends PooledEvent>>>> listenersByOwner = new WeakHashMap<>();
    /**
     * Holds only ids; the listener objects live in listenersByName, and an id with no map entry is
     * skipped on delivery.
     */
    private static final Map<Class<? extends PooledEvent>, Set<String>> eventNamesByType = new ConcurrentHashMap<>();
    private static final Map<String, EventListener2<? extends PooledEvent>> listenersByName = new ConcurrentHashMap<>();
    private static final List<PooledEvent> deferredEvents = new LinkedList<>();
    private static boolean deferring = false;

    public static <E extends PooledEvent> void register(Class<E> type, EventListener2<E> listener) {
        // The id is the listener's class name, a colon and the event's simple name, so a second
        // listener of the same class for the same type replaces the first.
        EventBus.registerNamed(listener.getClass().getName() + ":" + type.getSimpleName(), type, listener);
    }

    public static <E extends PooledEvent> EventListener2<E> registerForOwner(Class<E> type, Object owner, EventListener2<E> listener) {
        // Creates the owner's table and the per-type array on first use; the same listener added
        // twice is called twice per event.
        SnapshotArray<EventListener2<? extends PooledEvent>> arr = getListeners(type, owner, true);
        arr.add(listener);
        return listener;
    }

    public static <E extends PooledEvent> void registerNamed(String id, Class<E> type, EventListener2<E> listener) {
        listenersByName.put(id, listener);
        Set<String> nameSet = eventNamesByType.get(type);
        if (nameSet == null) {
            // The kind of set is fixed here, and deliver casts to SnapshotSet when isModeFour is
            // false, so the mode must answer the same at registration and at delivery.
            nameSet = ModeHolder.isModeFour() ? new CopyOnWriteArraySet<>() : new SnapshotSet<>();
            eventNamesByType.put(type, nameSet);
        }
        nameSet.add(id);
    }

    public static void unregister(Object key, EventListener2<?> listener) {
        Map<Class<? extends PooledEvent>, SnapshotArray<EventListener2<? extends PooledEvent>>> listeners = listenersByOwner.get(key);
        if (listeners == null) {
            return;
        }

        Class<? extends PooledEvent> empty = null;
        for (Map.Entry<Class<? extends PooledEvent>, SnapshotArray<EventListener2<? extends PooledEvent>>> entry : listeners.entrySet()) {
            // Identity comparison; only the first matching entry in each array is removed.
            boolean removed = entry.getValue().removeValue(listener, true);
            if (removed && entry.getValue().size == 0) {
                empty = entry.getKey();
            }
        }

        if (empty != null) {
            listeners.remove(empty);
        }

        if (listeners.size() == 0) {
            listenersByOwner.remove(key);
        }
    }

    public static void unregisterNamed(String id, Class<? extends PooledEvent> type) {
        listenersByName.remove(id);
        Set<String> nameSet = eventNamesByType.get(type);
        if (nameSet != null) {
            nameSet.remove(id);
        }
    }

    public static void dispatch(PooledEvent evt) {
        // Only dispatch screens out null; send queues or delivers whatever it is given.
        if (evt == null) {
            return;
        }
        send(evt);
    }

    public static void send(PooledEvent evt) {
        if (deferring) {
            // Queued events stay out of the pool until flushDeferred delivers and releases them.
            deferredEvents.add(evt);
            return;
        }
        deliver(evt);
    }

    // Notifies owner-bound listeners, then named listeners, then returns the event to its pool
    private static void deliver(PooledEvent event) {
        // Lookup uses the event's exact class, so listeners registered for a superclass are not
        // called; an event whose owner is null skips this stage.
        SnapshotArray<EventListener2<? extends PooledEvent>> arr = getListeners(event.getClass(), event.getOwner(), false);
        if (arr != null) {
            // begin() hands back a snapshot, so a listener may add or remove owner listeners
            // during the loop without shifting it; end() must pair with it.
            Object[] items = arr.begin();
            int size = arr.size;
            for (int i = 0; i < size; ++i) {
                if (items[i] != null) {
                    ((EventListener2<PooledEvent>)items[i]).onEvent(event);
                }
            }
            arr.end();
        }

        Set<String> nameSet = eventNamesByType.get(event.getClass());
        if (nameSet != null) {
            // CopyOnWriteArraySet iterates over a copy, so registrations made inside a listener do
            // not disturb this loop.
            if (ModeHolder.isModeFour()) {
                for (String id : nameSet) {
                    EventListener2<PooledEvent> namedListener = (EventListener2<PooledEvent>) listenersByName.get(id);
                    if (namedListener != null) {
                        namedListener.onEvent(event);
                    }
                }
            } else {
                SnapshotSet<String> snaphotSet = (SnapshotSet<String>) nameSet;
                Object[] strIds = snaphotSet.beginIteration();
                // The bound is read once, before any listener runs.
                int size = nameSet.size();
                for (int i = 0; i < size; ++i) {
                    String id = (String)strIds[i];
                    EventListener2<PooledEvent> namedListener = (EventListener2<PooledEvent>) listenersByName.get(id);
                    if (namedListener != null) {
                        namedListener.onEvent(event);
                    }
                }
                snaphotSet.endIteration();
            }
        }

        // Freeing to the pool resets the event, so listeners must not keep it or read it after
        // onEvent returns.
        event.release();
    }

    public static void beginDeferring() {
        deferring = true;
    }

    public static void flushDeferred() {
        // Cleared first so that events sent by listeners during the flush are delivered at once
        // rather than added to the list being walked.
        deferring = false;
        for (PooledEvent evt : deferredEvents) {
            deliver(evt);
        }
        deferredEvents.clear();
    }

    public static void discardDeferred() {
        deferring = false;
        // Queued events are dropped with neither delivery nor release.
        deferredEvents.clear();
    }

    public static void clearAll() {
        // Owner-bound listeners in listenersByOwner are left in place.
        eventNamesByType.clear();
        listenersByName.clear();
        deferredEvents.clear();
        deferring = false;
    }

    private static SnapshotArray<EventListener2<? extends PooledEvent>> getListeners(Class<? extends PooledEvent> type, Object key, boolean createIfMissing) {
        // A null owner never has listeners; returning here also keeps null out of the weak map.
        if (key == null) {
            return null;
        }
        Map<Class<? extends PooledEvent>, SnapshotArray<EventListener2<? extends PooledEvent>>> listeners = listenersByOwner.get(key);

        if (listeners == null) {
            if (createIfMissing) {
                listeners = new HashMap<>();
                listenersByOwner.put(key, listeners);
            } else {
                return null;
            }
        }

        SnapshotArray<EventListener2<? extends PooledEvent>> arr = listeners.get(type);
        if (arr == null) {
            if (createIfMissing) {
                arr = new SnapshotArray<>();
                listeners.put(type, arr);
            } else {
                return null;
            }
        }

        return arr;
    }
}
