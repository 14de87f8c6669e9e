/*
 * Sorts roster rows by the player's team power, highest first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares team power
 */
final class MemberTeamPowerComparator implements Comparator {

    MemberTeamPowerComparator(GuildSummaryScreen guildsummaryscreen) {
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;

        // Example: powers 900 and 1200 give 1200 - 900 = 300, so 1200 comes first.
        return r2.player.teamPower - r1.player.teamPower;
    }

}
