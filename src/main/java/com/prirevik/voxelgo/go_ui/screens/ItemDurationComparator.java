/*
 * Orders guild rows by details.duration, largest first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemDurationComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemDurationComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        // Second minus first: durations 10 and 25 give 15, a positive result, so the row with 25
        // comes earlier.
        return guildMemberInfo2.details.duration - guildMemberInfo.details.duration;
    }
}
