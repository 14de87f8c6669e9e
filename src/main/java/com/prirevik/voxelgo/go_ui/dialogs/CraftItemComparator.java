/*
 * Orders item kinds for the craft cost dialog. Higher rarity tier (larger RarityTier ordinal)
 * comes first, and within one tier the item with the larger required count in the recipe map comes
 * first.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;
import java.util.Map;

final class CraftItemComparator implements Comparator {

    private CraftCostDialog dialog;
    private Map counts;

    CraftItemComparator(CraftCostDialog dialog, Map recipeItemCost) {
        this.dialog = dialog;
        this.counts = recipeItemCost;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {

        LootItemKind lhsVal = (LootItemKind) lhs;
        LootItemKind rhsVal = (LootItemKind) rhs;

        RarityTier lhsRarity = ItemStats.getRarity(lhsVal);
        RarityTier rhsRarity = ItemStats.getRarity(rhsVal);

        if (lhsRarity != rhsRarity) {
            // rhs minus lhs gives descending order: ordinals 3 and 1 give 1 - 3 = -2, so lhs sorts
            // first.
            return rhsRarity.ordinal() - lhsRarity.ordinal();
        }

        // In the dialog both arguments are keys of this map. With equal rarity, counts 5 and 2
        // return -3, which puts the 5 first.
        int lhsNeeded = (Integer) counts.get(lhsVal);
        int rhsNeeded = (Integer) counts.get(rhsVal);

        return rhsNeeded - lhsNeeded;
    }
}
