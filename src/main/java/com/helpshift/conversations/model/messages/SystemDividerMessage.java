package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

/**
 * The divider between two conversations in the history; it says so when the earlier one was
 * closed.
 */
public class SystemDividerMessage extends ChatMessage {
    /** True when the conversation above the divider was closed. */
    public boolean conversationClosed;

    public SystemDividerMessage(final String body, final long timestamp, final MessageType type,
            final boolean conversationClosed) {
        super(body, timestamp, type);
        this.conversationClosed = conversationClosed;
    }
}
