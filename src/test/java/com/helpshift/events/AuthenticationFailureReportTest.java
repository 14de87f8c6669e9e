package com.helpshift.events;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.helpshift.AuthUser;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.sync.executor.TaskExecutor;
import com.prirevik.common.cache.Task;

/**
 * A rejected auth token is reported to the app once per user and token, with the user it belongs
 * to; a new token is reported again, and an anonymous user never.
 */
public class AuthenticationFailureReportTest {

    /** Runs each submitted task at once. */
    private static final class DirectExecutor implements TaskExecutor {
        @Override public void submit(final Task task) { task.run(); }
        @Override public void submitDelayed(final Task task, final long delayMillis) { task.run(); }
        @Override public void post(final Task task) { task.run(); }
        @Override public void runInBackground(final Task task) { task.run(); }
        @Override public ChangeRegistry getChangeRegistry() { return null; }
        @Override public AuthStore getAuthStore() { return null; }
    }

    @Test
    public void eachUserAndTokenIsReportedOnce() {
        final List<String> reported = new ArrayList<>();
        final EventDispatcher dispatcher = new EventDispatcher(new DirectExecutor());
        dispatcher.setListener(new ConversationEventListener() {
            @Override public void authenticationFailed(final AuthUser user, final AuthenticationFailureReason reason) {
                reported.add(user.identifier + " " + user.email + " " + user.name + " " + user.authToken + " " + reason);
            }
            @Override public void conversationEnded() { }
            @Override public void didReceiveNotification(final int count) { }
            @Override public void displayAttachmentFile(final File file) { }
            @Override public void newConversationStarted(final String message) { }
            @Override public void sessionBegan() { }
            @Override public void sessionEnded() { }
            @Override public void userCompletedCustomerSatisfactionSurvey(final int rating, final String feedback) { }
            @Override public void userRepliedToConversation(final String reply) { }
        });
        final AuthenticationFailureReason reason = AuthenticationFailureReason.INVALID_AUTH_TOKEN;
        final ConversationInfo player = new ConversationInfo(1L, "local-1", true, "player-1", "p1@mail.example", "Ann", "t1");
        final ConversationInfo renewed = new ConversationInfo(1L, "local-1", true, "player-1", "p1@mail.example", "Ann", "t2");
        final ConversationInfo anonymous = new ConversationInfo(2L, "local-2", false, null, null, null, "t3");

        dispatcher.notifyAuthenticationFailed(player, reason);
        dispatcher.notifyAuthenticationFailed(player, reason);
        dispatcher.notifyAuthenticationFailed(anonymous, reason);
        dispatcher.notifyAuthenticationFailed(renewed, reason);
        assertEquals(Arrays.asList("player-1 p1@mail.example Ann t1 " + reason, "player-1 p1@mail.example Ann t2 " + reason),
                reported);
    }
}
