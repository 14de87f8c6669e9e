/*
 * Compares WarSummaryMessage objects under the raw Comparator that PastWarsScreen passes to
 * Collections.sort; both arguments must be WarSummaryMessage or the casts throw
 * ClassCastException.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

import java.util.Comparator;

final class WarRecordComparator implements Comparator {
    private PastWarsScreen screen;

    WarRecordComparator(PastWarsScreen screen) {
        this.screen = screen;
    }

    // Ongoing wars first, then ended wars by most recent end time.
    @Override
    public final int compare(Object first, Object second) {
        WarSummaryMessage left = (WarSummaryMessage)first;
        WarSummaryMessage right = (WarSummaryMessage)second;
        if (!left.ended && !right.ended) {
            // Two ongoing wars compare equal, and Collections.sort is stable, so they keep their
            // received order.
            return 0;
        } else if (!left.ended) {
            return -1;
        } else {
            // When both have ended, comparing right to left reverses the order, so end time 200
            // sorts before end time 100.
            return !right.ended ? 1 : Long.compare(right.endTime, left.endTime);
        }
    }
}
