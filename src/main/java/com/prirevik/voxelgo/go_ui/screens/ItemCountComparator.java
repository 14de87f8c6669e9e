/*
 * Orders guild rows by details.count, highest first. Counts 3 and 7 give 7 - 3 = 4, a positive
 * result, so the row with 7 sorts ahead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemCountComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemCountComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return ((PlayerGuildRow)object2).details.count - ((PlayerGuildRow)object).details.count;
    }
}
