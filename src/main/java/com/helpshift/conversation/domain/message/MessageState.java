package com.helpshift.conversation.domain.message;

/**
 * Where a message the user sends stands: SENT once it is delivered.
 */
public enum MessageState {
    SENT
}
