/*
 * Turns conversation and session events into tasks submitted to a TaskExecutor, and each task
 * later calls the matching ConversationEventListener method. Every notify method checks for a
 * listener first, so no task is created when none is set. Each task checks the listener again when
 * it runs. Authentication failures are also reported only once for each local user id and token
 * pair.
 */
package com.helpshift.events;

import com.helpshift.AuthUser;
import com.helpshift.AuthUserBuilder;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.sync.executor.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class EventDispatcher {
    /**
     * Package-private so the task classes can read it directly when they run. Null means nobody is
     * listening.
     */
    ConversationEventListener listener;
    private TaskExecutor executor;
    /**
     * Keys of the form localId_authToken that have already been reported. Entries are only added
     * here, never removed.
     */
    private Map<String, Boolean> reportedKeys;
    
    public EventDispatcher(TaskExecutor executor) {
        this.executor = executor;
        this.reportedKeys = new HashMap<>();
    }
    
    public final void notifySessionBegan() {
        if (this.listener != null) {
            this.executor.submit(new SessionBeganTask(this));
        }
    }
    
    public final void notifySessionEnded() {
        if (this.listener != null) {
            this.executor.submit(new SessionEndedTask(this));
        }
    }
    
    public final void notifyNewConversation(String message) {
        if (this.listener != null) {
            this.executor.submit(new NewConversationTask(this, message));
        }
    }
    
    public final void notifyConversationEnded() {
        if (this.listener != null) {
            this.executor.submit(new ConversationEndedTask(this));
        }
    }
    
    public final void notifyUserReplied(String reply) {
        if (this.listener != null) {
            this.executor.submit(new UserRepliedTask(this, reply));
        }
    }
    
    public final void notifySurveyCompleted(int rating, String feedback) {
        if (this.listener != null) {
            this.executor.submit(new SurveyCompletedTask(this, rating, feedback));
        }
    }
    
    public final void notifyAttachmentDisplay(File file) {
        if (this.listener != null) {
            this.executor.submit(new AttachmentDisplayTask(this, file));
        }
    }
    
    public final void notifyNotification(int count) {
        if (this.listener != null) {
            this.executor.submit(new NotificationTask(this, count));
        }
    }
    
    public final void notifyAuthenticationFailed(ConversationInfo info, AuthenticationFailureReason reason) {
        // Users whose info is not identified never produce an authentication-failure event.
        if (this.listener != null && info.isIdentified()) {
            // each user/token pair is reported only once
            String k = info.getLocalId() + "_" + info.getAuthToken();
            // Example: local id 7 with token abc gives the key 7_abc, and a second failure for
            // that pair returns here. A new token for user 7 is reported again. A null token
            // appears as the text null in the key.
            if (this.reportedKeys.containsKey(k) && (Boolean) this.reportedKeys.get(k)) {
                return;
            }
            
            // The key is recorded before the task is submitted. It stays marked even if the
            // listener is cleared before the task runs and the event is never delivered.
            this.reportedKeys.put(k, true);
            AuthUser user = (new AuthUserBuilder(info.getIdentifier(), info.getEmail())).setName(info.getName()).setAuthToken(info.getAuthToken()).build();
            this.executor.submit(new AuthenticationFailedTask(this, user, reason));
        }
    }
    
    public final boolean hasListener() {
        return this.listener != null;
    }
    
    public final ConversationEventListener getListener() {
        return this.listener;
    }
    
    public final void setListener(ConversationEventListener listener) {
        this.listener = listener;
    }
}
