/*
 * Tests EventDispatcher against a HeldExecutor that only queues tasks. This lets the test see what
 * was queued and choose when it runs. Heard turns each callback into a short string with its
 * arguments, so order and values can be checked in one list. The tests cover three cases: delivery
 * in call order once the queue is run, nothing queued while the listener is null, and no delivery
 * to a listener cleared after its events were queued but before they ran.
 */
package com.helpshift.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.helpshift.AuthUser;
import com.helpshift.sync.executor.TaskExecutor;
import com.prirevik.common.cache.Task;

/**
 * The support events the app listens to: each reaches its own callback with what came with it,
 * on the support executor rather than the caller's thread, and none is queued while no listener
 * is set.
 */
public class EventDispatcherTest {

    /** Keeps the submitted tasks until the test runs them. */
    private static final class HeldExecutor implements TaskExecutor {
        /**
         * Tasks are kept in submission order; every submit variant appends, and submitDelayed
         * ignores its delay.
         */
        final List<Task> tasks = new ArrayList<>();

        /**
         * Runs the held tasks in the order they were queued, then empties the list, so a later
         * call runs only tasks queued after this one.
         */
        void runAll() {
            for (final Task task : tasks) {
                task.run();
            }
            tasks.clear();
        }

        @Override public void submit(final Task task) { tasks.add(task); }
        @Override public void submitDelayed(final Task task, final long delayMillis) { tasks.add(task); }
        @Override public void post(final Task task) { tasks.add(task); }
        @Override public void runInBackground(final Task task) { tasks.add(task); }
        @Override public ChangeRegistry getChangeRegistry() { return null; }
        @Override public AuthStore getAuthStore() { return null; }
    }

    /**
     * Each callback adds one string, so the list records both which callbacks fired and in what
     * order.
     */
    private static final class Heard implements ConversationEventListener {
        final List<String> events = new ArrayList<>();

        @Override public void authenticationFailed(final AuthUser user, final AuthenticationFailureReason reason) { events.add("auth"); }
        @Override public void conversationEnded() { events.add("ended"); }
        @Override public void didReceiveNotification(final int count) { events.add("notification " + count); }
        /**
         * Only the file name is kept, so the expected string does not depend on the path the file
         * was created with.
         */
        @Override public void displayAttachmentFile(final File file) { events.add("attachment " + file.getName()); }
        @Override public void newConversationStarted(final String message) { events.add("new " + message); }
        @Override public void sessionBegan() { events.add("began"); }
        @Override public void sessionEnded() { events.add("session ended"); }
        @Override public void userCompletedCustomerSatisfactionSurvey(final int rating, final String feedback) { events.add("survey " + rating + " " + feedback); }
        @Override public void userRepliedToConversation(final String reply) { events.add("replied " + reply); }
    }

    @Test
    public void eachEventReachesItsCallbackOnTheExecutor() {
        final HeldExecutor executor = new HeldExecutor();
        final EventDispatcher dispatcher = new EventDispatcher(executor);
        final Heard heard = new Heard();
        dispatcher.setListener(heard);

        dispatcher.notifySessionBegan();
        dispatcher.notifyNewConversation("My gems are gone");
        dispatcher.notifyUserReplied("Still gone");
        dispatcher.notifyNotification(3);
        dispatcher.notifyAttachmentDisplay(new File("shot.png"));
        dispatcher.notifySurveyCompleted(4, "quick");
        dispatcher.notifyConversationEnded();
        dispatcher.notifySessionEnded();
        // All eight notify calls have returned and the listener has heard nothing, so each call
        // only queued a task on the executor.
        assertTrue("nothing runs on the caller's thread", heard.events.isEmpty());

        executor.runAll();
        // The expected list follows the call order exactly, and each entry carries the argument
        // passed in, for example the count 3 and the rating 4 with its feedback.
        assertEquals(Arrays.asList("began", "new My gems are gone", "replied Still gone", "notification 3",
                "attachment shot.png", "survey 4 quick", "ended", "session ended"), heard.events);
    }

    @Test
    public void nothingIsQueuedWithoutAListener() {
        final HeldExecutor executor = new HeldExecutor();
        final EventDispatcher dispatcher = new EventDispatcher(executor);
        // No listener is set yet, so these two calls must leave the executor's list empty.
        dispatcher.notifySessionBegan();
        dispatcher.notifySurveyCompleted(5, "");
        // Setting a listener and then clearing it leaves the dispatcher as it began, so the
        // notification after it is dropped as well.
        dispatcher.setListener(new Heard());
        dispatcher.setListener(null);
        dispatcher.notifyNotification(1);
        assertTrue(executor.tasks.isEmpty());
    }

    @Test
    public void aListenerClearedBeforeTheQueuedEventsRunHearsNothing() {
        final HeldExecutor executor = new HeldExecutor();
        final EventDispatcher dispatcher = new EventDispatcher(executor);
        final Heard heard = new Heard();
        dispatcher.setListener(heard);
        dispatcher.notifyConversationEnded();
        dispatcher.notifyUserReplied("Thanks");
        dispatcher.notifySessionEnded();
        // Three tasks are already queued when the listener is cleared.
        dispatcher.setListener(null);

        // The queued tasks run but must not reach the cleared listener, so delivery checks the
        // listener at run time, not only at queue time.
        executor.runAll();
        assertTrue(heard.events.isEmpty());
    }
}
