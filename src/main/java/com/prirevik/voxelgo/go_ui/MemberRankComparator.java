/*
 * Orders guild member rows by the rank that GuildPermissions gives each member's guild role,
 * highest rank first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class MemberRankComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        PlayerGuildRow lInfo = (PlayerGuildRow)left;
        PlayerGuildRow rInfo = (PlayerGuildRow)right;

        int leftRank = GuildPermissions.getRoleRank(lInfo.player.info.guildRole);
        int rightRank = GuildPermissions.getRoleRank(rInfo.player.info.guildRole);
        // Ranks 3 and 1 give 1 - 3 = -2, so the rank 3 member comes first. Equal ranks return 0.
        return rightRank - leftRank;
    }

}
