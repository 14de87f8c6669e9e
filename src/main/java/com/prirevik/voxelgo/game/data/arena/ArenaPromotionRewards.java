/*
 * Points the promotion reward parser at ArenaStats.battlePromotionRewards. Every reset replaces
 * that static with a new EnumMap, which leaves existing references on the old data.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;

final class ArenaPromotionRewards extends ArenaPromotionRewardBase {

    @Override
    protected final void resetTable() {
        ArenaStats.battlePromotionRewards = new EnumMap<>(ArenaTier.class);
    }

    @Override
    protected final Map<ArenaTier, Map<Integer, ArenaRewardTable>> getTable() {
        return ArenaStats.battlePromotionRewards;
    }

    protected ArenaPromotionRewards() {
        super("arenapromotionrewards.tab");
    }
}
