package com.helpshift.conversation.domain.message;

import com.helpshift.k.a.a.ChatMessage;

/**
 * A screenshot the user sends, with its sending state.
 */
public class ScreenshotMessage extends ChatMessage {
    public MessageState state;

    public ScreenshotMessage(final String body, final long timestamp, final MessageState state) {
        super(body, timestamp, MessageType.SCREENSHOT);
        this.state = state;
    }
}
