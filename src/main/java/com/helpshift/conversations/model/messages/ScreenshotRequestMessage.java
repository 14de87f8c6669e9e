package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

/**
 * An agent's request for a screenshot; its row has a button to attach one until the request is
 * answered.
 */
public class ScreenshotRequestMessage extends ChatMessage {
    /** True once the user has sent the screenshot asked for. */
    public boolean answered;

    public ScreenshotRequestMessage(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }

    /** The attach button shows until the request is answered. */
    public boolean isButtonVisible() {
        return !this.answered;
    }

    /** A click on the attach button counts only while it shows. */
    public boolean isClickable() {
        return !this.answered;
    }
}
