package com.helpshift.conversation.domain.message;

/**
 * The marker between two conversations; its text is the formatted date of the later one.
 */
public final class DateMarkerItem extends TimelineItem {
    public DateMarkerItem(final String dateText, final long timestamp, final boolean forceMarker) {
        super(dateText, timestamp, forceMarker);
    }
}
