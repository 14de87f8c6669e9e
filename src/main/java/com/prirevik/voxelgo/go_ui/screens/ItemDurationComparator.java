package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GuildMemberInfo;
import java.util.Comparator;

final class ItemDurationComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemDurationComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        GuildMemberInfo guildMemberInfo = (GuildMemberInfo)object;
        GuildMemberInfo guildMemberInfo2 = (GuildMemberInfo)object2;
        // Descending by details.duration.
        return guildMemberInfo2.details.duration - guildMemberInfo.details.duration;
    }
}
