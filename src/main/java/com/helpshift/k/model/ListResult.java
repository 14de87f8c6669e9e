/*
 * Immutable pair of downloaded message records and a hasMore flag, as SyncTask reads it after a
 * download.
 */
package com.helpshift.k.model;

import com.helpshift.chat.domain.records.MessageRecord;

import java.util.List;

public final class ListResult {
    public final boolean hasMore;
    public final List<MessageRecord> items;

    public ListResult(List<MessageRecord> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
