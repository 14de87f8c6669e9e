package com.helpshift.conversation.domain.message;

/**
 * The header above a day's messages; its text is the formatted date.
 */
public final class DateHeaderItem extends TimelineItem {
    public DateHeaderItem(final String dateText, final long timestamp, final boolean forceMarker) {
        super(dateText, timestamp, forceMarker);
    }
}
