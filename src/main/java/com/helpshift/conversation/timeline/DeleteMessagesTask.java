package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.ChatMessage;
import com.prirevik.common.cache.Task;

import java.util.List;

/**
 * Takes the given messages out of the timeline on its executor; a date header left with nothing
 * after it is taken out too (adjustSeparator). Messages not in the timeline are skipped.
 */
final class DeleteMessagesTask extends Task {

    private MessageTimeline timeline;

    private List<ChatMessage> messages;

    DeleteMessagesTask(MessageTimeline timeline, List<ChatMessage> messages) {
        this.timeline = timeline;
        this.messages = messages;
    }

    @Override
    public void run() {
        for (ChatMessage message : messages) {
            int index = timeline.messages.indexOf(message);
            if (index == -1) {
                continue;
            }
            timeline.messages.remove(index);
            timeline.adjustSeparator(index - 1);
        }
        timeline.notifyDataChanged();
        timeline.notifyTimelineChanged();
    }
}
