package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GuildMemberInfo;
import java.util.Comparator;

final class ItemStarComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemStarComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return ((GuildMemberInfo)object2).stars - ((GuildMemberInfo)object).stars;
    }
}
