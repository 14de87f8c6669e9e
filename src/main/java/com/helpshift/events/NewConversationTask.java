/*
 * Queued task that passes the string given to notifyNewConversation to newConversationStarted. It
 * re-reads the dispatcher's listener at run time and does nothing if the listener was cleared.
 */
package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class NewConversationTask extends Task {
    private EventDispatcher dispatcher;
    private String conversationId;
    
    NewConversationTask(EventDispatcher dispatcher, String conversationId) {
        this.dispatcher = dispatcher;
        this.conversationId = conversationId;
    }
    
    @Override
    public final void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.newConversationStarted(this.conversationId);
        }
    }
}
