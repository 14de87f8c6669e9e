package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class SessionBeganTask extends Task {
    private EventDispatcher dispatcher;
    
    SessionBeganTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; skips the call if it was cleared after submit.
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.sessionBegan();
        }
    }
}
