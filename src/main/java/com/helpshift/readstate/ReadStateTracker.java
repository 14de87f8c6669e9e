/*
 * Drives one conversation's read state through NONE, PENDING and SYNCING, using the store's row as
 * the only record; no row means NONE. beginSync moves PENDING to SYNCING and runs a
 * StateCommitTask in the background. That task finishes with SYNCING to NONE, which deletes the
 * row. cancelSync returns SYNCING to PENDING. Every transition posts a StateNotifyTask through the
 * executor to tell the weakly held listener.
 */
package com.helpshift.readstate;

import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.platform.Platform;
import com.helpshift.account.model.ConversationInfo;

import java.lang.ref.WeakReference;

/**
 * This class keeps track of the readState for a particular conversation.
 */
public final class ReadStateTracker {
    TaskExecutor queue;
    ConversationInfo conversation;
    /**
     * A weak reference, so the tracker does not keep the listener alive; the listener may be gone
     * by the time a notification runs.
     */
    WeakReference<ReadStateListener> listenerRef;
    private ReadStateStore store;

    public ReadStateTracker(Platform database, TaskExecutor queue, ConversationInfo conversation, ReadStateListener listener) {
        this.queue = queue;
        this.conversation = conversation;
        listenerRef = new WeakReference<>(listener);
        store = database.getSessionDAO();
    }

    /**
     * Synchronized so two concurrent calls cannot both read PENDING and queue two commits. States
     * other than PENDING are ignored.
     */
    public final synchronized void beginSync() {
        int state = this.getState();
        if (state == ReadStatus.PENDING) {
            this.transition(state, ReadStatus.SYNCING);
            this.queue.runInBackground(new StateCommitTask(this));
        }

    }

    /**
     * Reads the store on every call, with no caching.
     */
    public final int getState() {
        ReadState readState = this.store.getReadState(this.conversation.getId().longValue());
        return readState == null ? ReadStatus.NONE : readState.state;
    }

    public final void cancelSync() {
        int oldState = this.getState();
        if (oldState == ReadStatus.SYNCING) {
            this.transition(oldState, ReadStatus.PENDING);
        }

    }

    /**
     * NONE is stored by deleting the row, matching getState's no-row-means-NONE rule. oldState is
     * only passed on to the notification task.
     */
    final void transition(int oldState, int newState) {
        if (newState == ReadStatus.NONE) {
            this.store.deleteReadState(this.conversation.getId().longValue());
        } else {
            this.store.setState(this.conversation.getId().longValue(), newState);
        }

        this.queue.post(new StateNotifyTask(this, oldState, newState));
    }
}
