/*
 * Accepts a loot item kind when ItemStats.getCategory reports either MISC or TRASH, reading the
 * category once before both comparisons; every other category is rejected.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class MiscItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        ItemCategory category = ItemStats.getCategory(item);
        return (category == ItemCategory.MISC || category == ItemCategory.TRASH);
    }
}
