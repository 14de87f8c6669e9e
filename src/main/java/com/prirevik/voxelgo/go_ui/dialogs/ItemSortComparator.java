/*
 * Orders item kinds for UnitRewardDialog the same way the craft cost dialog does: higher rarity
 * ordinal first, then the larger count from the given map.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;
import java.util.Map;

final class ItemSortComparator implements Comparator {

    private UnitRewardDialog dialog;
    private Map counts;

    ItemSortComparator(UnitRewardDialog dialog, Map itemMap) {
        this.dialog = dialog;
        this.counts = itemMap;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {

        LootItemKind lhsVal = (LootItemKind) lhs;
        LootItemKind rhsVal = (LootItemKind) rhs;

        RarityTier lhsRarity = ItemStats.getRarity(lhsVal);
        RarityTier rhsRarity = ItemStats.getRarity(rhsVal);

        if (lhsRarity != rhsRarity) {
            // Descending by rarity: lhs ordinal 2 and rhs ordinal 4 give 4 - 2 = 2, so rhs sorts
            // first.
            return rhsRarity.ordinal() - lhsRarity.ordinal();
        }

        int lhsNeeded = (Integer) counts.get(lhsVal);
        int rhsNeeded = (Integer) counts.get(rhsVal);

        // Ties on rarity put the larger count first; buildItemTable only passes keys of this map.
        return rhsNeeded - lhsNeeded;
    }
}
