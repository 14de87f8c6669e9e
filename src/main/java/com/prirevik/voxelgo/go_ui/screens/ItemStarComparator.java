/*
 * Orders guild rows by star count, highest first. Stars 2 and 5 give 5 - 2 = 3, so the five-star
 * row sorts ahead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemStarComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemStarComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return ((PlayerGuildRow)object2).stars - ((PlayerGuildRow)object).stars;
    }
}
