package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class SessionEndedTask extends Task {
    private EventDispatcher dispatcher;
    
    SessionEndedTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; if it was cleared after submit this throws.
        this.dispatcher.listener.sessionEnded();
    }
}
