/*
 * Delivers one state transition to the tracker's listener on the executor. The listener is fetched
 * from the weak reference when the task runs and skipped if it has been collected. Only the new
 * state is passed on.
 */
package com.helpshift.readstate;

import com.prirevik.common.cache.Task;

final class StateNotifyTask extends Task {
    private ReadStateTracker parent;
    private int oldState;
    private int newState;

    StateNotifyTask(ReadStateTracker parent, int oldState, int newState) {
        this.parent = parent;
        this.oldState = oldState;
        this.newState = newState;
    }

    @Override
    public final void run() {
        ReadStateListener listener = this.parent.listenerRef.get();
        if (listener != null) {
            listener.onStateChanged(this.newState);
        }

    }
}
