/*
 * Points the promotion reward parser at ArenaStats.coliseumPromotionRewards. A reset swaps in a
 * new EnumMap, so references taken earlier keep pointing at the old one.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;

final class ColiseumPromotionRewards extends ArenaPromotionRewardBase {

    @Override
    protected final void resetTable() {
        ArenaStats.coliseumPromotionRewards = new EnumMap<>(ArenaTier.class);
    }

    @Override
    protected final Map<ArenaTier, Map<Integer, ArenaRewardTable>> getTable() {
        return ArenaStats.coliseumPromotionRewards;
    }

    protected ColiseumPromotionRewards() {
        super("coliseumpromotionrewards.tab");
    }
}
