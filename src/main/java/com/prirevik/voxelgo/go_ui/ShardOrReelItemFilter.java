/*
 * Accepts a loot item kind whose category is REEL or SHARD, with both cases falling through to one
 * return; every other category reaches default and is rejected.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ShardOrReelItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        switch (ItemStats.getCategory(item)) {
        case REEL:
        case SHARD:
            return true;
        default:
            return false;
        }
    }
}
