package com.helpshift.conversation.domain.message;

/**
 * Where a message the user sends stands: on its way, delivered, or failed.
 */
public enum MessageState {
    SENDING,
    SENT,
    FAILED
}
