/*
 * Static helpers for expeditions: the resets left today, the gold cost of a stage, the highest
 * unlocked difficulty kept in an account flag, the ticket resource for a difficulty, and the gold
 * rewards of the 15 rounds. The stored max difficulty is read back clamped between 1 and the
 * configured maximum, and setMaxDifficulty compares against that clamped value.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpeditionHelper {
    /**
     * Returns the number of resets a player has left in their daily quota.
     */
    public static int getRemainingResets(Player player, EventBonusManager eventBonus) {
        int remaining = DailyLimits.getDailyUsesLeft(player, "expedition_reset", eventBonus);
        
        // Any negative daily allowance is passed on as -1, without subtracting today's uses.
        if (remaining < 0) {
            return -1;
        }
        
        int resetsUsedToday = player.getStringCounter("expedition_reset");
        // Uses already counted today come off the allowance, floored at zero: 3 left and 1 used
        // gives 2, while 1 left and 2 used gives 0.
        return Math.max(0, remaining - resetsUsedToday);
    }
    
    public static int getExpeditionCost(int stage, int difficulty) {
        // Rounded up, e.g. stage 3 with a multiplier of 1.5 costs 5 gold.
        return (int)Math.ceil(stage * ExpeditionStats.getGoldMultiplier(difficulty));
    }
    
    public static int getMaxDifficulty(Player player) {
        int max = player.getAccountFlagValue(AccountFlag.EXPEDITION_MAX_DIFFICULTY);
        // A flag value of zero or below reads as difficulty 1.
        if (max <= 0) {
            return 1;
        } else {
            return Math.min(max, ExpeditionStats.getMaxDifficulty());
        }
    }
    
    /**
     * Sets the max expedition difficulty to the new value ONLY IF the new value is
     * greater than the current max.
     */
    public static void setMaxDifficulty(Player player, int newMax) {
        int currentMax = getMaxDifficulty(player);
        if (currentMax < newMax) {
            player.setAccountFlagValue(AccountFlag.EXPEDITION_MAX_DIFFICULTY, newMax);
        }
    }
    
    public static ResourceType getTicketForDifficulty(int difficulty) {
        if (difficulty == 1) {
            return ResourceType.RAID_NORMAL_CRUSADE_TICKET;
        } else if (difficulty == 2) {
            return ResourceType.RAID_HARD_CRUSADE_TICKET;
        } else if (difficulty == 3) {
            return ResourceType.RAID_BLOCKBUSTER_CRUSADE_TICKET;
        } else {
            // Any difficulty other than 1, 2 or 3 maps to DEFAULT.
            return ResourceType.DEFAULT;
        }
    }

    /** Builds the gold reward of each of the 15 expedition rounds, raised by the player's VIP gold bonus */
    public static List<NodeReward> buildExpeditionRewards(Player player) {
        List<NodeReward> nodeRewards = new ArrayList<>(15);
        for (int x = 0; x < 15; x++) {
            NodeReward info = new NodeReward();
            int round = x;
            int gold = ExpeditionStats.getNodeGold(round, player.getLevel());
            RewardDrop dropInfo = new RewardDrop();
            dropInfo.resourceType = ResourceType.GOLD;
            dropInfo.quantity = gold;
            // Overwrites the plain gold set above with gold scaled by the VIP bonus percent and
            // truncated, e.g. a 20 percent bonus on 1000 gold gives 1200.
            dropInfo.quantity = (int)((1.0f + VIPStats.getValue(player.getVipLevel(), BonusType.EXPEDITION_GOLD_BONUS) / 100.0f) * gold);
            info.rewardDrops.add(dropInfo);
            nodeRewards.add(info);
        }
        return nodeRewards;
    }
}
