package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

/**
 * An agent message with an action the user can take from its row.
 */
public class ActionMessage extends ChatMessage {
    public ActionMessage(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }
}
