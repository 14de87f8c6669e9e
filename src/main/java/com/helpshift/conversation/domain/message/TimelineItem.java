package com.helpshift.conversation.domain.message;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.platform.Platform;
import com.helpshift.sync.executor.TaskExecutor;

/**
 * A row the timeline puts between messages (a date header, a date marker, an agent row) rather
 * than a message of the conversation; it has no MessageType. forceMarker tells that the timeline
 * forced it in.
 */
public abstract class TimelineItem extends ChatMessage {
    public final boolean forceMarker;
    protected TaskExecutor executor;
    protected Platform platform;

    protected TimelineItem(final String text, final long timestamp, final boolean forceMarker) {
        super(text, timestamp, null);
        this.forceMarker = forceMarker;
    }

    /** Gives the item the executor and platform of the timeline it is put in. */
    public void attach(final TaskExecutor executor, final Platform platform) {
        this.executor = executor;
        this.platform = platform;
    }
}
