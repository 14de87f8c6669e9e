package com.helpshift.conversation.timeline;

import com.helpshift.conversation.model.message.option.FaqItem;

import java.util.List;

/**
 * One item a search found, with the ranges of its text the terms matched (null when the search had
 * no terms or nothing matched).
 */
public final class SearchResult {
    public final FaqItem item;
    public final List<MatchRange> ranges;

    public SearchResult(final FaqItem item, final List<MatchRange> ranges) {
        this.item = item;
        this.ranges = ranges;
    }
}
