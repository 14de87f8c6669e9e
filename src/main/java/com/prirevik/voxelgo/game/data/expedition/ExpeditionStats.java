/*
 * A static facade over the expedition data tables. The node, difficulty, regen, chest drop and
 * constant stats are all built when the class loads and are listed by getAllStats, and the getters
 * combine them. Chest and raid rolls build an ExpeditionContext, generate drops from the shared
 * chest table while holding its lock, convert the drops through AdNetwork, and then scale
 * expedition tokens by the VIP bonus. Chest rolls also add VIP crusade tickets and clamp them to
 * the player's resource cap. Regen multiplies a per-difficulty factor by a per-level base value.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ExpeditionStats {
   /**
    * Starts as the built-in defaults, and the constants loader swaps it out. Read it through this
    * field instead of keeping the instance, or later loads are missed.
    */
   static ExpeditionStats$Constants constants = new ExpeditionStats$Constants();
   private static final VGOConstantStats<ExpeditionStats$Constants> constantStats = new ExpeditionConstantsLoader("expedition_constants.tab", ExpeditionStats$Constants.class);
   private static final ExpeditionStats$NodeStats nodeStats = new ExpeditionStats$NodeStats();
   private static ExpeditionStats$DifficultyStats difficultyStats = new ExpeditionStats$DifficultyStats();
   private static ExpeditionChestDropStats chestDropStats = new ExpeditionChestDropStats();
   private static ExpeditionStats$RegenStats regenStats = new ExpeditionStats$RegenStats();
   /**
    * getAllStats exposes exactly these five tables, so a new table must be added here to be
    * included.
    */
   private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(nodeStats, difficultyStats, chestDropStats, regenStats, constantStats);
   /**
    * Ticket types that rollChestRewards tops up with the VIP crusade bonus and clamps to the cap.
    */
   public static Set<ResourceType> crusadeTicketItems = EnumSet.of(ResourceType.RAID_BLOCKBUSTER_CRUSADE_TICKET, ResourceType.RAID_HARD_CRUSADE_TICKET, ResourceType.RAID_NORMAL_CRUSADE_TICKET);

   public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
      return allStats;
   }

   /**
    * An out-of-range index falls back to DEFAULT. An in-range node whose row had no ENVIRONMENT
    * value returns null.
    */
   public static BattleMapType getEnvironment(int location) {
      if(location >= 0 && location < nodeStats.environments.length) {
         return nodeStats.environments[location];
      } else {
         return BattleMapType.DEFAULT;
      }
   }

   /**
    * round must be a loaded node index. Each Expression is shared and changed by setVariable, so
    * the lock stops another thread from rebinding L between set and evaluate. The int cast
    * truncates, so 152.9 becomes 152.
    */
   public static int getNodeGold(int round, int playerLevel) {
      // The gold formula is evaluated with the player's level bound to L.
      synchronized(nodeStats.goldAmounts[round]) {
         nodeStats.goldAmounts[round].setVariable("L", playerLevel);
         return (int)nodeStats.goldAmounts[round].evaluate();
      }
   }

   public static List<RewardDrop> rollChestRewards(Player player, Random rand, int difficulty, int round, EventBonusManager eventMan) {
      ExpeditionContext ctx = new ExpeditionContext(player, round, difficulty);
      List drops;
      // Generation is serialized on the chest stats object, which is the same lock rollRaidRewards
      // takes.
      synchronized(chestDropStats) {
         drops = chestDropStats.getTable().generate(ctx, rand);
      }

      // The VIP value is a percentage. A value of 25 gives 1.25, so 40 tokens become 50, and 7
      // tokens become 8 because the 8.75 is truncated.
      float tokenBonus = VIPStats.getValue(player.getVipLevel(), BonusType.EXPEDITION_TOKEN_BONUS) / 100.0F + 1.0F;
      // Conversion happens before the bonuses, so the token and ticket adjustments apply to the
      // converted list.
      List drop = AdNetwork.convert(player, drops, false, BattleMode.EXPEDITION, eventMan);
      if(tokenBonus > 1.0F) {
         Iterator tokenIt = drop.iterator();

         while(tokenIt.hasNext()) {
            RewardDrop tokenDrop = (RewardDrop)tokenIt.next();
            if(tokenDrop.resourceType == ResourceType.EXPEDITION_TOKENS) {
               tokenDrop.quantity = (int)(tokenDrop.quantity * tokenBonus);
            }
         }
      }

      // This bonus is added to every crusade ticket drop before the cap clamp.
      int crusadeBonus = VIPStats.getValue(player.getVipLevel(), BonusType.BONUS_RAID_CRUSADE_TICKETS);

      Iterator ticketIt = drop.iterator();

      while(ticketIt.hasNext()) {
         RewardDrop reward = (RewardDrop)ticketIt.next();
         if(crusadeTicketItems.contains(reward.resourceType)) {
            reward.quantity += crusadeBonus;
            // Clamp the ticket drop so the player's total stays within the cap.
            long cap = ResourceHelper.getResourceCap(reward.resourceType, player);
            // For example, with a cap of 20, a player holding 18, and a drop of 1 plus a bonus of
            // 2, the total of 21 exceeds 20, so the quantity becomes 2.
            if(player.getResource(reward.resourceType) + reward.quantity > cap) {
               // The headroom is a long; anything above int range saturates to Integer.MAX_VALUE.
               // If the player is already over the cap, the result is zero.
               reward.quantity = cap - player.getResource(reward.resourceType) > 2147483647L?Integer.MAX_VALUE:(int)Math.max(0L, cap - player.getResource(reward.resourceType));
            }
         }
      }

      return drop;
   }

   /**
    * extraLevels has the highest difficulty id plus one slots, so this returns the highest
    * difficulty id in the table.
    */
   public static int getMaxDifficulty() {
      return difficultyStats.extraLevels.length - 1;
   }

   /**
    * The difficulty is not range checked and must be between 0 and getMaxDifficulty.
    */
   public static float getGoldMultiplier(int difficulty) {
      return difficultyStats.goldMultipliers[difficulty];
   }

   /**
    * The same range rule applies as for getGoldMultiplier.
    */
   public static int getExtraLevels(int difficulty) {
      return difficultyStats.extraLevels[difficulty];
   }

   /**
    * Levels past the last regen row use that row, so with rows 0 to 50, level 60 reads row 50. The
    * difficulty multiplier then scales it, so 1.5 times 4.0 gives 6.0.
    */
   public static float getHpRegen(int difficulty, int level) {
      int maxRegen = level >= regenStats.hpRegen.length?regenStats.hpRegen.length - 1:level;
      return difficultyStats.hpRegenMultipliers[difficulty] * regenStats.hpRegen[maxRegen];
   }

   /**
    * Energy is clamped in the same way as getHpRegen.
    */
   public static float getEnergyRegen(int difficulty, int level) {
      int maxRegen = level >= regenStats.energyRegen.length?regenStats.energyRegen.length - 1:level;
      return difficultyStats.energyRegenMultipliers[difficulty] * regenStats.energyRegen[maxRegen];
   }

   /**
    * Difficulties 1, 2 and 3 map to normal, hard and blockbuster, so hard with a VIP bonus of 1
    * gives 2 + 1 = 3. Any other difficulty returns 0 without the bonus.
    */
   public static int getTicketCount(Player player, int difficulty) {
      int tickets = 0;
      int bonusTickets = VIPStats.getValue(player.getVipLevel(), BonusType.BONUS_RAID_CRUSADE_TICKETS);
      switch(difficulty) {
      case 1:
         tickets = constants.NUM_TICKETS_NORMAL_VICTORY + bonusTickets;
         break;
      case 2:
         tickets = constants.NUM_TICKETS_HARD_VICTORY + bonusTickets;
         break;
      case 3:
         tickets = constants.NUM_TICKETS_BLOCKBUSTER_VICTORY + bonusTickets;
      }

      return tickets;
   }

   /**
    * Any resource type that is not a crusade ticket yields 0.
    */
   public static int getTicketCap(ResourceType ticketItem) {
      switch(ticketItem) {
      case RAID_BLOCKBUSTER_CRUSADE_TICKET:
         return constants.RAID_BLOCKBUSTER_TICKET_CAP;
      case RAID_HARD_CRUSADE_TICKET:
         return constants.RAID_HARD_TICKET_CAP;
      case RAID_NORMAL_CRUSADE_TICKET:
         return constants.RAID_NORMAL_TICKET_CAP;
      default:
         return 0;
      }
   }

   /**
    * Any difficulty other than 1, 2 or 3 returns -1.
    */
   public static int getRaidCost(int difficulty) {
      switch(difficulty) {
      case 1:
         return constants.RAID_NORMAL_COST;
      case 2:
         return constants.RAID_HARD_COST;
      case 3:
         return constants.RAID_BLOCKBUSTER_COST;
      default:
         return -1;
      }
   }

   /**
    * Works like rollChestRewards, but it uses the shared random and applies only the token bonus.
    * Crusade tickets here get neither the VIP bonus nor the cap clamp.
    */
   public static List<RewardDrop> rollRaidRewards(Player player, int difficulty, int round, EventBonusManager eventMan) {
      ExpeditionContext ctx = new ExpeditionContext(player, round, difficulty);
      List drops;
      synchronized(chestDropStats) {
         drops = chestDropStats.getTable().generate(ctx, RandomUtil.getSharedRandom());
      }

      List windfall = AdNetwork.convert(player, drops, false, BattleMode.EXPEDITION, eventMan);
      float tokenBonus = VIPStats.getValue(player.getVipLevel(), BonusType.EXPEDITION_TOKEN_BONUS) / 100.0F + 1.0F;
      if(tokenBonus > 1.0F) {
         Iterator dropIt = windfall.iterator();

         while(dropIt.hasNext()) {
            RewardDrop drop = (RewardDrop)dropIt.next();
            if(drop.resourceType == ResourceType.EXPEDITION_TOKENS) {
               drop.quantity = (int)(drop.quantity * tokenBonus);
            }
         }
      }

      return windfall;
   }
}
