package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The scratch totals of the gear planner: each thread gets one of its own on first use and keeps
 * it, so two threads planning at once never add into the same totals.
 */
public class PlanScratchFactoryTest {

    @Test
    public void eachThreadKeepsItsOwnScratch() throws InterruptedException {
        final ThreadLocal<PlanScratch> scratches = new PlanScratchFactory();
        final PlanScratch mine = scratches.get();
        assertNotNull(mine);
        assertSame(mine, scratches.get());

        final AtomicReference<PlanScratch> theirs = new AtomicReference<>();
        final Thread other = new Thread(() -> theirs.set(scratches.get()));
        other.start();
        other.join();
        assertNotNull(theirs.get());
        assertNotSame(mine, theirs.get());
        assertNotSame(mine.itemNeeds, theirs.get().itemNeeds);
    }
}
