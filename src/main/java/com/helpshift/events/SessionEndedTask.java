package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class SessionEndedTask extends Task {
    private EventDispatcher dispatcher;
    
    SessionEndedTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; skips the call if it was cleared after submit.
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.sessionEnded();
        }
    }
}
