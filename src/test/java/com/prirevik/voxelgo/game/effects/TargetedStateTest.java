package com.prirevik.voxelgo.game.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * A pooled hit between two units: once delivered it goes back to its pool a single time, however
 * often it is released, and comes out again with neither unit left on it.
 */
public class TargetedStateTest {

    @After
    public void clear() {
        EventBus.clearAll();
    }

    @Test
    public void aDeliveredHitGoesBackOnceAndComesOutCleared() {
        final Pool<TargetedState<BuffTarget, BuffTarget>> pool = new Pool<TargetedState<BuffTarget, BuffTarget>>() {
            @Override
            protected TargetedState<BuffTarget, BuffTarget> newObject() {
                return new TargetedState<>(false);
            }
        };
        final BuffTarget attacker = () -> 0f;
        final BuffTarget target = () -> 2f;
        final TargetedState<BuffTarget, BuffTarget> hit = pool.obtain();
        hit.setPool(pool);
        hit.setAttacker(attacker);
        hit.setTarget(target);
        assertSame(target, hit.getOwner());

        EventBus.send(hit);
        hit.release();
        assertEquals(1, pool.getFree());

        final TargetedState<BuffTarget, BuffTarget> reused = pool.obtain();
        assertSame(hit, reused);
        assertNull(reused.getAttacker());
        assertNull(reused.getTarget());
        assertNull(reused.getOwner());
    }
}
