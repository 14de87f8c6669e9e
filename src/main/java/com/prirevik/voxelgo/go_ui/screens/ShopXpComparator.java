package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ShopXpComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ShopXpComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        // Each shop XP value is truncated to int before subtracting, so large values wrap, then the result
        // is descending.
        return (int)guildMemberInfo2.shopXp - (int)guildMemberInfo.shopXp;
    }
}
