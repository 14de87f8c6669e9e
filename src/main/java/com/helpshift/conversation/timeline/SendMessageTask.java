/*
 * Task that sends the given text as a message in the presenter's current conversation through the
 * presenter's search service.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class SendMessageTask
extends Task {
    private SearchPresenter owner;
    private String text;

    SendMessageTask(SearchPresenter searchPresenter, String text) {
        this.owner = searchPresenter;
        this.text = text;
    }

    @Override
    public final void run() {
        this.owner.searchService.sendMessage(this.owner.data.getConversation(), this.text);
    }
}
