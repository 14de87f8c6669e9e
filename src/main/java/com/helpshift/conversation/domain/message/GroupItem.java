package com.helpshift.conversation.domain.message;

import com.helpshift.k.a.a.ChatMessage;

/**
 * A row that stands for a run of messages shown as one; the timeline keeps the last of a run and
 * sets {@link #count} to the run's length.
 */
public class GroupItem extends ChatMessage {
    /** How many messages the row stands for. */
    public int count = 1;

    public GroupItem(final String body, final long timestamp, final MessageType type) {
        super(body, timestamp, type);
    }
}
