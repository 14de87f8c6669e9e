/*
 * Points the daily reward parser at ArenaStats.battleRewardTiers. Each reset assigns a new
 * EnumMap, so code holding the old map keeps the old data.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;
import java.util.NavigableMap;

final class ArenaDailyRewards extends ArenaDailyRewardBase {

    @Override
    protected final void resetTable() {
        ArenaStats.battleRewardTiers = new EnumMap<>(ArenaTier.class);
    }

    @Override
    protected final Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> getTable() {
        return ArenaStats.battleRewardTiers;
    }

    protected ArenaDailyRewards() {
        super("arenadailyrewards.tab");
    }
}
