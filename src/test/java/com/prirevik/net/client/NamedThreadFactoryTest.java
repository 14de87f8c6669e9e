package com.prirevik.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The threads that hand received messages on: named after their purpose and numbered in turn,
 * and ordinary (not daemon, normal priority) whatever thread asked for them.
 */
public class NamedThreadFactoryTest {

    @Test
    public void threadsAreNumberedAndOrdinaryWhoeverMadeThem() throws InterruptedException {
        final NamedThreadFactory factory = new NamedThreadFactory("Grunt Message Handling Thread");
        final Runnable work = () -> { };
        // Pools are numbered across all factories, so this one's number depends on those made before.
        final String first = factory.newThread(work).getName();
        assertTrue(first, first.matches("Grunt Message Handling Thread pool-\\d+-thread-1"));
        final String prefix = first.substring(0, first.length() - 1);

        final AtomicReference<Thread> made = new AtomicReference<>();
        final Thread daemon = new Thread(() -> made.set(factory.newThread(work)));
        daemon.setDaemon(true);
        daemon.setPriority(Thread.MAX_PRIORITY);
        daemon.start();
        daemon.join(10000);
        assertEquals(prefix + "2", made.get().getName());
        assertFalse(made.get().isDaemon());
        assertEquals(Thread.NORM_PRIORITY, made.get().getPriority());
    }
}
