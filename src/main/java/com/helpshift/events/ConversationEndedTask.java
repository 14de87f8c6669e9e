package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class ConversationEndedTask extends Task {
    private EventDispatcher dispatcher;
    
    ConversationEndedTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; if it was cleared after submit this throws.
        this.dispatcher.listener.conversationEnded();
    }
}
