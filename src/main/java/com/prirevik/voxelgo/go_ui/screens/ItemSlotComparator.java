/*
 * Orders guild rows by slot, highest first. Slots 1 and 4 give 4 - 1 = 3, so the slot-4 row leads.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ItemSlotComparator
implements Comparator {
    private GuildSummaryScreen screen;

    ItemSlotComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return ((PlayerGuildRow)object2).slot - ((PlayerGuildRow)object).slot;
    }
}
