/*
 * Immutable outcome for one key: the records, a complete flag and a Boolean success that may be
 * null.
 */
package com.helpshift.k.model;

import com.helpshift.chat.domain.records.MessageRecord;

import java.util.List;

public final class SyncResult {
    public final List<MessageRecord> items;
    public final boolean complete;
    public final Boolean success;
    public final String key;

    public SyncResult(String key, List<MessageRecord> items, boolean complete, Boolean success) {
        this.key = key;
        this.items = items;
        this.complete = complete;
        this.success = success;
    }
}
