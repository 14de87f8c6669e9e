package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GuildMemberInfo;
import java.util.Comparator;

final class ItemCountComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemCountComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Descending by details.count.
        return ((GuildMemberInfo)object2).details.count - ((GuildMemberInfo)object).details.count;
    }
}
