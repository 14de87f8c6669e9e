package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ListenerCallbackTask
extends Task {
    private SearchChangeBridge host;

    ListenerCallbackTask(SearchChangeBridge searchChangeBridge) {
        this.host = searchChangeBridge;
    }

    /**
     * Reads the bridge's listener at run time, so a task running after unregistration sees null.
     */
    @Override
    public final void run() {
        this.host.listener.onChanged();
    }
}
