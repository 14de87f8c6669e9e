/*
 * Compares two guild rows first on the locked flag, then on lockOrder, and applies the same
 * descending lockOrder rule inside both groups.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemLockedComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemLockedComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        boolean bl = guildMemberInfo.locked;
        boolean bl2 = guildMemberInfo2.locked;
        // locked entries come first; ties fall back to the descending lock order
        if (bl && bl2) {
            return guildMemberInfo2.lockOrder - guildMemberInfo.lockOrder;
        }
        // When exactly one row is locked, the locked row wins whatever the two lockOrder values
        // are.
        if (bl) {
            return -1;
        }
        if (bl2) {
            return 1;
        }
        // Both rows unlocked: lockOrder 2 and 5 give 5 - 2 = 3, so the row with 5 leads.
        return guildMemberInfo2.lockOrder - guildMemberInfo.lockOrder;
    }
}
