package com.prirevik.voxelgo.game.effects;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Listeners named for an event type: a second listener of the same kind replaces the first, one
 * registered by id stays until that id is unregistered, one added while an event is delivered
 * hears only later events, and events dropped from the deferred queue reach nobody while the next
 * ones are delivered at once.
 */
public class EventBusNamedListenersTest {

    private final List<String> heard = new ArrayList<>();

    @After
    public void clear() {
        EventBus.clearAll();
    }

    @Test
    public void namedListenersAreReplacedAddedAndRemovedByTheirId() {
        EventBus.register(IntState.class, listener("first"));
        EventBus.register(IntState.class, listener("second"));
        EventBus.registerNamed("hud", IntState.class, listener("hud"));
        EventBus.send(new IntState());
        assertEquals(Arrays.asList("second", "hud"), heard);

        heard.clear();
        EventBus.unregisterNamed("hud", IntState.class);
        EventBus.dispatch(null);
        EventBus.send(new IntState());
        assertEquals(Arrays.asList("second"), heard);
    }

    @Test
    public void aListenerAddedDuringDeliveryHearsOnlyLaterEvents() {
        EventBus.registerNamed("adder", IntState.class, event -> {
            heard.add("adder");
            EventBus.registerNamed("late", IntState.class, listener("late"));
        });
        EventBus.send(new IntState());
        assertEquals(Arrays.asList("adder"), heard);

        heard.clear();
        EventBus.send(new IntState());
        assertEquals(Arrays.asList("adder", "late"), heard);
    }

    @Test
    public void discardedEventsReachNobodyAndDeliveryResumesAtOnce() {
        EventBus.registerNamed("hud", IntState.class, listener("hud"));
        EventBus.beginDeferring();
        EventBus.send(new IntState());
        EventBus.discardDeferred();
        assertEquals(0, heard.size());

        EventBus.send(new IntState());
        assertEquals(Arrays.asList("hud"), heard);
        EventBus.flushDeferred();
        assertEquals(Arrays.asList("hud"), heard);
    }

    private EventListener2<IntState> listener(final String name) {
        return event -> heard.add(name);
    }
}
