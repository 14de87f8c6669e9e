/*
 * Sorts roster rows by lifetime influence, highest first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares lifetime influence
 */
final class MemberLifetimeInfluenceComparator implements Comparator {
    
    MemberLifetimeInfluenceComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;

        // The difference is taken first and then narrowed to int. Only its sign sets the order.
        return (int) (r2.influenceLifetime - r1.influenceLifetime);
    }
}
