package com.helpshift.chat;

import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.k.model.ResolutionStatus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ordering and status helpers that the history fetchers share. Both sorts work in place and put
 * the oldest entry first.
 */
public final class SearchPresenter {
    private static final Comparator<ChatMessage> BY_TIMESTAMP = new Comparator<ChatMessage>() {
        @Override
        public int compare(ChatMessage first, ChatMessage second) {
            return Long.compare(first.getTimestamp(), second.getTimestamp());
        }
    };

    private static final Comparator<MessageRecord> BY_CREATION = new Comparator<MessageRecord>() {
        @Override
        public int compare(MessageRecord first, MessageRecord second) {
            return Long.compare(first.createdAt, second.createdAt);
        }
    };

    private SearchPresenter() {
    }

    /** Sorts the messages by ascending timestamp. */
    public static void sortMessages(List<ChatMessage> messages) {
        Collections.sort(messages, BY_TIMESTAMP);
    }

    /** Sorts the records by ascending creation time. */
    public static void sortRecords(List<MessageRecord> records) {
        Collections.sort(records, BY_CREATION);
    }

    /** Whether a record with this status is closed and takes no more messages. */
    public static boolean isClosedStatus(ResolutionStatus status) {
        return status == ResolutionStatus.REJECTED;
    }
}
