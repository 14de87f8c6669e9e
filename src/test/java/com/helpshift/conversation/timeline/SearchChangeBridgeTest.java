package com.helpshift.conversation.timeline;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.helpshift.events.AuthStore;
import com.helpshift.events.ChangeRegistry;
import com.helpshift.sync.executor.TaskExecutor;
import com.prirevik.common.cache.Task;

/**
 * A data change reaches the search's listener as a task posted to the main thread; a task still
 * queued when the search unregisters tells no one.
 */
public class SearchChangeBridgeTest {

    /** Holds posted tasks until the test runs them, as the main thread's queue does. */
    private static final class QueuedExecutor implements TaskExecutor {
        final List<Task> posted = new ArrayList<>();
        final ChangeRegistry registry = new ChangeRegistry();

        @Override
        public void submit(final Task task) {
            posted.add(task);
        }

        @Override
        public void submitDelayed(final Task task, final long delayMillis) {
            posted.add(task);
        }

        @Override
        public void post(final Task task) {
            posted.add(task);
        }

        @Override
        public void runInBackground(final Task task) {
            posted.add(task);
        }

        @Override
        public ChangeRegistry getChangeRegistry() {
            return registry;
        }

        @Override
        public AuthStore getAuthStore() {
            return null;
        }
    }

    @Test
    public void changesArePostedToTheListenerUntilUnregistered() {
        final QueuedExecutor executor = new QueuedExecutor();
        final int[] heard = new int[1];
        final SearchChangeBridge bridge = new SearchChangeBridge(executor, () -> heard[0]++);

        bridge.onChanged();
        assertEquals(0, heard[0]);
        assertEquals(1, executor.posted.size());
        executor.posted.get(0).run();
        assertEquals(1, heard[0]);

        bridge.onChanged();
        bridge.unregister();
        executor.posted.get(1).run();
        assertEquals(1, heard[0]);
    }
}
