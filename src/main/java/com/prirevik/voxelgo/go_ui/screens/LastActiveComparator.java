/*
 * Compares guild rows on player.info.lastActive with explicit comparisons rather than subtraction,
 * so large long values never get cut down to an int.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class LastActiveComparator
implements Comparator {
    private GuildSummaryScreen screen;

    LastActiveComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        long l = guildMemberInfo.player.info.lastActive;
        long l2 = guildMemberInfo2.player.info.lastActive;
        // -1 sorts before every other value, the rest in descending order
        if (l == -1L) {
            // When both values are -1, this falls through to return 0.
            if (l2 != -1L) {
                return -1;
            }
        } else {
            if (l2 == -1L) {
                return 1;
            }
            // Neither value is -1: 500 against 300 returns -1, so the row with 500 comes earlier.
            if (l > l2) {
                return -1;
            }
            if (l < l2) {
                return 1;
            }
        }
        return 0;
    }
}
