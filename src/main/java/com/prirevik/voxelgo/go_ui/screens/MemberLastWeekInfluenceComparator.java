/*
 * Sorts roster rows by last week's influence, highest first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares influence earned in previous week
 */
final class MemberLastWeekInfluenceComparator implements Comparator {
    
    MemberLastWeekInfluenceComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;

        // Example: 10 against 25 gives 25 - 10 = 15, so 25 comes first.
        return r2.influenceLastWeek - r1.influenceLastWeek;
    }

}
