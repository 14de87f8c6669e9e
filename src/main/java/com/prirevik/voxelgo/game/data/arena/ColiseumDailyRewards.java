/*
 * Points the daily reward parser at ArenaStats.coliseumRewardTiers. Each reset assigns a new
 * EnumMap, so any caller still holding the previous map sees stale data.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;
import java.util.NavigableMap;

final class ColiseumDailyRewards extends ArenaDailyRewardBase {

    @Override
    protected final void resetTable() {
        ArenaStats.coliseumRewardTiers = new EnumMap<>(ArenaTier.class);
    }

    @Override
    protected final Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> getTable() {
        return ArenaStats.coliseumRewardTiers;
    }

    protected ColiseumDailyRewards() {
        super("coliseumdailyrewards.tab");
    }
}
