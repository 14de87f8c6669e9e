package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class UserRepliedTask extends Task {
    private EventDispatcher dispatcher;
    private String replyText;
    
    UserRepliedTask(EventDispatcher dispatcher, String replyText) {
        this.dispatcher = dispatcher;
        this.replyText = replyText;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; skips the call if it was cleared after submit.
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.userRepliedToConversation(this.replyText);
        }
    }
}
