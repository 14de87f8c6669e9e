/*
 * Applies an update for one message on the timeline's executor. An entry already in the list is
 * rechecked in place or moved; a new one is inserted by timestamp with added and data-changed
 * notices.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.ChatMessage;
import com.prirevik.common.cache.Task;
import java.util.ArrayList;
import java.util.Collections;

final class RemoveMessageTask extends Task {

    private MessageTimeline timeline;

    private ChatMessage message;

    RemoveMessageTask(MessageTimeline timeline, ChatMessage message) {
        this.timeline = timeline;
        this.message = message;
    }

    @Override
    public void run() {
        // contains matches by equals, as the indexOf lookup in changeMessage does, so both agree
        // on which entry exists.
        if (timeline.messages.contains(message)) {
            timeline.changeMessage(message);
        } else {
            timeline.insertMessage(message);
            timeline.notifyMessagesAdded(new ArrayList<>(Collections.singletonList(message)));
            timeline.notifyDataChanged();
        }
        timeline.notifyTimelineChanged();
    }
}
