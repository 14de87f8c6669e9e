package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

/**
 * The agent's question whether the issue is resolved; its row shows a fixed text, not the body.
 */
public class ResolutionMessage extends ChatMessage {
    public ResolutionMessage(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }
}
