package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ListenerCallbackTask extends Task {

    private SearchChangeBridge master;

    ListenerCallbackTask(SearchChangeBridge master) {
        this.master = master;
    }

    @Override
    public void run() {
        // Runs on whichever executor it was submitted to; a null listener is skipped.
        if (master.listener != null) master.listener.onChanged();
    }
}
