/*
 * Adds a batch of already filtered and sorted messages on the timeline's executor. It inserts them
 * one by one in timestamp order when they predate the current tail, otherwise appends them, then
 * notifies the listener.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.ChatMessage;
import com.prirevik.common.cache.Task;
import java.util.List;

final class AddMessagesTask extends Task {

    private MessageTimeline timeline;

    private List<ChatMessage> messages;

    AddMessagesTask(MessageTimeline timeline, List<ChatMessage> messages) {
        this.timeline = timeline;
        this.messages = messages;
    }

    @Override
    public void run() {
        // On an empty timeline the index is -1, so getMessageAt returns null and the batch is
        // appended; messages.get(0) is reached only for non-empty batches, since addMessages
        // submits nothing when empty.
        ChatMessage lastItem = timeline.getMessageAt(timeline.messages.size() - 1);
        // messages older than the current last item have to be inserted one by one
        if (lastItem != null && lastItem.getTimestamp() > messages.get(0).getTimestamp()) {
            timeline.insertMessages(messages);
        } else {
            timeline.appendMessages(messages);
        }
        timeline.notifyMessagesAdded(messages);
        timeline.notifyTimelineChanged();
    }
}
