package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;

/**
 * Sort order for the choice dialog, rarest first, then by the amount in itemAmounts, descending.
 */
final class ChoiceOrderComparator implements Comparator<LootItemKind> {

    private EssenceChoiceDialog dialog;

    ChoiceOrderComparator(final EssenceChoiceDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final int compare(final LootItemKind a, final LootItemKind b) {
        // Sort by rarity first
        RarityTier rarityA = ItemStats.getRarity(a);
        RarityTier rarityB = ItemStats.getRarity(b);
        if(rarityA != rarityB) {
            // Higher ordinal sorts earlier.
            return rarityB.ordinal() - rarityA.ordinal();
        }

        // Sort by quantity second
        int quantityA = this.dialog.essenceData.itemCounts.get(a);
        // Throws on unboxing if a kind is missing from itemAmounts, as can happen with keys from
        // the alternate map.
        int quantityB = this.dialog.essenceData.itemCounts.get(b);
        return quantityB - quantityA;
    }
}
