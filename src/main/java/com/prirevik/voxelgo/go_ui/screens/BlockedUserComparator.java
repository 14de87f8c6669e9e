/*
 * Orders blocked player rows by the value getTimerForLong returns for each user id, larger values
 * first, because right's value is subtracted from left's.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.Comparator;

final class BlockedUserComparator implements Comparator<PlayerRow> {
    @Override
    public final int compare(PlayerRow left, PlayerRow right) {
        return SupportUtils.game.getUser().getTimerForLong(right.info.userId) - SupportUtils.game.getUser().getTimerForLong(left.info.userId);
    }
}
