/*
 * One highlighted span in an item's text, given as start offset and character length.
 */
package com.helpshift.conversation.timeline;

public final class MatchRange {
    public final int start;
    public final int length;

    public MatchRange(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
