package com.helpshift.conversation.domain.message;

import com.helpshift.k.a.a.ChatMessage;

/**
 * A text the user sends, with its sending state.
 */
public class UserMessage extends ChatMessage {
    private MessageState state;

    public UserMessage(final String body, final long timestamp, final MessageType type, final MessageState state) {
        super(body, timestamp, type);
        this.state = state;
    }

    public MessageState getState() {
        return this.state;
    }
}
