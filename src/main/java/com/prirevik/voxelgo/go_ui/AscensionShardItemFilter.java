/*
 * Accepts a loot item kind only when ItemStats.getCategory reports ASCENSION_SHARD;
 * FilterSet.ascensionShard holds the one shared instance.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class AscensionShardItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        return (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD);
    }
}
