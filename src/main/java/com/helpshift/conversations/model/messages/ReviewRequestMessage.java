package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

/**
 * An agent's request that the user review the app; its row shows a review button.
 */
public class ReviewRequestMessage extends ChatMessage {
    /** True once the request is answered: the row no longer shows the review button. */
    public boolean buttonHidden;
    /** Whether the review button reacts to clicks. */
    public boolean clickable = true;

    public ReviewRequestMessage(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }
}
