/*
 * Rolls a set of reward drops from item lists that subclasses supply, caches them, and can later
 * turn those drops into scored grants. roll draws primary items first, then secondary items capped
 * by the primary slots left over, then the subclass's bonus rewards, and merges the three into one
 * list that getRewards hands out until reset clears it. Each item's count comes from a loot
 * expression evaluated with the subclass's random source and scaled by its drop chance. Items over
 * a cap are zeroed at random rather than removed. applyRewardBonuses scores dropped primary items
 * and any weighted entries with memory expressions and passes each score to the subclass grant
 * hooks.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.MiscItemType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import org.pelritra.math.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import org.apache.commons.logging.Log;

public abstract class BaseLootGenerator {
   private static final Log log = Logs.forCaller();
   /**
    * Per-reward weights read only by the second pass of applyRewardBonuses; nothing in this class
    * fills it, and reset sets it back to null.
    */
   protected Map<RewardDrop, Float> weights;
   /**
    * True once roll has filled the reward collections; getRewards and applyRewardBonuses roll
    * lazily on it, and only reset clears it.
    */
   private boolean loaded;
   private Collection<RewardDrop> primaryRewards;
   private Collection<RewardDrop> secondaryRewards;
   private Collection<RewardDrop> bonusRewards;
   /**
    * Primary, secondary and bonus rewards merged in that order; getRewards returns this same
    * instance to every caller until reset.
    */
   private List<RewardDrop> mergedRewards;

   // Drop limit minus the primary rewards that actually dropped
   private int getRemainingSecondarySlots() {
      int remainingSlots = this.getMaxPrimaryDrops();
      if (this.primaryRewards != null) {
         int quantity = 0;

         RewardDrop reward;
         // Counts reward entries with a positive quantity, not their summed quantities, so an
         // entry zeroed by cap trimming does not use a slot.
         for(Iterator rewardIterator = this.primaryRewards.iterator(); rewardIterator.hasNext(); quantity = reward.quantity > 0 ? quantity + 1 : quantity) {
            reward = (RewardDrop)rewardIterator.next();
         }

         // Example: a limit of 3 with entries X quantity 5 and Y quantity 0 counts 1 and leaves 2;
         // the max keeps the result from going below 0.
         remainingSlots = Math.max(0, remainingSlots - quantity);
      }

      return remainingSlots;
   }

   /**
    * Draws through getRandom, so cap trimming uses the same random source as the quantity rolls.
    */
   private LootItemKind pickRandomItem(List<LootItemKind> itemList) {
      return RandomUtil.pickFromList(this.getRandom(), itemList);
   }

   /**
    * Rolls on the first call and returns the cached list afterwards, so repeated calls give the
    * same drops until reset.
    */
   public final List<RewardDrop> getRewards() {
      if (!this.loaded) {
         this.roll();
      }

      return this.mergedRewards;
   }

   public void applyRewardBonuses() {
      if (!this.loaded) {
         this.roll();
      }

      float score;
      // shouldApplyBonuses gates only this primary pass; the weights pass below still runs when it
      // returns false.
      if (this.shouldApplyBonuses() && this.primaryRewards != null) {
         Iterator primaryIterator = this.primaryRewards.iterator();

         primaryLoop:
         while(true) {
            RewardDrop reward;
            LootItemKind item;
            int quantity;
            do {
               do {
                  if (!primaryIterator.hasNext()) {
                     break primaryLoop;
                  }

                  reward = (RewardDrop)primaryIterator.next();
               } while(!AdNetwork.isItem(reward));

               // Rewards that AdNetwork.isItem rejects and items that isLootAllowed rejects are
               // skipped; entries zeroed by a cap still reach here and score with B as 0.
               item = reward.itemType;
            } while(!this.isLootAllowed(item));

            quantity = reward.quantity;
            MiscItemType type = LootStats.getPrimaryLootType(item);
            // The memory expression is chosen by the item's primary loot type; each variable is
            // set only when the expression names it, with A the item level, B the dropped quantity
            // and P fixed at 1.
            Expression expr = new Expression(LootStats.getMemoryFunction(type));
            if (expr.variableNames().contains("A")) {
               expr.setVariable("A", (double)this.getItemLevel(item));
            }

            if (expr.variableNames().contains("B")) {
               expr.setVariable("B", (double)quantity);
            }

            if (expr.variableNames().contains("P")) {
               expr.setVariable("P", 1.0);
            }

            expr.setRandom(this.getRandom());
            score = (float)expr.evaluate();
            // The double result is narrowed to float and passed as the amount; it is not rounded
            // to an integer.
            this.grantItem(item, score);
         }
      }

      // This pass runs only when a subclass has set weights, and the method returns once its
      // entries run out.
      if (this.weights != null) {
         Iterator weightIterator = this.weights.entrySet().iterator();

         while(true) {
            Entry entry;
            RewardDrop reward;
            do {
               if (!weightIterator.hasNext()) {
                  return;
               }

               entry = (Entry)weightIterator.next();
               reward = (RewardDrop)entry.getKey();
            } while(!AdNetwork.isItem(reward));

            LootItemKind item = reward.itemType;
            int quantity = reward.quantity;
            float weight = ((Float)entry.getValue()).floatValue();
            // Every weighted entry uses the SYMMETRIC memory function, with M the item's rarity, C
            // its weight and R the reward quantity.
            Expression expr = new Expression(LootStats.getMemoryFunction(MiscItemType.SYMMETRIC));
            if (expr.variableNames().contains("M")) {
               expr.setVariable("M", (double)this.getItemRarity(item));
            }

            if (expr.variableNames().contains("C")) {
               expr.setVariable("C", (double)weight);
            }

            if (expr.variableNames().contains("R")) {
               expr.setVariable("R", (double)quantity);
            }

            expr.setRandom(this.getRandom());
            score = (float)expr.evaluate();
            this.grantSecondaryItem(item, score);
         }
      }
   }

   /**
    * The default of 0 means no cap: rollPrimary keeps every drop, and rollSecondary, which then
    * sees 0 remaining slots and no primary limit, keeps every drop too.
    */
   protected int getMaxPrimaryDrops() {
      return 0;
   }

   /**
    * Clears every cached collection and the weights, so the next getRewards or applyRewardBonuses
    * call rolls fresh drops.
    */
   public void reset() {
      this.primaryRewards = null;
      this.secondaryRewards = null;
      this.bonusRewards = null;
      this.weights = null;
      this.mergedRewards = null;
      this.loaded = false;
   }

   private void roll() {
      // Primary must be rolled first because rollSecondary reads primaryRewards through
      // getRemainingSecondarySlots to size its cap.
      this.primaryRewards = this.rollPrimary();
      this.secondaryRewards = this.rollSecondary();
      this.bonusRewards = this.getBonusRewards();
      int totalRewards = 0;
      if (this.primaryRewards != null) {
         totalRewards += this.primaryRewards.size();
      }

      if (this.secondaryRewards != null) {
         totalRewards += this.secondaryRewards.size();
      }

      if (this.bonusRewards != null) {
         totalRewards += this.bonusRewards.size();
      }

      // Initial capacity is the sum of the three collection sizes; a null collection counts as
      // empty and is skipped in the merges below.
      this.mergedRewards = new ArrayList(totalRewards);
      if (this.primaryRewards != null) {
         AdNetwork.mergeRewards(this.mergedRewards, this.primaryRewards);
      }

      if (this.secondaryRewards != null) {
         AdNetwork.mergeRewards(this.mergedRewards, this.secondaryRewards);
      }

      if (this.bonusRewards != null) {
         AdNetwork.mergeRewards(this.mergedRewards, this.bonusRewards);
      }

      this.loaded = true;
   }

   private Collection<RewardDrop> rollPrimary() {
      // getPrimaryItems must not return null, since it is iterated without a check; rollSecondary,
      // by contrast, returns null for a null list.
      Collection<LootItemKind> items = this.getPrimaryItems();
      Random random = this.getRandom();
      // Keyed by item in insertion order, so repeats of one item add into a single reward and the
      // returned values keep first-seen order.
      Map<LootItemKind, RewardDrop> itemMap = new LinkedHashMap();
      int maxDrops = this.getMaxPrimaryDrops();
      // Records items that dropped with a positive quantity; it exists only when a cap is set, and
      // the trimming below works from it.
      Set<LootItemKind> drops = null;
      if (maxDrops > 0) {
         drops = new HashSet();
      }

      Iterator itemIterator = items.iterator();

      while(true) {
         LootItemKind itemTypeRaw;
         do {
            if (!itemIterator.hasNext()) {
               // Over the cap, the dropped items are sorted into natural order so the picks depend
               // only on the random source, not on the set's iteration order; each pick has its
               // quantity set to 0 but stays in the map. Example: a cap of 2 with X, Y and Z
               // dropped zeroes one of them.
               if (drops != null && drops.size() > maxDrops) {
                  List<LootItemKind> dropList = new ArrayList(drops);
                  Collections.sort(dropList);

                  while(dropList.size() > maxDrops) {
                     LootItemKind dropped = this.pickRandomItem(dropList);
                     ((RewardDrop)itemMap.get(dropped)).quantity = 0;
                     dropList.remove(dropped);
                  }
               }

               return itemMap.values();
            }

            itemTypeRaw = (LootItemKind)itemIterator.next();
            // A null item, or a null returned by mapPrimaryItem, logs a warning with a stack trace
            // and is skipped; LootItemKind.NONE is skipped with no warning and no entry.
            if (itemTypeRaw == null) {
               log.warn("Null ItemType found in primary loot!", new Throwable());
            } else if ((itemTypeRaw = this.mapPrimaryItem(itemTypeRaw)) == null) {
               log.warn("Null ItemType found in primary loot!", new Throwable());
            }
         } while(itemTypeRaw == null);

         if (itemTypeRaw != LootItemKind.NONE) {
            int baseQuantity = this.rollPrimaryCount(itemTypeRaw);
            float magicFind = this.getDropChance(itemTypeRaw);
            float magicFindQuantity = random.nextFloat();
            // The drop chance only scales up: base 3 with chance 1.5 gives 4 after truncation,
            // while any chance of 1 or below leaves 3.
            int finalQuantity = (int)((float)baseQuantity * Math.max(1.0F, magicFind));
            RewardDrop reward;
            if (itemMap.containsKey(itemTypeRaw)) {
               reward = (RewardDrop)itemMap.get(itemTypeRaw);
               reward.quantity += finalQuantity;
            } else {
               reward = new RewardDrop();
               reward.itemType = itemTypeRaw;
               reward.quantity = finalQuantity;
               itemMap.put(itemTypeRaw, reward);
               // Only when a stone item is first added and its unit's hero is available, a reward
               // of the shard type from UnitStats.getShardCost is created or, if present,
               // increased by the same quantity; later additions of that stone leave the shard
               // alone.
               if (ItemStats.getCategory(itemTypeRaw) == ItemCategory.STONE) {
                  UnitType type = ItemStats.getUnitForItem(itemTypeRaw);
                  if (ContentHelper.getContentStats().isHeroAvailable(type)) {
                     LootItemKind shardType = UnitStats.getShardCost(type);

                     if (itemMap.containsKey(shardType)) {
                        RewardDrop reward2 = (RewardDrop)itemMap.get(shardType);
                        reward2.quantity += finalQuantity;
                     } else {
                        // The shard entry comes from AdNetwork.copy of the stone reward and is
                        // retyped; it is never added to drops, so cap trimming cannot zero it.
                        RewardDrop reward2 = (RewardDrop)AdNetwork.copy(reward);
                        reward2.itemType = shardType;
                        itemMap.put(reward2.itemType, reward2);
                     }
                  }
               }
            }

            if (drops != null && finalQuantity > 0) {
               drops.add(itemTypeRaw);
            }
         }
      }
   }

   private Collection<RewardDrop> rollSecondary() {
      Collection<LootItemKind> items = this.getSecondaryItems();
      if (items == null) {
         return null;
      } else {
         Random random = this.getRandom();
         Map<LootItemKind, RewardDrop> itemMap = new LinkedHashMap();
         // This cap is the primary limit minus the primary items that actually dropped. When the
         // primary limit is 0, secondary drops are unlimited.
         int maxDrops = this.getRemainingSecondarySlots();
         Set<LootItemKind> drops = null;
         // With a positive primary limit the set exists even when no slots remain, so every
         // secondary drop is then zeroed; example: a limit of 3 with 3 primaries dropped leaves 0
         // slots.
         if (maxDrops > 0 || this.getMaxPrimaryDrops() > 0) {
            drops = new HashSet();
         }

         Iterator itemIterator = items.iterator();

         while(true) {
            LootItemKind itemTypeRaw;
            do {
               if (!itemIterator.hasNext()) {
                  // Trimmed the same way as the primary cap, but against the remaining slots.
                  if (drops != null && drops.size() > maxDrops) {
                     List<LootItemKind> dropList = new ArrayList(drops);
                     Collections.sort(dropList);

                     while(dropList.size() > maxDrops) {
                        LootItemKind dropped = this.pickRandomItem(dropList);
                        ((RewardDrop)itemMap.get(dropped)).quantity = 0;
                        dropList.remove(dropped);
                     }
                  }

                  return itemMap.values();
               }

               itemTypeRaw = (LootItemKind)itemIterator.next();
               if (itemTypeRaw == null) {
                  log.warn("Null ItemType found in secondary loot!", new Throwable());
               } else if ((itemTypeRaw = this.mapSecondaryItem(itemTypeRaw)) == null) {
                  log.warn("Null ItemType found in secondary loot!", new Throwable());
               }
            } while(itemTypeRaw == null);

            if (itemTypeRaw != LootItemKind.NONE) {
               int baseQuantity = this.rollSecondaryCount(itemTypeRaw);
               float magicFind = this.getDropChance(itemTypeRaw);
               float magicFindQuantity = random.nextFloat();
               int finalQuantity = (int)((float)baseQuantity * Math.max(1.0F, magicFind));
               RewardDrop reward;
               if (itemMap.containsKey(itemTypeRaw)) {
                  reward = (RewardDrop)itemMap.get(itemTypeRaw);
                  reward.quantity += finalQuantity;
               } else {
                  reward = new RewardDrop();
                  reward.itemType = itemTypeRaw;
                  reward.quantity = finalQuantity;
                  itemMap.put(itemTypeRaw, reward);
               }

               if (drops != null && finalQuantity > 0) {
                  drops.add(itemTypeRaw);
               }
            }
         }
      }
   }

   /**
    * Evaluates the loot expression for the item's primary loot type up to getPrimaryRolls times
    * and stops at the first positive result; if every roll fails the last result is returned, and
    * 0 when rolls is 0 or less. Example: rolls of 0, 0, 2 with 3 attempts return 2.
    */
   protected int rollPrimaryCount(LootItemKind item) {
      MiscItemType lootType = LootStats.getPrimaryLootType(item);
      Expression expr = new Expression(LootStats.getLootFunction(lootType));
      if (expr.variableNames().contains("A")) {
         expr.setVariable("A", (double)this.getItemLevel(item));
      }

      if (expr.variableNames().contains("P")) {
         expr.setVariable("P", 1.0);
      }

      expr.setRandom(this.getRandom());
      int result = 0;
      int rolls = this.getPrimaryRolls();
      int r = 0;

      while(r < rolls) {
         // The cast truncates toward zero, so 1.9 counts as 1 and 0.9 as a failed roll.
         result = (int)expr.evaluate();
         if (result > 0) {
            break;
         }

         ++r;
      }

      return result;
   }

   /**
    * Same retry rule as rollPrimaryCount, but using the secondary loot type and getSecondaryRolls.
    */
   protected int rollSecondaryCount(LootItemKind item) {
      MiscItemType lootType = LootStats.getSecondaryLootType(item);
      Expression expr = new Expression(LootStats.getLootFunction(lootType));
      if (expr.variableNames().contains("A")) {
         expr.setVariable("A", (double)this.getItemLevel(item));
      }

      if (expr.variableNames().contains("P")) {
         expr.setVariable("P", 1.0);
      }

      expr.setRandom(this.getRandom());
      int result = 0;
      int rolls = this.getSecondaryRolls();
      int r = 0;

      while(r < rolls) {
         result = (int)expr.evaluate();
         if (result > 0) {
            break;
         }

         ++r;
      }

      return result;
   }

   /**
    * Hook to replace each raw primary item before it is counted; returning null logs a warning and
    * skips it, and returning NONE skips it quietly.
    */
   protected LootItemKind mapPrimaryItem(LootItemKind original) {
      return original;
   }

   /**
    * Receives each primary memory score from applyRewardBonuses.
    */
   protected abstract void grantItem(LootItemKind item, float amount);

   protected LootItemKind mapSecondaryItem(LootItemKind original) {
      return original;
   }

   /**
    * Supplies the draws for quantity rolls, cap trimming and every expression evaluated here.
    */
   protected abstract Random getRandom();

   protected abstract void grantSecondaryItem(LootItemKind item, float amount);

   /**
    * Multiplier on rolled quantities; values at or below 1 have no effect.
    */
   protected abstract float getDropChance(LootItemKind item);

   protected abstract float getItemLevel(LootItemKind item);

   protected abstract Collection<LootItemKind> getPrimaryItems();

   protected abstract float getItemRarity(LootItemKind item);

   protected abstract Collection<LootItemKind> getSecondaryItems();

   protected boolean shouldApplyBonuses() {
      return true;
   }

   /**
    * Filters only the primary bonus pass, not which items drop.
    */
   protected boolean isLootAllowed(LootItemKind lootType) {
      return true;
   }

   /**
    * Added after the primary and secondary rewards with no cap; null is allowed and treated as
    * none.
    */
   protected abstract Collection<RewardDrop> getBonusRewards();

   /**
    * Number of attempts rollPrimaryCount makes to get a positive count.
    */
   protected int getPrimaryRolls() {
      return 1;
   }

   protected int getSecondaryRolls() {
      return 1;
   }
}
