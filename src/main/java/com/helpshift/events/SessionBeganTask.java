package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class SessionBeganTask extends Task {
    private EventDispatcher dispatcher;
    
    SessionBeganTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; if it was cleared after submit this throws.
        this.dispatcher.listener.sessionBegan();
    }
}
