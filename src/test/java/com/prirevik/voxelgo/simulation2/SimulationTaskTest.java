package com.prirevik.voxelgo.simulation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.objects.BuffTarget;

import org.junit.Test;

/**
 * A simulation task goes back to its pool when its last holder releases it, only once, and comes
 * out of the pool as new: not started, not finished, no time run, no target.
 */
public class SimulationTaskTest {

    @Test
    public void theLastReleaseFreesTheTaskOnceAndResetsIt() {
        final Pool<Wait> pool = new Pool<Wait>() {
            @Override
            protected Wait newObject() {
                return new Wait();
            }
        };
        final Wait task = new Wait();
        task.setPool(pool);
        task.retain();
        task.retain();
        task.start();
        task.update(40);
        assertTrue(task.isCompleted());
        assertEquals(10, task.getElapsed());

        task.release();
        assertEquals(0, pool.getFree());
        task.release();
        assertEquals(1, pool.getFree());
        task.release();
        task.free();
        assertEquals(1, pool.getFree());

        assertFalse(task.isStarted());
        assertFalse(task.isCompleted());
        assertEquals(0, task.getElapsed());
        assertEquals(0, task.run);
        assertNull(task.target);
    }

    /** A task that finishes after 30 ms, leaving what is over. */
    private static final class Wait extends SimulationTask<BuffTarget> {
        long run;

        @Override
        public void update(final long dt) {
            run += dt;
            if (run >= 30) {
                finish(run - 30);
            }
        }

        @Override
        protected void clearState() {
            run = 0;
        }
    }
}
