/*
 * Accepts every loot item kind except those in seven excluded categories: HIDDEN, the two portrait
 * categories, HERO_SKIN, STAMP, HERO and RESOURCE. Because it lists exclusions, any category not
 * named here passes.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class NonExcludedItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        ItemCategory category = ItemStats.getCategory(item);
        return ((category != ItemCategory.HIDDEN)
                && (category != ItemCategory.PORTRAIT_BORDER)
                && (category != ItemCategory.PORTRAIT_COLOR)
                && (category != ItemCategory.HERO_SKIN)
                && (category != ItemCategory.STAMP)
                && (category != ItemCategory.HERO)
                && (category != ItemCategory.RESOURCE));
    }
}
