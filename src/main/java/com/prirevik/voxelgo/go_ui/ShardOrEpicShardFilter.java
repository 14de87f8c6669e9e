/*
 * Accepts SHARD, REEL and EPIC_GEAR_SHARD kinds by asking the shared shardOrReel and epicGearShard
 * filters in FilterSet, stopping at the first match.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ShardOrEpicShardFilter implements ValueFilter<LootItemKind> {
    @Override
    public final boolean accepts(LootItemKind item) {
        return (FilterSet.shardOrReel.accepts(item) || FilterSet.epicGearShard.accepts(item));
    }
}
