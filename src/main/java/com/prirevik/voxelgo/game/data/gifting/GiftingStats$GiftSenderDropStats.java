/*
 * Drop table for gift sender rewards, read from gifting_sender_rewards.tab; GiftingStats rolls it
 * under the keys REWARD_1 and REWARD_10.
 */
package com.prirevik.voxelgo.game.data.gifting;

import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.voxelgo.game.condition.RewardPredicates;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class GiftingStats$GiftSenderDropStats extends VGODropTableStats<PriorityHolder> {
    protected GiftingStats$GiftSenderDropStats() {
        super("gifting_sender_rewards.tab", new RewardPredicates("ROOT", "REWARD_10"));
    }
}
