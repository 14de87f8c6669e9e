/*
 * Orders room summaries newest first by comparing their newestMessageTime values with the
 * arguments swapped, so a larger timestamp sorts before a smaller one.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

final class DescendingTimeComparator implements Comparator<PMRoomSummary> {
    @Override
    public final int compare(PMRoomSummary summaryA, PMRoomSummary summaryB) {
        return Long.compare(summaryB.newestMessageTime, summaryA.newestMessageTime);
    }
}
