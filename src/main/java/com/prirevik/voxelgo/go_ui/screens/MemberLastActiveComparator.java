/*
 * Sorts roster rows by last active time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares last active time, -1 first, then most recent
 */
final class MemberLastActiveComparator implements Comparator {
    
    MemberLastActiveComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;
        long o1Last = r1.player.info.lastActive;
        long o2Last = r2.player.info.lastActive;
        // -1 sorts before any real time, and two -1 values are equal.
        if (o1Last == -1l) {
            return o2Last == -1l ? 0 : -1;
        } else if (o2Last == -1l) {
            return 1;
        } else if (o1Last > o2Last) {
            return -1;
        } else if (o1Last < o2Last) {
            return 1;
        } else {
            return 0;
        }
    }

}
