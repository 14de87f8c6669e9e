/*
 * Orders guild member rows by the player's value, highest first, by subtracting the left value
 * from the right value.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class MemberValueComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        PlayerGuildRow lInfo = (PlayerGuildRow)left;
        PlayerGuildRow rInfo = (PlayerGuildRow)right;
        return rInfo.player.value - lInfo.player.value;
    }
}
