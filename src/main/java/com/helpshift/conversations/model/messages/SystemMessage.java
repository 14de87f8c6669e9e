package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

/**
 * A line the support system adds to a conversation (not from the agent or the user).
 */
public class SystemMessage extends ChatMessage {
    /** True for the first of a run of system rows: it gets a wider gap above it. */
    public boolean firstInGroup;

    public SystemMessage(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }
}
