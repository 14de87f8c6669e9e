/*
 * Background half of a sync: empties and saves the session's pending reads, asks the sync manager
 * to sync the conversation, then moves the tracker from SYNCING to NONE, deleting the row and
 * notifying.
 */
package com.helpshift.readstate;

import com.helpshift.store.session.ConversationSession;
import com.prirevik.common.cache.Task;

final class StateCommitTask extends Task {
    private ReadStateTracker parent;

    StateCommitTask(ReadStateTracker parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ConversationSession c = this.parent.queue.getSessionStore().getSession(parent.conversation);
        c.getPendingReads().clear();
        c.save();
        this.parent.queue.getSyncManager().sync(this.parent.conversation);
        this.parent.transition(ReadStatus.SYNCING, ReadStatus.NONE);
    }
}
