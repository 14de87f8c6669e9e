/*
 * Callbacks an app implements to hear about sessions, conversations, surveys, notifications,
 * attachments and authentication failures. The task classes submitted by EventDispatcher invoke
 * these methods.
 */
package com.helpshift.events;

import com.helpshift.AuthUser;

import java.io.File;

public interface ConversationEventListener {
    void authenticationFailed(AuthUser user, AuthenticationFailureReason reason);
    
    void conversationEnded();
    
    void didReceiveNotification(int count);
    
    void displayAttachmentFile(File file);
    
    void newConversationStarted(String message);
    
    void sessionBegan();
    
    void sessionEnded();
    
    void userCompletedCustomerSatisfactionSurvey(int rating, String feedback);
    
    void userRepliedToConversation(String reply);
}
