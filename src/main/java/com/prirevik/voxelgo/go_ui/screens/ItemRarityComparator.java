/*
 * Orders guild rows by rarity, highest first, and returns only -1, 0 or 1 rather than a
 * difference.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemRarityComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemRarityComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        // Equal rarities return 0. With rarity 1 in the first row and 3 in the second the result
        // is 1, which places the rarity-3 row first.
        if (guildMemberInfo2.rarity != guildMemberInfo.rarity) {
            if (guildMemberInfo2.rarity > guildMemberInfo.rarity) {
                return 1;
            }
            if (guildMemberInfo.rarity > guildMemberInfo2.rarity) {
                return -1;
            }
        }
        return 0;
    }
}
