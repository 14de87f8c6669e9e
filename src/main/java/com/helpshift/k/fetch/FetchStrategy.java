/*
 * Pages message history backwards, first from a local HistoryFetcher and then from a remote
 * SyncTask once local records run out. loadCached returns the first window with no cursor, while
 * load takes a DebugUnitSpec cursor and reports through a FetchCallback. Every local fetch goes
 * through updateFlags, which turns the history fetcher off when a window brings no messages, so
 * the next load skips straight to the remote path. A successful sync turns it back on and rereads
 * locally. Each subclass's canRemote decides the hasMore flag.
 */
package com.helpshift.k.fetch;

import app.SupportUtils;
import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.errors.HelpshiftException;
import com.prirevik.voxelgo.debug.DebugUnitSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy for fetching a variable-sized window from history.
 */
public abstract class FetchStrategy {
    protected final HistoryFetcher history;
    protected final SyncTask remote;
    private final long limit;

    public FetchStrategy(HistoryFetcher history, SyncTask remote,
            long limit) {
        this.history = history;
        this.remote = remote;
        this.limit = limit;
    }

    public abstract boolean canRemote();

    public final List<MessageRecord> loadCached() {
        List<MessageRecord> items = history.fetch(null, null, limit);
        updateFlags(items);
        return items;
    }

    /**
     * Attempts to load the next window from history.
     *
     * @param key Key to window start.
     * @param cb  Result callback.
     */
    public final synchronized void load(DebugUnitSpec key, FetchCallback cb) {
        // A null cursor, or a subclass saying nothing more can load, ends paging with an empty
        // list and hasMore false.
        if (key == null || !canRemote()) {
            cb.onResult(new ArrayList<>(), false);
            return;
        }
        // A blank key.key or key.label returns here without calling any callback method.
        if (org.apache.commons.lang.StringUtils.isBlank(key.key) || org.apache.commons.lang.StringUtils.isBlank(key.label)) {
            return;
        }
        cb.onStart();
        if (history.isEnabled()) {
            List<MessageRecord> items = history.fetch(key.key, key.label, limit);
            updateFlags(items);
            if (!SupportUtils.isListEmpty(items)) {
                cb.onResult(items, canRemote());
                return;
            }
        }
        if (!remote.isReady()) {
            cb.onResult(new ArrayList<>(), false);
            return;
        }
        try {
            cb.onStart();
            // A sync that returns false gives an empty window but still leaves hasMore to
            // canRemote.
            if (!remote.sync()) {
                cb.onResult(new ArrayList<>(), canRemote());
                return;
            }
            //remote sync succeeded
            history.setEnabled(true);
            List<MessageRecord> synced = history.fetch(key.key, key.label, limit);
            updateFlags(synced);
            cb.onResult(synced, canRemote());
        } catch (HelpshiftException e) {
            cb.onError();
        }
    }

    /**
     * Disables the history fetcher if the items hold no messages.
     *
     * @param items Items returned from resource.
     */
    private void updateFlags(List<MessageRecord> items) {
        // An empty list and a list of records holding no messages both turn the fetcher off.
        if (SupportUtils.isListEmpty(items)) {
            history.setEnabled(false);
        }
        int count = 0;
        for (MessageRecord m : items) {
            count += m.messages.size();
        }
        if (count == 0) {
            history.setEnabled(false);
        }
    }
}
