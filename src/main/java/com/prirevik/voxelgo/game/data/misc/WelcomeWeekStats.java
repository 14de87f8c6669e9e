/*
 * Builds a player's welcome-week rewards from the shared WelcomeWeekRewardStats table and converts
 * them through AdNetwork.convert.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;
import java.util.Random;

public abstract class WelcomeWeekStats {
    public static final WelcomeWeekRewardStats generator = new WelcomeWeekRewardStats();

    public static List<RewardDrop> generateRewards(Player player) {
        ConditionContext ctx = new ConditionContext(player);
        // Seeded from a hash of the player id, so repeated calls for one player draw the same
        // random sequence.
        Random rand = new Random(com.prirevik.common.hashing.Hashing.hash(player.getId()));
        return AdNetwork.convert(player, generator.getTable().generate(ctx, rand), false);
    }
}
