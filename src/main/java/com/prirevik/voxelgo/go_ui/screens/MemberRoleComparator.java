/*
 * Sorts roster rows by the rank GuildPermissions gives each role, highest rank first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/*
 * Compares guild role, most senior first
 */
final class MemberRoleComparator implements Comparator {

    private GuildSummaryScreen screen;

    MemberRoleComparator(GuildSummaryScreen guildsummaryscreen) {
        screen = guildsummaryscreen;
    }

    public int compare(Object o1, Object o2) {
        PlayerGuildRow r1 = (PlayerGuildRow) o1;
        PlayerGuildRow r2 = (PlayerGuildRow) o2;

        // Example: ranks 3 and 1 give 1 - 3 = -2, so the rank-3 member comes first.
        return com.prirevik.voxelgo.game.combat.GuildPermissions.getRoleRank(r2.player.info.guildRole)
                - com.prirevik.voxelgo.game.combat.GuildPermissions.getRoleRank(r1.player.info.guildRole);
    }

}
