/*
 * Drives one owner-bound listener and one type listener through three phases: a pooled event
 * delivered at once, an unpooled one delivered only when the deferred queue is flushed, and one
 * sent after the owner listener is unregistered. EventBus keeps its registrations in static state,
 * so clearAll after each test keeps them from leaking into other tests.
 */
package com.prirevik.voxelgo.game.effects;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Game events: an event reaches the listeners bound to its owner and the listeners named for its
 * type, goes back to its pool once delivered, waits while delivery is deferred, and stops reaching
 * a listener once it is unregistered.
 */
public class EventBusTest {

    @After
    public void clear() {
        EventBus.clearAll();
    }

    @Test
    public void eventReachesOwnerAndNamedListenersThenReturnsToItsPool() {
        final List<String> heard = new ArrayList<>();
        // Each lambda is a distinct BuffTarget; the returned values only keep the two apart.
        final BuffTarget owner = () -> 0f;
        final BuffTarget stranger = () -> 1f;
        final EventListener2<TargetedState> ownerListener = event -> heard.add("owner");
        EventBus.registerForOwner(TargetedState.class, owner, ownerListener);
        EventBus.register(TargetedState.class, event -> heard.add("named"));
        final Pool<TargetedState<BuffTarget, BuffTarget>> pool = new Pool<TargetedState<BuffTarget, BuffTarget>>() {
            @Override
            protected TargetedState<BuffTarget, BuffTarget> newObject() {
                // With true, the event's owner is its attacker, so the owner listener hears hits
                // that owner makes.
                return new TargetedState<>(true);
            }
        };

        final TargetedState<BuffTarget, BuffTarget> hit = pool.obtain();
        // Without a pool set, the event would have nowhere to go back to after delivery.
        hit.setPool(pool);
        hit.setAttacker(owner);
        hit.setTarget(stranger);
        EventBus.send(hit);
        // The owner listener hears the event before the type listener.
        assertEquals(Arrays.asList("owner", "named"), heard);
        assertEquals(1, pool.getFree());

        heard.clear();
        EventBus.beginDeferring();
        // With false, the owner is the target, so this time only the type listener hears the
        // event.
        final TargetedState<BuffTarget, BuffTarget> later = new TargetedState<>(false);
        later.setAttacker(owner);
        later.setTarget(stranger);
        EventBus.send(later);
        assertEquals(0, heard.size());
        EventBus.flushDeferred();
        assertEquals(Arrays.asList("named"), heard);

        heard.clear();
        EventBus.unregister(owner, ownerListener);
        // With true, the owner is again the attacker, but its listener has been removed.
        final TargetedState<BuffTarget, BuffTarget> again = new TargetedState<>(true);
        again.setAttacker(owner);
        EventBus.send(again);
        assertEquals(Arrays.asList("named"), heard);
    }
}
