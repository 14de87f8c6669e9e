package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Comparator;

/**
 * Groups owned items first or last under OWNED and NOT_OWNED, then orders by the display name of
 * the skin's unit, and by compareOrdinal within one unit.
 */
final class RarityComparator implements Comparator {
    private CollectionsScreen screen;
    private FilterMode mode;

    RarityComparator(CollectionsScreen screen, FilterMode mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LootItemKind i1 = (LootItemKind) o1;
        LootItemKind i2 = (LootItemKind) o2;
        boolean i1Owned = this.screen.player.getItemCount(i1) > 0;
        boolean i2Owned = this.screen.player.getItemCount(i2) > 0;

        int result = 1;
        // Ownership only decides when exactly one of the pair is owned; otherwise the unit
        // ordering below applies.
        if ((this.mode == FilterMode.OWNED || this.mode == FilterMode.NOT_OWNED)
                && i1Owned != i2Owned) {
            if (i1Owned) result = this.mode == FilterMode.OWNED ? -1 : 1;
            else result = this.mode == FilterMode.OWNED ? 1 : -1;
            return result;
        }

        UnitType u1 = ItemStats.getSkinUnit(i1);
        UnitType u2 = ItemStats.getSkinUnit(i2);
        // Units compared by reference, so equal units skip the name lookup and keep compareOrdinal
        // ordering.
        if (u1 == u2) {
            result = i1.compareOrdinal(i2);
        } else {
            String n1 = DisplayStringUtil.unitName(u1);
            String n2 = DisplayStringUtil.unitName(u2);
            // Different units with the same display name compare as equal.
            result = n1.compareTo(n2);
        }
        return result;
    }
}
