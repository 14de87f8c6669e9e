/*
 * Accepts a loot item kind only when ItemStats.getCategory reports REEL; every other category is
 * rejected.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ReelItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        return (ItemStats.getCategory(item) == ItemCategory.REEL);
    }
}
