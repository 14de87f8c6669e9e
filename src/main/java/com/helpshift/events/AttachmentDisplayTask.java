package com.helpshift.events;

import com.prirevik.common.cache.Task;

import java.io.File;

final class AttachmentDisplayTask extends Task {
    private EventDispatcher dispatcher;
    private File attachment;
    
    AttachmentDisplayTask(EventDispatcher dispatcher, File attachment) {
        this.dispatcher = dispatcher;
        this.attachment = attachment;
    }
    
    @Override
    public final void run() {
        // Reads the listener at run time; skips the call if it was cleared after submit.
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.displayAttachmentFile(this.attachment);
        }
    }
}
