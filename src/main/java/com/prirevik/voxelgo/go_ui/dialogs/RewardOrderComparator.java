/*
 * Orders loot kinds for the reward dialog: higher rarity tiers come first, then larger amounts
 * from the dialog's itemCounts map.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;

final class RewardOrderComparator implements Comparator<LootItemKind> {

    private EssenceRewardDialog dialog;

    RewardOrderComparator(final EssenceRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(final LootItemKind a, final LootItemKind b) {
        // Sort by rarity first
        RarityTier rarityA = ItemStats.getRarity(a);
        RarityTier rarityB = ItemStats.getRarity(b);
        // Subtracting ordinals puts the higher tier first: ordinals 1 and 3 give 3 − 1 = 2, so b
        // sorts ahead of a.
        if(rarityA != rarityB) {
            return rarityB.ordinal() - rarityA.ordinal();
        }

        // Sort by quantity second
        int quantityA = this.dialog.essenceData.itemCounts.get(a);
        int quantityB = this.dialog.essenceData.itemCounts.get(b);
        return quantityB - quantityA;
    }
}
