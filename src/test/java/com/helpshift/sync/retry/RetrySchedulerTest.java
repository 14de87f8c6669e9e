package com.helpshift.sync.retry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A failed sync waits twice as long after each failure in a row, up to the maximum, until the
 * retries run out; a refused request is not retried, and a success starts again from the base.
 */
public class RetrySchedulerTest {

    @Test
    public void waitsDoubleUpToTheMaximumUntilTheRetriesRunOut() {
        final RetryScheduler scheduler = new RetryScheduler(1_000L, 5_000L, 4);
        assertEquals(1_000L, scheduler.nextDelay(0));
        assertEquals(2_000L, scheduler.nextDelay(500));
        assertEquals(4_000L, scheduler.nextDelay(408));
        assertEquals(5_000L, scheduler.nextDelay(429));
        assertEquals(RetryScheduler.NO_RETRY, scheduler.nextDelay(0));

        scheduler.reset();
        assertEquals(1_000L, scheduler.nextDelay(503));
    }

    @Test
    public void aRequestTheServerRefusedIsNotRetried() {
        final RetryScheduler scheduler = new RetryScheduler(1_000L, 5_000L, 4);
        assertEquals(RetryScheduler.NO_RETRY, scheduler.nextDelay(400));
        assertEquals(RetryScheduler.NO_RETRY, scheduler.nextDelay(404));
        assertEquals("a refusal uses up no retry", 1_000L, scheduler.nextDelay(0));
    }
}
