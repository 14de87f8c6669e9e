package com.helpshift.chat.domain.records;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.k.model.ResolutionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored conversation record: its local id, the conversation it belongs to, when it was
 * created, its resolution status, where it came from, whether it is hidden, and the messages that
 * have been loaded into it.
 */
public class MessageRecord {
    /** Local id, the key the store files the record's messages under. */
    public Long id;
    /** Server id of the conversation, also used as the paging cursor. */
    public String conversationId;
    /** Creation time in milliseconds. */
    public long createdAt;
    public ResolutionStatus status = ResolutionStatus.UNKNOWN;
    /** Where the record started, such as "preissue". */
    public String source;
    public boolean hidden;
    /** The messages loaded into this record so far. */
    public final List<ChatMessage> messages = new ArrayList<>();

    /** Replaces the loaded messages with the given ones. */
    public final void setMessages(List<ChatMessage> newMessages) {
        this.messages.clear();
        if (newMessages != null) {
            this.messages.addAll(newMessages);
        }
    }
}
