/*
 * Sorts roster rows so that members who checked in today come first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Orders members who checked in today first,
 * then by check-in count, highest first
 */
final class MemberCheckInComparator implements Comparator {
    
    /**
     * The screen argument is accepted but not stored.
     */
    MemberCheckInComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;
        boolean r1Good = r1.checkedInToday;
        boolean r2Good = r2.checkedInToday;
        if (r1Good && r2Good) {
            // Example: checked-in rows with counts 5 and 3 give 3 - 5 = -2, so the 5 comes first.
            return r2.checkInCount - r1.checkInCount;
        }

        if (r1Good) return -1;
        if (r2Good) return 1;

        // This rule is also used when neither row checked in today.
        return r2.checkInCount - r1.checkInCount;
    }

}
