package com.prirevik.voxelgo.simulation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.objects.BuffTarget;

import org.junit.Test;

/**
 * A parallel group runs its children side by side: each frame reaches every unfinished child, the
 * group finishes only once all have, passing on the smallest leftover time, and releasing the
 * group frees its children.
 */
public class ParallelActionGroupTest {

    @Test
    public void finishesWhenTheLastChildFinishesWithTheSmallestLeftover() {
        final Timed a = new Timed(100);
        final Timed b = new Timed(250);
        final ParallelActionGroup<BuffTarget> group = new ParallelActionGroup<BuffTarget>();
        group.first = a;
        group.third = b;
        group.start();
        assertTrue(a.isStarted());
        assertTrue(b.isStarted());

        group.update(150);
        assertTrue(a.isCompleted());
        assertFalse(group.isCompleted());

        // a is done and is left alone; b finishes with 50 ms to spare.
        group.update(150);
        assertEquals(150, a.run);
        assertEquals(300, b.run);
        assertTrue(group.isCompleted());
        assertEquals(50, group.getElapsed());

        // A finished group ignores later frames.
        group.update(150);
        assertEquals(300, b.run);
    }

    @Test
    public void bothFinishingInOneFrameLeavesTheSmallerLeftover() {
        final ParallelActionGroup<BuffTarget> group = new ParallelActionGroup<BuffTarget>();
        group.second = new Timed(80);
        group.fourth = new Timed(60);
        group.start();
        group.update(100);
        assertTrue(group.isCompleted());
        assertEquals(20, group.getElapsed());

        // No children at all: done on the first frame, with the whole frame left.
        final ParallelActionGroup<BuffTarget> empty = new ParallelActionGroup<BuffTarget>();
        empty.update(30);
        assertTrue(empty.isCompleted());
        assertEquals(30, empty.getElapsed());
    }

    @Test
    public void releasingTheGroupFreesEveryChildAndRecyclesOnlyIfAllMay() {
        final Pool<Timed> pool = new Pool<Timed>() {
            @Override
            protected Timed newObject() {
                return new Timed(10);
            }
        };
        final Timed a = new Timed(10);
        final Timed b = new Timed(10);
        a.setPool(pool);
        b.setPool(pool);
        a.retain();
        b.retain();
        final ParallelActionGroup<BuffTarget> group = new ParallelActionGroup<BuffTarget>();
        group.first = a;
        group.second = b;
        b.setRecyclable(false);
        assertFalse(group.isRecyclable());
        b.setRecyclable(true);
        assertTrue(group.isRecyclable());

        // The group goes back to its pool, and its reset releases the children into theirs.
        group.setPool(new Pool<ParallelActionGroup<BuffTarget>>() {
            @Override
            protected ParallelActionGroup<BuffTarget> newObject() {
                return new ParallelActionGroup<BuffTarget>();
            }
        });
        group.retain();
        group.release();
        assertEquals(2, pool.getFree());
        assertEquals(null, group.first);
        assertEquals(null, group.second);
    }

    @Test
    public void theFactoryKeepsAllFourChildren() {
        final Timed c = new Timed(100);
        final Timed d = new Timed(100);
        final ParallelActionGroup<BuffTarget> group =
                SimulationFactory.createGroupEffect(new Timed(100), new Timed(100), c, d);
        group.start();
        group.update(40);
        assertEquals(40, c.run);
        assertEquals(40, d.run);
    }

    /** A child that finishes once its time has run out, leaving what is over. */
    private static final class Timed extends SimulationTask<BuffTarget> {
        private final long duration;
        long run;

        Timed(final long duration) {
            this.duration = duration;
        }

        @Override
        public void update(final long dt) {
            run += dt;
            if (run >= duration) {
                finish(run - duration);
            }
        }

        @Override
        protected void clearState() {
            run = 0;
        }
    }
}
