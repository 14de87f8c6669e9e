package com.helpshift.k.fetch;

import com.helpshift.chat.domain.records.MessageRecord;

import java.util.List;

/**
 * Handler for batch-completion events.
 */
public interface FetchCallback {
    void onStart();

    /**
     * @param items   Result items in conversational order.
     * @param hasMore True if more records can be loaded.
     */
    void onResult(List<MessageRecord> items, boolean hasMore);

    void onError();
}
