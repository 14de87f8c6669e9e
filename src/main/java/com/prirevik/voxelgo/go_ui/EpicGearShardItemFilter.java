/*
 * Accepts a loot item kind only when ItemStats.getCategory reports EPIC_GEAR_SHARD, and every
 * other category falls to default and is rejected; FilterSet.epicGearShard holds the instance,
 * which ShardOrEpicShardFilter also calls.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class EpicGearShardItemFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        switch (ItemStats.getCategory(item)) {
        case EPIC_GEAR_SHARD:
            return true;
        default:
            return false;
        }
    }
}
