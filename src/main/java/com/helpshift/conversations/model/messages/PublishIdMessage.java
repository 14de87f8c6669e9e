package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;

/**
 * The row that shows a conversation's issue id; its body is the id.
 */
public class PublishIdMessage extends SystemMessage {
    public PublishIdMessage(final String publishId, final long timestamp, final MessageType type) {
        super(publishId, timestamp, type);
    }
}
