/*
 * Orders guild member rows with lastActive of -1 first, ordered among themselves by team level.
 * All other rows follow, with the largest lastActive value first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class ExpiryComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        PlayerGuildRow leftInfo = (PlayerGuildRow)left;
        PlayerGuildRow rightInfo = (PlayerGuildRow)right;
        // A lastActive value of -1 marks a row as infinite.
        boolean leftInfinite = (leftInfo.player.info.lastActive == -1L);
        boolean rightInfinite = (rightInfo.player.info.lastActive == -1L);
        if (leftInfinite && rightInfinite)
            return UnitSortOrders.byMemberTeamLevel.compare(leftInfo, rightInfo);
        if (leftInfinite)
            return -1;
        if (rightInfinite)
            return 1;
        // For example, lastActive 900 against 400 puts the 900 row first.
        if (rightInfo.player.info.lastActive > leftInfo.player.info.lastActive)
            return 1;
        if (rightInfo.player.info.lastActive < leftInfo.player.info.lastActive)
            return -1;
        return 0;
    }

}
