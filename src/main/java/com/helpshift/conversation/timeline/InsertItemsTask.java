package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.ChatMessage;
import com.prirevik.common.cache.Task;

import java.util.List;

/**
 * Puts the rows setMessages built (messages with their headers and markers) in place of the
 * timeline's rows, on the timeline's executor.
 */
final class InsertItemsTask extends Task {

    private MessageTimeline timeline;

    private List<ChatMessage> items;

    InsertItemsTask(MessageTimeline timeline, List<ChatMessage> items) {
        this.timeline = timeline;
        this.items = items;
    }

    @Override
    public void run() {
        timeline.messages.clear();
        timeline.messages.addAll(items);
        timeline.notifyDataChanged();
        timeline.notifyTimelineChanged();
    }
}
