/*
 * Sorts roster rows by contest points, highest first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares contest points
 */
final class MemberContestPointsComparator implements Comparator {
    
    MemberContestPointsComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;
        // Comparing instead of subtracting keeps the sign right for any size of value. For
        // example, 40 against 70 returns 1, so 70 comes first.
        if (r2.contestPoints != r1.contestPoints) {
            if (r2.contestPoints > r1.contestPoints) {
                return 1;
            } else if (r1.contestPoints > r2.contestPoints) {
                return -1;
            }
        }
        // Equal points return 0.
        return 0;
    }

}
