package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ListenerCallbackTask
extends Task {
    private SearchChangeBridge host;

    ListenerCallbackTask(SearchChangeBridge searchChangeBridge) {
        this.host = searchChangeBridge;
    }

    /**
     * Reads the bridge's listener at run time, so a task running after unregistration sees null
     * and is skipped.
     */
    @Override
    public final void run() {
        if (this.host.listener != null) {
            this.host.listener.onChanged();
        }
    }
}
