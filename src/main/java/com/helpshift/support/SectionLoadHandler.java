/*
 * Handler that, on any message, looks up one section by the id given at construction and forwards
 * it to the reply handler.
 */
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

final class SectionLoadHandler extends Handler {

    private SearchIndexManager index;
    private String sectionId;
    private Handler replyHandler;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it, so the lookup runs on that thread.
     */
    SectionLoadHandler(SearchIndexManager index, String id, Handler replyHandler) {
        this.index = index;
        this.sectionId = id;
        this.replyHandler = replyHandler;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Section section = index.sectionStore.getSection(sectionId);
        Message msg = replyHandler.obtainMessage();
        msg.obj = section;
        replyHandler.sendMessage(msg);
    }
}
