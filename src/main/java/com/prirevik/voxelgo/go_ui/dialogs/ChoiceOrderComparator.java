package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;
import java.util.Map;

/**
 * Sort order for the choice dialog, rarest first, then by the listed amount, descending.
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

        // Sort by quantity second, read from the same map the keys were listed from
        Map<LootItemKind, Integer> amounts = this.dialog.useAlternate ? this.dialog.essenceData.nextItemCounts : this.dialog.essenceData.itemCounts;
        int quantityA = amounts.get(a);
        int quantityB = amounts.get(b);
        return quantityB - quantityA;
    }
}
