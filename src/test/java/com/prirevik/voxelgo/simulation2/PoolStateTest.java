package com.prirevik.voxelgo.simulation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The simulation's per-thread pools: an object freed is handed out again on this thread, another
 * thread has pools of its own, ids start at 1, and freeing a type never obtained is ignored.
 */
public class PoolStateTest {

    public static final class Shot {
    }

    public static final class Spark {
    }

    @Test
    public void aFreedObjectComesBackOnItsOwnThreadOnly() throws InterruptedException {
        final ThreadLocal<PoolState> context = new PoolStateThreadLocal();
        final PoolState state = context.get();
        assertSame(state, context.get());
        assertEquals(1L, state.nextId);

        final Shot shot = state.obtain(Shot.class);
        state.free(shot);
        assertSame(shot, state.obtain(Shot.class));
        state.free(shot);

        final Object[] other = new Object[2];
        final Thread thread = new Thread(() -> {
            other[0] = context.get();
            other[1] = context.get().obtain(Shot.class);
        });
        thread.start();
        thread.join();
        assertNotSame(state, other[0]);
        assertNotSame(shot, other[1]);
    }

    @Test
    public void freeingATypeNeverObtainedIsIgnored() {
        final PoolState state = new PoolState();
        state.free(new Spark());
        assertEquals(0, state.get(Spark.class).getFree());
    }
}
