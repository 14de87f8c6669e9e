/*
 * Serves one stored record as a one-element page. trimToLimit cuts its messages to at most
 * maxCount of the newest ones older than since, and the after cursor is not used.
 */
package com.helpshift.k.fetch;

import com.helpshift.chat.SearchPresenter;
import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.conversation.storage.AnalyticsStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads a single record by id from local storage.
 */
public final class MessageByIdFetcher extends HistoryFetcher {
    private Long messageId;

    public MessageByIdFetcher(AnalyticsStorage store, Long messageId) {
        super(store);
        this.messageId = messageId;
    }

    @Override
    public final List<MessageRecord> fetch(String after, String since, long maxCount) {
        MessageRecord record = store.findRecord(messageId);
        // An unknown id yields an empty list.
        if (record == null) {
            return new ArrayList<>();
        }
        record.setMessages(trimToLimit(since, maxCount, store.getRecordItems(messageId).getItems()));
        SearchPresenter.sortMessages(record.messages);
        return Collections.singletonList(record);
    }
}
