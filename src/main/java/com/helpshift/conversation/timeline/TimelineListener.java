package com.helpshift.conversation.timeline;

/**
 * Told how a MessageTimeline's rows changed, so a list view can update the rows concerned.
 */
public interface TimelineListener {
    /** count rows from start were put in. */
    void onItemRangeInserted(int start, int count);

    /** count rows from start changed. */
    void onItemRangeChanged(int start, int count);

    /** Any row may have changed. */
    void onDataSetChanged();

    /** The timeline as a whole changed. */
    void onTimelineChanged();

    /** A message the user is sending was added at the end. */
    void onSendingMessageAdded();

    /** A message was added at the end. */
    void onMessageAdded();
}
