package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemPowerComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemPowerComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        PlayerGuildRow guildMemberInfo = (PlayerGuildRow)object;
        PlayerGuildRow guildMemberInfo2 = (PlayerGuildRow)object2;
        // Descending by lineup power, as computed by the screen for each member.
        return GuildSummaryScreen.getPower(this.screen, guildMemberInfo2.details.state.lineup) - GuildSummaryScreen.getPower(this.screen, guildMemberInfo.details.state.lineup);
    }
}
