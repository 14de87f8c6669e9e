/*
 * Sets up an AuthStore that reports through an EventDispatcher. The dispatcher runs each task on
 * the caller's thread, so by the time an onAuthError call returns, its event has either reached
 * the listener or been dropped. The assertion can then read the recorded list at once. Failures
 * keeps only authenticationFailed calls, as strings, and ignores its other callbacks. The test
 * reports errors first with no listener set, then with one set, and expects each identified user
 * and token to be heard once.
 */
package com.helpshift.events;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.helpshift.AuthUser;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.sync.executor.TaskExecutor;
import com.prirevik.common.cache.Task;

/**
 * A request's auth token error reaches the app's listener as an authentication failure of the
 * identified user, once for each user and token, and other errors or anonymous users not at all.
 */
public class AuthStoreTest {

    /** Runs every task at once, on the caller's thread. */
    private static final class DirectExecutor implements TaskExecutor {
        /**
         * Every method runs the task before it returns, and submitDelayed ignores its delay, so no
         * event is left pending when the assertion runs.
         */
        @Override public void submit(final Task task) { task.run(); }
        @Override public void submitDelayed(final Task task, final long delayMillis) { task.run(); }
        @Override public void post(final Task task) { task.run(); }
        @Override public void runInBackground(final Task task) { task.run(); }
        @Override public ChangeRegistry getChangeRegistry() { return null; }
        @Override public AuthStore getAuthStore() { return null; }
    }

    /**
     * The listener writes each failure as identifier/email/name/token followed by the reason, so
     * one string checks every field handed on with the user.
     */
    private static final class Failures implements ConversationEventListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void authenticationFailed(final AuthUser user, final AuthenticationFailureReason reason) {
            // authToken here must equal the token given to the ConversationInfo, for example t1,
            // so the test also checks that the token is carried over into the AuthUser.
            heard.add(user.identifier + "/" + user.email + "/" + user.name + "/" + user.authToken + " " + reason);
        }

        @Override public void conversationEnded() { }
        @Override public void didReceiveNotification(final int count) { }
        @Override public void displayAttachmentFile(final File file) { }
        @Override public void newConversationStarted(final String message) { }
        @Override public void sessionBegan() { }
        @Override public void sessionEnded() { }
        @Override public void userCompletedCustomerSatisfactionSurvey(final int rating, final String feedback) { }
        @Override public void userRepliedToConversation(final String reply) { }
    }

    /**
     * Every user shares id 1 and the same identity fields; only the identified flag and the token
     * vary. Repeats are therefore told apart by token alone.
     */
    private static ConversationInfo user(final boolean identified, final String token) {
        return new ConversationInfo(1L, "local-1", identified, "player-9", "p9@example.com", "Nine", token);
    }

    @Test
    public void tokenErrorsReachTheListenerOncePerUserAndToken() {
        final EventDispatcher dispatcher = new EventDispatcher(new DirectExecutor());
        final AuthStore store = new AuthStore(dispatcher);
        // This error is reported with no listener set. The same user and token reported below
        // still reaches the listener, so a report made while nobody listens does not use up that
        // user and token.
        store.onAuthError(user(true, "t1"), ApiErrorType.INVALID_AUTH_TOKEN);

        final Failures failures = new Failures();
        dispatcher.setListener(failures);
        store.onAuthError(user(true, "t1"), ApiErrorType.INVALID_AUTH_TOKEN);
        // This is the same user and token t1 with a different error type, and nothing is expected
        // for it. Repeats are therefore keyed on user and token, not on the error.
        store.onAuthError(user(true, "t1"), ApiErrorType.AUTH_TOKEN_NOT_PROVIDED);
        // A new token, t2, counts as a new case and is heard with its own reason.
        store.onAuthError(user(true, "t2"), ApiErrorType.AUTH_TOKEN_NOT_PROVIDED);
        // CONTENT_NOT_FOUND is not an auth token error, so it is dropped even for an identified
        // user with a fresh token.
        store.onAuthError(user(true, "t3"), ApiErrorType.CONTENT_NOT_FOUND);
        // An anonymous user is dropped even with a token error and a token not seen before.
        store.onAuthError(user(false, "t4"), ApiErrorType.INVALID_AUTH_TOKEN);

        assertEquals(List.of("player-9/p9@example.com/Nine/t1 INVALID_AUTH_TOKEN",
                "player-9/p9@example.com/Nine/t2 AUTH_TOKEN_NOT_PROVIDED"), failures.heard);
    }
}
