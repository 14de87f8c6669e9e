/*
 * Orders guild rows by the rank GuildPermissions assigns to each member's guildRole, highest rank
 * first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class RoleRankComparator
implements Comparator {
    private GuildSummaryScreen screen;

    RoleRankComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        // Role ranks 1 and 3 give 3 - 1 = 2, so the rank-3 row sorts first.
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        // Descending by guild role rank, as the screen's rank order (MemberRoleComparator) sorts.
        return com.prirevik.voxelgo.game.combat.GuildPermissions.getRoleRank(guildMemberInfo2.player.info.guildRole) - com.prirevik.voxelgo.game.combat.GuildPermissions.getRoleRank(guildMemberInfo.player.info.guildRole);
    }
}
