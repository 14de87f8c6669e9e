/*
 * Orders guild member rows by team level, highest first. Equal levels return 0, and the sort keeps
 * their existing order.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class MemberTeamLevelComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        PlayerGuildRow lInfo = (PlayerGuildRow)left;
        PlayerGuildRow rInfo = (PlayerGuildRow)right;
        return rInfo.player.info.teamLevel - lInfo.player.info.teamLevel;
    }
}
