/*
 * Decides and carries out a hero's progression against one player's holdings: filling gear slots,
 * planning crafts, star evolution, rarity promotion, unlocking, skill upgrades and spending hero
 * XP on levels. computeSlotStatus sorts each gear slot into a CraftResult code using the recursive
 * ingredient check in hasMaterials, and getSlotStatus, hasCraftableGear and the collect methods
 * reuse it. The plan methods only add item counts and resource costs into an EssenceProgression or
 * EssenceData and leave the player untouched. Action methods such as equipItem, evolveHero and
 * promoteHero test their preconditions, throwing ClientErrorException with an ActionError, before
 * changing the hero or spending anything.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HeroProgression {
   /**
    * One PlanScratch per thread, whose two maps hasMaterialsFor clears and refills on every call;
    * a check must finish before the next one starts on the same thread, since each call wipes what
    * the previous one reserved.
    */
   private static ThreadLocal<PlanScratch> craftCache = new PlanScratchFactory();

   /**
    * Public form of the slot check with source farming allowed, so a craftable item the player
    * can't build yet may still come back FARMABLE through canObtainItem or an unlocked shop
    * source.
    */
   public static int getSlotStatus(Player player, Hero hero, SlotNumber slot, ContentUpdate contentUpdate) {
      return computeSlotStatus(player, hero, slot, contentUpdate, true);
   }

   /**
    * Checks run in a fixed order and the first match wins: filled slot, item not in this release,
    * held copies, recipe, then shop sources. With mightCraftFromStuff false, FARMABLE is not
    * returned on these paths and such slots end as UNOBTAINABLE. Example: a hero below the item's
    * required level, holding none, with a recipe whose materials the player has, gets
    * CRAFT_LEVEL_LOW; the same hero without the materials gets UNOBTAINABLE.
    */
   private static int computeSlotStatus(Player player, Hero hero, SlotNumber slot, ContentUpdate contentUpdate, boolean mightCraftFromStuff) {
      PerfStats.markStart();

      try {
         // An equipped slot returns before any item lookup, so even an item outside the current
         // release reports SLOT_FILLED.
         if (hero.findSkillSlot(slot) != null) {
            return CraftResult.SLOT_FILLED;
         }

         // The slot's item depends on the hero's rarity, so after a promotion the same slot asks
         // for a different item.
         LootItemKind default_item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
         if (!ItemStats.isAvailableAt(default_item, false, contentUpdate)) {
            return CraftResult.NOT_RELEASED;
         }

         boolean heroHighEnough = hero.getLevelScaled(true) >= ItemStats.getStat(default_item, ItemStat.REQUIRED_LEVEL);
         boolean drawable = player.getItemCount(default_item) > 0;
         // Held copies decide first: with any held, a high-enough hero is READY and a low one
         // OWNED_LEVEL_LOW, whatever the recipe.
         if (heroHighEnough) {
            if (drawable) {
               return CraftResult.READY;
            }
         } else if (drawable) {
            return CraftResult.OWNED_LEVEL_LOW;
         }

         // A tier above zero means the item has a recipe; the same number is the ingredient count
         // that the loops in this class walk.
         boolean craftable = CraftingStats.getTier(default_item) > 0;
         if (heroHighEnough) {
            if (craftable) {
               // hasMaterialsFor walks the whole recipe tree for one copy, building missing
               // sub-ingredients from held stock and the crafting currency.
               if (hasMaterialsFor(player, default_item, 1)) {
                  return CraftResult.CRAFT_READY;
               }

               if (mightCraftFromStuff && canObtainItem(player, default_item)) {
                  return CraftResult.FARMABLE;
               }

               // A craftable item with neither materials nor, when allowed, an obtainable route
               // stops here rather than reaching the shop-source check below.
               return CraftResult.UNOBTAINABLE;
            }
         } else if (craftable) {
            if (hasMaterialsFor(player, default_item, 1)) {
               return CraftResult.CRAFT_LEVEL_LOW;
            }

            return CraftResult.UNOBTAINABLE;
         }

         // Reached only for items with no recipe and none held; Integer.MAX_VALUE is passed as the
         // third argument, and a single unlocked source is enough for FARMABLE.
         if (heroHighEnough && mightCraftFromStuff) {
            boolean anyAvailable = false;
            for (ShopItem source : ItemSources.getItemSources(default_item, player, Integer.MAX_VALUE)) {
               if (!source.isLocked()) {
                  anyAvailable = true;
               }
            }

            if (anyAvailable) {
               return CraftResult.FARMABLE;
            }

            return CraftResult.UNOBTAINABLE;
         }
      } finally {
         // The finally block closes the timing mark opened above on every return path.
         PerfStats.markEnd();
      }

      return CraftResult.UNOBTAINABLE;
   }

   /**
    * Returns true when the item is held, when every ingredient is held or itself obtainable
    * (recursing down the recipe), or, for an item with no recipe, when at least one of its sources
    * is unlocked. Only presence counts here, not quantities: holding a single copy of an
    * ingredient that the recipe needs three of still passes.
    */
   private static boolean canObtainItem(Player player, LootItemKind defaultItem) {
      PerfStats.markStart();

      try {
         if (player.getItemCount(defaultItem) > 0) {
            return true;
         } else {
            int ings = CraftingStats.getTier(defaultItem);
            if (ings > 0) {
               for (int ingIndex = 0; ingIndex < ings; ++ingIndex) {
                  LootItemKind ingr = CraftingStats.getPartType(defaultItem, ingIndex);
                  // A missing ingredient entry makes the whole item unobtainable rather than
                  // skipping that part.
                  if (ingr == null) {
                     return false;
                  }

                  if (player.getItemCount(ingr) <= 0 && !canObtainItem(player, ingr)) {
                     return false;
                  }
               }

               return true;
            } else {
               // With no sources at all the flag stays true, so an item nobody sells counts as
               // unobtainable.
               boolean allLocked = true;
               for (ShopItem source : ItemSources.getItemSources(defaultItem, player)) {
                  if (!source.isLocked()) {
                     allLocked = false;
                  }
               }

               return !allLocked;
            }
         }
      } finally {
         PerfStats.markEnd();
      }
   }

   /**
    * Starts a fresh reservation for a single copy of the item, so earlier checks on this thread
    * can't lower the stock seen here.
    */
   private static boolean hasMaterialsFor(Player player, LootItemKind defaultItem, int num) {
      PlanScratch scratch = craftCache.get();
      scratch.resourceNeeds.clear();
      scratch.itemNeeds.clear();
      return hasMaterials(player, defaultItem, scratch.resourceNeeds, scratch.itemNeeds, 1);
   }

   /**
    * Recursive check that numNeed copies can be had from stock plus crafting. craftNeeds holds
    * copies already reserved as ingredients by other branches and resourceNeeds the currency
    * reserved so far, so one stock and one balance serve the whole tree. Example: A needs 2 B and
    * 50 currency, B needs 3 C and 10 currency; holding 0 A, 1 B, 3 C and 200 currency, one A is
    * crafted (50 reserved), one more B (60 reserved), C is held, so the result is true with 3 C
    * and 2 B reserved.
    */
   private static boolean hasMaterials(Player player, LootItemKind defaultItem, ObjectIntMap<ResourceType> resourceNeeds, ObjectIntMap<LootItemKind> craftNeeds, int numNeed) {
      int numCrafting = craftNeeds.get(defaultItem, 0);
      // Enough copies beyond those already reserved means no crafting and no cost for this branch.
      if (player.getItemCount(defaultItem) >= numCrafting + numNeed) {
         return true;
      } else if (CraftingStats.getTier(defaultItem) <= 0) {
         return false;
      } else {
         // Copies held beyond the reservations, never negative, so only the shortfall is crafted
         // and charged.
         int numHave = Math.max(0, player.getItemCount(defaultItem) - numCrafting);
         int numToCraft = numNeed - numHave;
         int numGold = CraftingStats.getGoldCost(defaultItem) * numToCraft;
         ResourceType goldRes = CraftingStats.getCraftingCurrency();
         // Currency already reserved by sibling and parent branches is added before comparing, so
         // the whole tree is checked against one balance.
         int totalGold = numGold + resourceNeeds.get(goldRes, 0);
         if (player.getResource(goldRes) < totalGold) {
            return false;
         } else {
            resourceNeeds.put(goldRes, totalGold);

            for (int ingIndex = 0; ingIndex < CraftingStats.getTier(defaultItem); ++ingIndex) {
               LootItemKind ingr = CraftingStats.getPartType(defaultItem, ingIndex);
               int ingrCount = CraftingStats.getPartQuantity(defaultItem, ingIndex) * numToCraft;
               if (!hasMaterials(player, ingr, resourceNeeds, craftNeeds, ingrCount)) {
                  return false;
               }

               // The ingredient is reserved only after its own check passed, so later siblings
               // that share it see the reduced stock; on a false return the maps are left
               // part-filled, which the next hasMaterialsFor clears.
               craftNeeds.put(ingr, craftNeeds.get(ingr, 0) + ingrCount);
            }

            return true;
         }
      }
   }

   public static int passThrough(int val) {
      return val;
   }

   /**
    * Pairs each listed hero's unit type with a flag. Epic gear shards are handled apart for heroes
    * at orange or above (ascension included, per isAtLeastRarity): the shards still to be spent on
    * their epic gear are summed, and the hero is listed with FALSE when the player holds fewer.
    * Other items go through a CraftingTracker: FALSE when the hero's own needs already cover the
    * item, TRUE when it is covered only after expandTree.
    */
   public static List<Pair<UnitType, Boolean>> findEquipTargets(Player player, LootItemKind gear) {
      List<Pair<UnitType, Boolean>> result = new ArrayList<>();
      // One tracker serves all heroes; the reset at the top of each pass keeps one hero's items
      // out of the next.
      CraftingTracker tracker = new CraftingTracker(player);

      for (Hero hero : player.getHeroes()) {
         tracker.reset();
         // Heroes below orange fall through to the tracker path even for shard items.
         if (ItemStats.getCategory(gear) == ItemCategory.EPIC_GEAR_SHARD && isAtLeastRarity(hero, RarityTier.ORANGE)) {
            UnitType heroType = hero.getUnitType();
            if (EpicGearStats.getShardForSlot(EpicGearStats.getSlotTier(heroType)) == gear) {
               EpicGear egear = hero.getItem(BaseIndex.ONE);
               // With no epic gear yet, the count starts at level 60 and includes the promotion
               // shards; with gear, it starts at the gear's current level with no promotion cost.
               int startLevel = egear == null ? 60 : egear.getLevel();
               int cost = egear == null ? EpicGearStats.getPromoteGearShards(0) : 0;
               if (egear != null) {
                  // Only the first getEpicStars ranks are costed, and a rank counts only while its
                  // bonus is still DEFAULT; without gear every one of those ranks counts.
                  for (int rankIndex = 0; rankIndex < ContentHelper.getContentStats().getEpicStars(); ++rankIndex) {
                     cost += egear.getBonus(GearRank.getValues()[rankIndex]) == BonusType.DEFAULT ? EpicGearStats.getStarShardCost(GearRank.getValues()[rankIndex]) : 0;
                  }
               } else {
                  for (int rankIndex = 0; rankIndex < ContentHelper.getContentStats().getEpicStars(); ++rankIndex) {
                     cost += EpicGearStats.getStarShardCost(GearRank.getValues()[rankIndex]);
                  }
               }

               // Adds the level-up cost of each level from the start up to, but not including, the
               // ascension's cap: a start of 60 and a cap of 62 add the costs of levels 60 and 61.
               for (int level = startLevel; level < EpicGearStats.getMaxCapacity(hero.getAscension()); ++level) {
                  cost += EpicGearStats.getLevelUpGearShards(level, hero.getAscension());
               }

               // A hero whose remaining shards are already held is not listed.
               if (cost > player.getItemCount(gear)) {
                  result.add(new Pair<>(hero.getUnitType(), Boolean.FALSE));
               }
            }
            // Every orange-or-above hero skips the tracker for a shard item, listed or not,
            // including those whose slot wants a different shard.
            continue;
         }

         // Rank items are added only when addMissingItems returns false.
         if (!tracker.addMissingItems(hero, false)) {
            tracker.addRankItems(hero, false);
         }

         // The direct check comes first, so each hero appears at most once and FALSE wins over
         // TRUE.
         if (tracker.isCovered(gear)) {
            result.add(new Pair<>(hero.getUnitType(), Boolean.FALSE));
            continue;
         }

         tracker.expandTree();
         if (tracker.isCovered(gear)) {
            result.add(new Pair<>(hero.getUnitType(), Boolean.TRUE));
         }
      }

      return result;
   }

   /**
    * The player's heroes that findEquipTargets lists for the item, as their units: the guild
    * shop's cells read each one's unit type, as the merchant's cards read the pairs.
    */
   public static List<UnitData> findHeroesForItem(PlayerData player, LootItemKind item) {
      List<UnitData> heroes = new ArrayList<>();
      for (Pair<UnitType, Boolean> target : findEquipTargets(player, item)) {
         // Order follows findEquipTargets, and the Boolean flag is dropped.
         heroes.add(player.getUnitData(target.getFirst()));
      }
      return heroes;
   }

   /**
    * Adds to result the hero's slot items that are not ready but that the hero is high enough to
    * wear, then, for each one result did not hold before, the chain of ingredients still missing
    * below it. The slot check runs with source farming off.
    */
   public static void collectCraftableItems(Player player, ContentUpdate contentUpdate, Hero hero, Set<LootItemKind> result) {
      // Tracks only items newly added, since Set.add returns false for one already present, so
      // items put there by an earlier call are not walked again.
      Set<LootItemKind> lowestItems = CollectionUtil.noneOf(LootItemKind.class);

      for (SlotNumber slot : SlotNumber.cachedValues()) {
         LootItemKind defaultItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
         int status = computeSlotStatus(player, hero, slot, contentUpdate, false);
         if ((status == CraftResult.FARMABLE || status == CraftResult.UNOBTAINABLE && hero.getLevelScaled(true) >= ItemStats.getStat(defaultItem, ItemStat.REQUIRED_LEVEL)) && result.add(defaultItem)) {
            lowestItems.add(defaultItem);
         }
      }

      for (LootItemKind lowest : lowestItems) {
         // Each walk starts from a quantity of one; ingredient counts scale from it.
         collectCraftChain(player, result, lowest, 1);
      }
   }

   /**
    * Appends each slot item whose check, with source farming off, comes back UNOBTAINABLE, then
    * the missing chain under each, and returns the same Array. The Array keeps repeats: the walk
    * appends its starting item again when it is still short.
    */
   public static Array<LootItemKind> collectMissingItems(Player player, ContentUpdate contentUpdate, Hero hero, Array<LootItemKind> result) {
      int startSize = result.size;

      for (SlotNumber slot : SlotNumber.cachedValues()) {
         LootItemKind defaultItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
         int status = computeSlotStatus(player, hero, slot, contentUpdate, false);
         if (status == CraftResult.UNOBTAINABLE) {
            result.add(defaultItem);
         }
      }

      // The bound is fixed before the walk, so entries the walk appends are not walked again from
      // this loop.
      int endSize = result.size;
      for (int i = startSize; i < endSize; ++i) {
         collectCraftChain(player, result, result.get(i), 1);
      }

      return result;
   }

   /**
    * The walk of collectCraftChain below, adding to an Array (collectMissingItems' result).
    */
   private static void collectCraftChain(Player player, Array<LootItemKind> alreadyHave, LootItemKind itemToAdd, int numNeed) {
      if (player.getItemCount(itemToAdd) < numNeed) {
         if (CraftingStats.getTier(itemToAdd) <= 0) {
            alreadyHave.add(itemToAdd);
         } else if (!hasMaterialsFor(player, itemToAdd, 1)) {
            alreadyHave.add(itemToAdd);

            for (int componentIndex = 0; componentIndex < CraftingStats.getTier(itemToAdd); ++componentIndex) {
               LootItemKind item2 = CraftingStats.getPartType(itemToAdd, componentIndex);
               collectCraftChain(player, alreadyHave, item2, CraftingStats.getPartQuantity(itemToAdd, componentIndex) * numNeed);
            }
         }

      }
   }

   /**
    * An item is added when fewer than numNeed are held and it either has no recipe or can't be
    * crafted from stock now; in the latter case each ingredient is walked with its recipe count
    * times numNeed. Items held in enough quantity, or craftable now, end the walk without being
    * added. Example: 1 of A (recipe 2 B and 1 C), not held and not craftable, adds A, then walks B
    * with need 2 and C with need 1. The craftability test asks for a single copy.
    */
   private static void collectCraftChain(Player player, Collection<LootItemKind> alreadyHave, LootItemKind itemToAdd, int numNeed) {
      if (player.getItemCount(itemToAdd) < numNeed) {
         if (CraftingStats.getTier(itemToAdd) <= 0) {
            alreadyHave.add(itemToAdd);
         } else if (!hasMaterialsFor(player, itemToAdd, 1)) {
            alreadyHave.add(itemToAdd);

            for (int componentIndex = 0; componentIndex < CraftingStats.getTier(itemToAdd); ++componentIndex) {
               LootItemKind item2 = CraftingStats.getPartType(itemToAdd, componentIndex);
               collectCraftChain(player, alreadyHave, item2, CraftingStats.getPartQuantity(itemToAdd, componentIndex) * numNeed);
            }
         }

      }
   }

   /**
    * Checks run in order: hero present, slot empty, at least one held, item matches the hero's
    * gear table for that slot, hero level meets REQUIRED_LEVEL; each failure throws its own
    * ActionError. Only then is the hero changed and one copy taken, so a throw leaves hero and
    * inventory as they were. Returns the same hero.
    */
   public static Hero equipItem(Hero hero, LootItemKind defaultItem, SlotNumber slot, Player player) throws ClientErrorException {
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (hero.findSkillSlot(slot) != null) {
         throw new ClientErrorException(ActionError.ITEM_SLOT_FULL);
      } else if (player.getItemCount(defaultItem) <= 0) {
         throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
      } else if (UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot) != defaultItem) {
         throw new ClientErrorException(ActionError.WRONG_ITEM);
      } else {
         int heroLevelRequired = (int) ItemStats.getStat(defaultItem, ItemStat.REQUIRED_LEVEL);
         if (hero.getLevelScaled(true) < heroLevelRequired) {
            throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW);
         } else {
            hero.equipSkill(slot, defaultItem);
            String[] reason = new String[]{"equip to hero", hero.getUnitType().name()};
            player.removeItem(defaultItem, 1);
            // Counts one gear equip toward item event objectives.
            EventRewards.addItemEventProgress(player, EventObjectiveType.ITEM_GEAR_EQUIP, defaultItem, 1);
            return hero;
         }
      }
   }

   /**
    * Fills each slot from the gear table for the hero's type and rarity without checking or taking
    * inventory; a null table leaves the hero as is.
    */
   public static void applyDefaultGear(Hero hero) {
      Iterable<Map.Entry<SlotNumber, LootItemKind>> gear = UnitStats.getStatEntries(hero.getUnitType(), hero.getRarity());
      if (gear != null) {
         for (Map.Entry<SlotNumber, LootItemKind> entry : gear) {
            hero.equipSkill(entry.getKey(), entry.getValue());
         }
      }

   }

   /**
    * Same tests as evolveHero, without throwing or spending: hero owned, a next star exists,
    * enough stones, enough gold.
    */
   public static boolean canEvolveHero(UnitType heroType, Player player) {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         return false;
      } else {
         // Holds the stone count for the next star; -1 means there is no next star.
         int nextStarLevel = UnitStats.getNextStoneCost(hero.getStars());
         if (nextStarLevel == -1) {
            return false;
         } else {
            LootItemKind stone = UnitStats.getStoneCost(heroType);
            if (player.getItemCount(stone) < nextStarLevel) {
               return false;
            } else {
               int goldCost = UnitStats.getEvolveCost(hero.getStars());
               return player.getResource(ResourceType.GOLD) >= goldCost;
            }
         }
      }
   }

   /**
    * All checks run before any spend; then gold and stones are burned, the star count rises by
    * one, cosmetic rewards are granted and HERO_EVOLVED progress is added. The gold cost is looked
    * up from the stars before setStars, so it is the price of the next star, and the log label
    * carries the new star count.
    */
   public static void evolveHero(Hero hero, Player player) throws ClientErrorException {
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         int nextStarLevel = UnitStats.getNextStoneCost(hero.getStars());
         if (nextStarLevel == -1) {
            throw new ClientErrorException(ActionError.AT_MAX_STARS);
         } else {
            UnitType heroType = hero.getUnitType();
            LootItemKind stone = UnitStats.getStoneCost(heroType);
            if (player.getItemCount(stone) < nextStarLevel) {
               throw new ClientErrorException(ActionError.NOT_ENOUGH_STONES);
            } else {
               int goldCost = UnitStats.getEvolveCost(hero.getStars());
               ResourceHelper.burnResource(player, ResourceType.GOLD, goldCost, new String[]{"evolve hero", heroType.name(), Integer.toString(hero.getStars() + 1)});
               ResourceHelper.burnItem(player, stone, nextStarLevel, new String[]{"evolve hero"});
               hero.setStars(hero.getStars() + 1);
               QuestManager.grantCosmeticRewards(player, (Guild) null);
               EventRewards.addFilteredEventProgress(player, EventObjectiveType.HERO_EVOLVED, heroType.name(), 1L);
            }
         }
      }
   }

   /**
    * The first test guards the ordinal + 1 step in promoteHero, which would run past the last
    * rarity; the second caps promotion at the content's maximum rarity.
    */
   public static boolean canPromoteHero(Hero hero) {
      if (hero.getRarity() == RarityTier.getCachedValues()[RarityTier.getCachedValues().length - 1]) {
         return false;
      } else if (hero.getRarity().ordinal() >= ContentHelper.getContentStats().getMaxRarity().ordinal()) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Walks rarities in order, skipping DEFAULT and stopping after the content's maximum, and
    * returns the rarity at which a gear item first needs more than level. max moves to a rarity as
    * soon as one of its entries is a real item, before that entry's level test. Example: rarity R1
    * gear needs level 1 and R2 gear level 10; for level 5 the walk sets max to R1, then to R2, and
    * returns R2 at R2's first item.
    */
   public static RarityTier getRarityForLevel(UnitType type, int level) {
      RarityTier max = RarityTier.WHITE;
      RarityTier contentUpdateRarity = ContentHelper.getContentStats().getMaxRarity();

      for (RarityTier r : RarityTier.getCachedValues()) {
         if (r != RarityTier.DEFAULT) {
            if (r.ordinal() > contentUpdateRarity.ordinal()) {
               return max;
            }

            for (Map.Entry<SlotNumber, LootItemKind> entry : UnitStats.getStatEntries(type, r)) {
               if (entry.getValue() != LootItemKind.DEFAULT) {
                  max = r;
               }

               if (ItemStats.getStat(entry.getValue(), ItemStat.REQUIRED_LEVEL) > level) {
                  return max;
               }
            }
         }
      }

      return max;
   }

   /**
    * Highest REQUIRED_LEVEL among the gear of the rarity just below, in RarityTier.values() order,
    * which is the level needed to wear every item of that rarity. WHITE gives 1, and the result
    * never drops below 1. Example: the lower rarity's items need 10, 12 and 15, so the result is
    * 15.
    */
   public static int getRequiredLevel(UnitType heroType, RarityTier rarity) {
      int max = 1;
      if (rarity != RarityTier.WHITE) {
         for (Map.Entry<SlotNumber, LootItemKind> entry : UnitStats.getStatEntries(heroType, RarityTier.values()[rarity.ordinal() - 1])) {
            max = (int) Math.max(max, ItemStats.getStat(entry.getValue(), ItemStat.REQUIRED_LEVEL));
         }
      }

      return max;
   }

   /**
    * Mirrors promoteHero's checks without throwing: hero owned, rarity below the cap, every slot
    * filled.
    */
   public static boolean hasAllGear(UnitType heroType, Player player) {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         return false;
      } else if (!canPromoteHero(hero)) {
         return false;
      } else {
         for (SlotNumber s : SlotNumber.cachedValues()) {
            if (hero.findSkillSlot(s) == null) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Adds the ingredients of count copies of item to current.itemCounts and their currency to
    * current.resourceCosts, recursing into any ingredient whose planned total now exceeds what the
    * player holds. Failure sets success false and a message; callers test errorMessage.length(),
    * so a non-empty message is the failure signal. The item itself is not added to itemCounts
    * here.
    */
   private static EssenceProgression planCraft(UnitType heroType, Player player, LootItemKind item, EssenceProgression current, SlotNumber slot, int count) {
      boolean craftable = CraftingStats.getTier(item) > 0;
      if (craftable) {
         List<Pair<LootItemKind, Integer>> ings = new ArrayList<>();
         int ingCount = CraftingStats.getTier(item);
         for (int ingIndex = 0; ingIndex < ingCount; ++ingIndex) {
            ings.add(new Pair<>(CraftingStats.getPartType(item, ingIndex), Integer.valueOf(CraftingStats.getPartQuantity(item, ingIndex))));
         }

         for (Pair<LootItemKind, Integer> curIng : ings) {
            if (current.itemCounts.containsKey(curIng.getFirst())) {
               // Counts accumulate across slots and nested recipes, so two items sharing an
               // ingredient draw on one planned stock.
               current.itemCounts.put(curIng.getFirst(), current.itemCounts.get(curIng.getFirst()) + curIng.getSecond() * count);
            } else {
               current.itemCounts.put(curIng.getFirst(), curIng.getSecond() * count);
            }

            // Recursion happens only when the running total passes the player's holding; an
            // ingredient with no recipe then fails the whole plan, naming the slot.
            if (current.itemCounts.get(curIng.getFirst()) > player.getItemCount(curIng.getFirst())) {
               craftable = CraftingStats.getTier(curIng.getFirst()) > 0;
               if (!craftable) {
                  current.success = false;
                  current.errorMessage = "Don't have and can't craft item " + slot;
                  return current;
               }

               int numHave = Math.max(0, player.getItemCount(curIng.getFirst()) - current.itemCounts.get(curIng.getFirst()) + curIng.getSecond() * count);
               current = planCraft(heroType, player, curIng.getFirst(), current, slot, curIng.getSecond() * count - numHave);
               // A failure deeper in the tree returns at once, before this item's currency is
               // added.
               if (current.errorMessage.length() > 0) {
                  return current;
               }
            }
         }

         // This item's currency is added to the running total after its ingredients, and the total
         // is checked against the balance each time, so the last check covers the whole plan.
         int goldNeeded = CraftingStats.getGoldCost(item) * count;
         ResourceType goldType = CraftingStats.getCraftingCurrency();
         if (current.resourceCosts.containsKey(goldType)) {
            current.resourceCosts.put(goldType, current.resourceCosts.get(goldType) + goldNeeded);
         } else {
            current.resourceCosts.put(goldType, goldNeeded);
         }

         if (current.resourceCosts.get(goldType) > player.getResource(goldType)) {
            current.success = false;
            // This failure does not return early; the message is set and the same object is
            // returned below.
            current.errorMessage = "Don't have enough " + goldType.name();
         }

         return current;
      } else {
         current.success = false;
         current.errorMessage = "Can't craft item " + item.name();
         return current;
      }
   }

   /**
    * Plans the gear for the hero's current rarity from an empty plan; a hero the player lacks
    * gives a failed plan rather than an exception.
    */
   public static EssenceProgression planHeroGearCost(UnitType heroType, Player player) {
      EssenceProgression current = new EssenceProgression();
      Hero hero = player.getHero(heroType);
      return planGearRequirements(hero, player, current);
   }

   /**
    * For each empty slot, an item outside the current release fails the plan, a held copy not yet
    * reserved is reserved, and otherwise planCraft adds its recipe. Then, if the hero is below the
    * highest required level, the plan fails when that level exceeds the team's hero cap or the
    * player lacks the hero XP, and otherwise records the XP cost. Example: at level 10 with 40 XP
    * banked, level costs 100 and 150 and a requirement of 12 give 100 - 40 + 150 = 210.
    */
   private static EssenceProgression planGearRequirements(Hero hero, Player player, EssenceProgression current) {
      if (hero == null) {
         current.success = false;
         current.errorMessage = "hero is null";
         return current;
      } else if (!canPromoteHero(hero)) {
         current.success = false;
         current.errorMessage = "rarity check";
         return current;
      } else {
         ContentUpdate contentUpdate = ContentHelper.getContentStats().getCurrentRelease();
         int requiredTeamLevel = 0;

         for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (hero.findSkillSlot(slot) == null) {
               LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
               if (!ItemStats.isAvailableAt(item, false, contentUpdate)) {
                  current.success = false;
                  current.errorMessage = "Item is not released";
                  return current;
               }

               requiredTeamLevel = Math.max(requiredTeamLevel, (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL));
               // Copies reserved by earlier slots are set against the holding, so two slots
               // wanting the same item need two copies.
               int numCraftingOfItem = current.itemCounts.containsKey(item) ? current.itemCounts.get(item) : 0;
               if (player.getItemCount(item) - numCraftingOfItem > 0) {
                  if (current.itemCounts.containsKey(item)) {
                     current.itemCounts.put(item, current.itemCounts.get(item) + 1);
                  } else {
                     current.itemCounts.put(item, 1);
                  }
               } else {
                  boolean craftable = CraftingStats.getTier(item) > 0;
                  if (!craftable) {
                     current.success = false;
                     current.errorMessage = "Don't have and can't craft item " + slot;
                     return current;
                  }

                  current = planCraft(hero.getUnitType(), player, item, current, slot, 1);
                  if (current.errorMessage.length() > 0) {
                     return current;
                  }
               }
            }
         }

         if (hero.getLevelScaled(true) < requiredTeamLevel) {
            if (requiredTeamLevel > TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw())) {
               current.success = false;
               current.errorMessage = "User cannot have hero at level: " + requiredTeamLevel;
               return current;
            }

            // XP already banked toward the current level is taken off only on the loop's first
            // step.
            long xpToUse = player.getResource(ResourceType.HERO_XP);
            int xpRequired = 0;

            for (int level = hero.getLevelScaled(true); level < requiredTeamLevel; ++level) {
               xpRequired += UnitStats.getExpForLevel(level, hero.getAscension());
               if (level == hero.getLevelScaled(true)) {
                  xpRequired -= hero.getExperience();
               }
            }

            if (xpToUse < xpRequired) {
               current.success = false;
               current.errorMessage = "Hero needs to be level: " + requiredTeamLevel + " and required XP " + xpRequired + " is more than current XP " + xpToUse;
               return current;
            }

            // put replaces any HERO_XP cost already in the plan rather than adding to it.
            current.resourceCosts.put(ResourceType.HERO_XP, xpRequired);
         }

         // success is set only here, after every slot and the XP test passed.
         current.success = true;
         return current;
      }
   }

   /**
    * Plans all missing gear first and throws ERROR if any part fails, then levels the hero to the
    * highest required level, and equips each empty slot from a held copy or by crafting it. Slots
    * whose item is neither held nor craftable are skipped.
    */
   public static AutoEquipResult autoEquipAllSlots(UnitType heroType, Player player) throws ClientErrorException {
      EssenceProgression essenceProgression = planHeroGearCost(heroType, player);
      if (!essenceProgression.success) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         Hero hero = player.getHero(heroType);
         if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
         } else {
            AutoEquipResult result = new AutoEquipResult();
            result.items = new ArrayList<>();
            int requiredTeamLevel = 0;

            for (SlotNumber slot : SlotNumber.cachedValues()) {
               if (hero.findSkillSlot(slot) == null) {
                  LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
                  requiredTeamLevel = Math.max(requiredTeamLevel, (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL));
               }
            }

            // Levelling comes before equipping because equipItem throws HERO_LEVEL_TOO_LOW for an
            // under-level hero.
            if (hero.getLevelScaled(true) < requiredTeamLevel) {
               if (requiredTeamLevel > TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw())) {
                  throw new ClientErrorException(ActionError.HERO_ABOVE_TEAM_LEVEL);
               }

               int xpRequired = 0;

               for (int level = hero.getLevelScaled(true); level < requiredTeamLevel; ++level) {
                  xpRequired += UnitStats.getExpForLevel(level, hero.getAscension());
                  if (level == hero.getLevelScaled(true)) {
                     xpRequired -= hero.getExperience();
                  }
               }

               // isHeroXP true makes trainHero check and burn the player's HERO_XP.
               trainHero(hero.getUnitType(), true, xpRequired, player, "auto promote buy hero exp");
               essenceProgression.resourceCosts.put(ResourceType.HERO_XP, xpRequired);
            }

            for (SlotNumber slot : SlotNumber.cachedValues()) {
               if (hero.findSkillSlot(slot) == null) {
                  LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
                  if (player.getItemCount(item) > 0) {
                     equipItem(hero, item, slot, player);
                     result.items.add(item);
                  } else if (CraftingStats.getTier(item) > 0) {
                     CraftingHelper.craftWithIngredients(player, item);
                     result.items.add(item);
                     equipItem(hero, item, slot, player);
                  }
               }
            }

            return result;
         }
      }
   }

   /**
    * Gold is burned after the missing-gear check, so a throw there happens before any gold is
    * spent.
    */
   public static Collection<SlotEntry> promoteHero(Hero hero, Player player) throws ClientErrorException {
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (!canPromoteHero(hero)) {
         throw new ClientErrorException(ActionError.AT_MAX_RARITY);
      } else {
         List<EquipmentSlot> gearToReturn = new ArrayList<>(SlotNumber.cachedValues().length);

         // Every slot must be filled; the first empty one throws before anything is spent.
         for (SlotNumber slot : SlotNumber.cachedValues()) {
            EquipmentSlot eslot = hero.findSkillSlot(slot);
            if (eslot == null) {
               throw new ClientErrorException(ActionError.MISSING_GEAR);
            }

            gearToReturn.add(eslot);
         }

         ResourceHelper.burnResource(player, ResourceType.GOLD, UnitStats.getPromoteCost(hero.getRarity()), new String[]{"promote hero"});

         // Only refund entries above zero are paid back.
         for (Map.Entry<ResourceType, Integer> refund : RewardSource.getEnchantmentBonuses(hero).entrySet()) {
            if (refund.getValue() > 0) {
               ResourceHelper.earnResource(player, refund.getKey(), refund.getValue(), false, new String[]{"enchant promotion refund"});
            }
         }

         hero.clearResourceTotals();

         // All slots are emptied because the next rarity has its own gear table.
         for (SlotNumber slot : SlotNumber.cachedValues()) {
            hero.equipSkill(slot, null);
         }

         // Moves to the next value in RarityTier order; canPromoteHero rules out the last one.
         hero.setRarity(RarityTier.getCachedValues()[hero.getRarity().ordinal() + 1]);
         if (hero.getRarity() == RarityTier.RED_14) {
            HeroEssenceHelper.onMaxRarity(hero);
         }

         UnitType heroType = hero.getUnitType();
         EventRewards.addFilteredEventProgress(player, EventObjectiveType.HERO_PROMOTED, heroType.name(), 1L);
         WarStatsTracker.recordUnitEvent(player, FactionEventTaskType.PROMOTE_FACTION_HEROES, heroType, 1);

         // Skills the hero has that still sit at level 0 start at their rarity cap; levelled
         // skills keep their level.
         for (ItemRarity type : ItemRarity.getValues()) {
            if (SkillStats.hasSkill(hero, type) && hero.getUpgradeLevel(type) == 0) {
               hero.setUpgradeLevel(type, SkillStats.getRarityCap(type));
            }
         }

         List<SlotEntry> toackRefunds = new ArrayList<>();
         // At RED or above, one essence of the new rarity is created, plus a second of the tier
         // getSecondaryEssence names unless that is DEFAULT; below RED the returned list is empty.
         if (hero.getRarity().compareTo(RarityTier.RED) >= 0) {
            toackRefunds.add(player.createEssence(hero.getUnitType(), hero.getRarity(), HeroEssenceHelper.getHeroAspect(hero.getUnitType()), HeroEssenceHelper.getHeroRole(hero.getUnitType()), new String[]{"Promotion"}));
            RarityTier grantTier = HeroEssenceStats.getSecondaryEssence(hero.getRarity());
            if (grantTier != RarityTier.DEFAULT) {
               toackRefunds.add(player.createEssence(hero.getUnitType(), grantTier, HeroEssenceHelper.getHeroAspect(hero.getUnitType()), HeroEssenceHelper.getHeroRole(hero.getUnitType()), new String[]{"Promotion"}));
            }
         }

         return toackRefunds;
      }
   }

   /**
    * True when the hero is not owned, is available in the current content, has a real stone item,
    * and the player holds the full stone total.
    */
   public static boolean canUnlockHero(UnitType heroType, Player player) {
      if (player.getHero(heroType) != null) {
         return false;
      } else if (!ContentHelper.getContentStats().isHeroAvailable(heroType)) {
         return false;
      } else {
         LootItemKind loot = UnitStats.getStoneCost(heroType);
         return loot == LootItemKind.DEFAULT ? false : player.getItemCount(loot) >= UnitStats.getHeroStoneTotal(heroType);
      }
   }

   /**
    * Ownership and stones are checked before spending; then gold priced by the hero's starting
    * stars and the stones are burned, a WHITE hero with its starting stars is created, cosmetic
    * rewards are granted and the hero is added to the lineups.
    */
   public static void unlockHero(UnitType heroType, Player player) throws ClientErrorException {
      if (player.getHero(heroType) != null) {
         throw new ClientErrorException(ActionError.ALREADY_HAVE_HERO);
      } else {
         int numStones = UnitStats.getHeroStoneTotal(heroType);
         LootItemKind stoneLoot = UnitStats.getStoneCost(heroType);
         // The DEFAULT test sits after the count test, so a hero with no stone item also reports
         // NOT_ENOUGH_STONES.
         if (player.getItemCount(stoneLoot) < numStones || stoneLoot == LootItemKind.DEFAULT) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_STONES);
         } else {
            ResourceHelper.burnResource(player, ResourceType.GOLD, UnitStats.getUnlockCost(UnitStats.getStartingStars(heroType)), new String[]{"unlock hero", heroType.name()});
            ResourceHelper.burnItem(player, stoneLoot, numStones, new String[]{"unlock hero"});
            Hero unlocked = player.createHero(heroType, RarityTier.WHITE, UnitStats.getStartingStars(heroType), 1, new String[]{"unlock hero"});
            QuestManager.grantCosmeticRewards(player, (Guild) null);
            FormationUtil.addHeroToLineups(player, unlocked);
         }
      }
   }

   /**
    * Sets each skill the hero has, other than NONE, to its rarity cap; with applyGold false,
    * skills whose tier is ORANGE are left alone.
    */
   public static void applyBaseSkills(Hero hero, boolean applyGold) {
      for (ItemRarity type : ItemRarity.getValues()) {
         if (type != ItemRarity.NONE && (applyGold || SkillStats.getTierForRarity(type) != RarityTier.ORANGE) && SkillStats.hasSkill(hero, type)) {
            hero.setUpgradeLevel(type, SkillStats.getRarityCap(type));
         }
      }

   }

   /**
    * Each unit goes through applySkillLevels with gold skills included, so it gets the
    * ascension-scaled level, not the plain cap.
    */
   public static void applyBaseSkillsToAll(Iterable<UnitData> heroes) {
      for (UnitData hero : heroes) {
         applySkillLevels(hero, true);
      }

   }

   public static void applyAllSkills(Hero hero) {
      applySkillLevels(hero, true);
   }

   /**
    * Same filter as applyBaseSkills, but the level is the rarity bonus scaled for the hero's
    * ascension by AbilityRules.getAscendedSkillLevel.
    */
   public static void applySkillLevels(Hero hero, boolean applyGold) {
      for (ItemRarity type : ItemRarity.getValues()) {
         if (type != ItemRarity.NONE && (applyGold || SkillStats.getTierForRarity(type) != RarityTier.ORANGE) && SkillStats.hasSkill(hero, type)) {
            hero.setUpgradeLevel(type, AbilityRules.getAscendedSkillLevel(SkillStats.getRarityBonus(hero, type), hero.getAscension()));
         }
      }

   }

   /**
    * Equips the hero's epic gear type at level in every BaseIndex slot; a hero whose type maps to
    * DEFAULT gets nothing.
    */
   public static void applyEpicGearLevel(Hero hero, int level) {
      for (BaseIndex base : BaseIndex.getValues()) {
         HeroType epicType = EpicGearStats.getSlotTier(hero.getUnitType());
         if (epicType != HeroType.DEFAULT) {
            hero.equipItem(base, epicType, level, 0);
         }
      }

   }

   /**
    * Returns the error rather than throwing, and null when the upgrade is allowed; upgradeSkill
    * throws what this returns. Tests run in order: feature unlocked, hero present, skill owned
    * (level above 0), skill below hero level, target within hero level, ascended caps, essence
    * tier caps for the RED and GOLD skills, then skill points. Example: skill 20 on a level-25
    * hero with 6 levels asked gives 26 and SKILL_LEVEL_TOO_HIGH.
    */
   public static ClientErrorException checkSkillUpgrade(Hero hero, ItemRarity skillType, Player player, int skillLevelsToUpgrade) {
      if (!UnlockableStats.isUnlocked(UnlockFeature.SKILL_UPGRADE, player)) {
         return new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.SKILL_UPGRADE));
      } else if (hero == null) {
         return new ClientErrorException(ActionError.HERO_REQUIRED);
      } else {
         int skillLevel = hero.getUpgradeLevel(skillType);
         if (skillLevel == 0) {
            return new ClientErrorException(ActionError.DONT_HAVE_SKILL);
         } else if (skillLevel >= hero.getLevel()) {
            return new ClientErrorException(ActionError.SKILL_AT_HERO_LEVEL);
         } else {
            int newSkillLevel = skillLevelsToUpgrade + skillLevel;
            if (newSkillLevel > hero.getLevel()) {
               return new ClientErrorException(ActionError.SKILL_LEVEL_TOO_HIGH);
            } else {
               if (AbilityRules.isAscended(hero)) {
                  HeroClass titles = skillType == ItemRarity.RARITY_RED ? hero.getFaction() : HeroEssenceHelper.getOppositeSubclass(hero.getFaction());
                  // For an ascended hero the cap is the essence level cost of the relevant class
                  // for rarity-colour slots (the faction for RED, the opposite subclass
                  // otherwise), and for other skills the ascension max level plus levels per
                  // ascension times the ascension count.
                  int contentStats = HeroEssenceHelper.isRarityColorSlot(skillType) ? HeroEssenceHelper.getEssenceLevelCost(hero, titles) : AbilityRules.getAscensionMaxLevel(hero) + AscensionStats.getLevelsPerAscension() * hero.getAscension();
                  if (newSkillLevel > contentStats) {
                     if (HeroEssenceHelper.isRarityColorSlot(skillType)) {
                        Tier heroTier = HeroEssenceHelper.getCompletedTier(hero, titles);
                        // A rarity-colour slot with no completed tier, or one capped exactly at
                        // its tier's value, reports the next tier to complete; other cases fall
                        // through to the next-rarity message.
                        if (heroTier == Tier.NONE || contentStats == HeroEssenceHelper.getEssenceTierValue(heroTier, hero.getAscension())) {
                           Tier tierRequired = Tier.getValues()[heroTier.ordinal() + 1];
                           return new ClientErrorException(ActionError.SKILL_AT_ASCENDED_ESSENCE_MAX, DisplayStringUtil.subclassName(tierRequired) + " " + DisplayStringUtil.progressionName(titles), UiResources.ASCENSION_LEVEL_TEXT.format(Integer.valueOf(hero.getAscension())));
                        }
                     }

                     RarityTier nextRarity = AbilityRules.getNextAscensionRarity(hero);
                     return new ClientErrorException(ActionError.MAX_LEVEL_ASCENDED_HERO, new String[]{"[" + UiIconPaths.getRarityName(nextRarity) + "]" + DisplayStringUtil.unitRarityName(nextRarity) + "[]"});
                  }
               }

               // RED skills are capped by the faction's completed essence tier and GOLD by the
               // opposite subclass's; the current level after ascension scaling, not the target,
               // is compared. At the highest tier the error is AT_MAX_HONOR_TIER, otherwise
               // SKILL_AT_TIER_LEVEL.
               if (skillType == ItemRarity.RARITY_RED) {
                  Tier tier = HeroEssenceHelper.getCompletedTier(hero, hero.getFaction());
                  int skillAscensionLevel = AbilityRules.getAscendedSkillLevel(skillLevel, hero.getAscension());
                  int maxSkillLevel = HeroEssenceHelper.getEssenceTierValue(tier, hero.getAscension());
                  if (skillAscensionLevel >= maxSkillLevel) {
                     if (tier == HeroEssenceHelper.getHighestTierForRarity()) {
                        return new ClientErrorException(ActionError.AT_MAX_HONOR_TIER);
                     }

                     return new ClientErrorException(ActionError.SKILL_AT_TIER_LEVEL);
                  }
               }

               if (skillType == ItemRarity.RARITY_GOLD) {
                  Tier tier = HeroEssenceHelper.getCompletedTier(hero, HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
                  int skillAscensionLevel = AbilityRules.getAscendedSkillLevel(skillLevel, hero.getAscension());
                  int maxSkillLevel = HeroEssenceHelper.getEssenceTierValue(tier, hero.getAscension());
                  if (skillAscensionLevel >= maxSkillLevel) {
                     if (tier == HeroEssenceHelper.getHighestTierForRarity()) {
                        return new ClientErrorException(ActionError.AT_MAX_HONOR_TIER);
                     } else {
                        return new ClientErrorException(ActionError.SKILL_AT_TIER_LEVEL);
                     }
                  }
               }

               if (player.getResource(ResourceType.SKILL_POINTS) < 1L) {
                  return new ClientErrorException(ActionError.NOT_ENOUGH_SKILL_POINTS);
               } else {
                  return null;
               }
            }
         }
      }
   }

   /**
    * SneakyThrows lets the checked exception from checkSkillUpgrade leave a method with no throws
    * clause. The gold from SkillStats.getTotalCost covers every requested level, one skill point
    * is burned per level, and the counter is bumped once per level.
    */
   @SneakyThrows
   public static Hero upgradeSkill(Hero hero, ItemRarity skillType, Player player, int skillLevelsToUpgrade) {
      ClientErrorException ex = checkSkillUpgrade(hero, skillType, player, skillLevelsToUpgrade);
      if (ex != null) {
         throw ex;
      } else {
         int skillLevel = hero.getUpgradeLevel(skillType);
         int xpCost = SkillStats.getTotalCost(skillType, skillLevel, skillLevelsToUpgrade, hero.getAscension());
         ResourceHelper.burnResource(player, ResourceType.GOLD, xpCost, new String[]{"upgrade skill", hero.getUnitType().name() + " " + skillType.name(), Integer.toString(skillLevel + skillLevelsToUpgrade)});
         ResourceHelper.burnResource(player, ResourceType.SKILL_POINTS, (long) skillLevelsToUpgrade, new String[0]);
         hero.setUpgradeLevel(skillType, skillLevel + skillLevelsToUpgrade);
         EventRewards.addFilteredEventProgress(player, EventObjectiveType.HERO_SKILLS_LEVELED, hero.getUnitType().name(), (long) skillLevelsToUpgrade);
         WarStatsTracker.recordUnitEvent(player, FactionEventTaskType.INCREASE_FACTION_HERO_SKILL, hero.getUnitType(), skillLevelsToUpgrade);

         for (int i = 0; i < skillLevelsToUpgrade; ++i) {
            player.incrementStringCounter("skill_upgrade");
         }

         return hero;
      }
   }

   /**
    * The hero XP the player holds to spend on the hero, at most Integer.MAX_VALUE.
    */
   public static int getTotalXp(Player player, Hero hero) {
      return (int)Math.min(player.getResource(ResourceType.HERO_XP), 2147483647L);
   }

   /**
    * The hero's gear tab has something to do: gear of the current release can be equipped on it.
    */
   public static boolean canUpgradeGear(UnitType heroType, Player player) {
      return canEquipHero(player, heroType, ContentHelper.getContentStats().getCurrentRelease());
   }

   /**
    * One step of hero XP: the smallest of the player's HERO_XP (capped at Integer.MAX_VALUE), the
    * XP left to finish the level and a fifth of the level's cost, never below 1. Example: level
    * cost 500 with 450 banked and 1000 held gives 50; with nothing banked it gives 100.
    */
   public static int getXpGain(Player player, Hero hero) {
      int toLevel = UnitStats.getExpForLevel(hero.getLevelScaled(true), hero.getAscension());
      int heroXP = hero.getExperience();
      return Math.max(1, Math.min((int) Math.min(player.getResource(ResourceType.HERO_XP), 2147483647L), Math.min(toLevel - heroXP, toLevel / 5)));
   }

   /**
    * Spends one getXpGain step on the hero and returns trainHero's result.
    */
   public static int buyHeroExpMax(UnitType heroType, Player player, String src) throws ClientErrorException {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         int buy = getXpGain(player, hero);
         return trainHero(heroType, true, buy, player, src);
      }
   }

   /**
    * Spends the XP for as many whole levels as the player can pay for; -1 from getExpNeeded means
    * not even one.
    */
   public static int buyHeroLevels(UnitType heroType, Player player, String src) throws ClientErrorException {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         throw new ClientErrorException(ActionError.HERO_REQUIRED);
      } else {
         int buy = getExpNeeded(player, hero);
         if (buy < 0) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_HERO_XP);
         }
         return trainHero(heroType, true, buy, player, src);
      }
   }

   /**
    * Counts whole levels payable from the player's HERO_XP, up to the team's hero cap or, for an
    * ascended hero, the ascension cap, and returns getLevel() plus that count. The running cost
    * starts at minus the XP already banked. Example: level 10 with 40 banked, costs 100, 150 and
    * 200, 300 held and a higher cap: 60 and 210 fit, 410 does not, so getLevel() + 2.
    */
   public static int getAffordableLevelGain(Player player, Hero hero) {
      int maxHeroLevel = TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw());
      if (AbilityRules.isAscended(hero)) {
         maxHeroLevel = AbilityRules.getAscensionMaxLevel(hero);
      }

      int totalXPCost = -hero.getExperience();
      long heroXP = player.getResource(ResourceType.HERO_XP);
      int heroLevel = hero.getLevelScaled(true);
      int levelGain = hero.getLevel();

      while (heroLevel < maxHeroLevel) {
         totalXPCost += UnitStats.getExpForLevel(heroLevel, hero.getAscension());
         if (totalXPCost > heroXP) {
            break;
         }

         ++heroLevel;
         ++levelGain;
      }

      return levelGain;
   }

   /**
    * Same walk as getAffordableLevelGain, but returns the XP those whole levels cost, 210 in its
    * example, or -1 when none is affordable. If no level fits, the cost is still minus the banked
    * XP or zero, and both come out as -1.
    */
   public static int getExpNeeded(Player player, Hero hero) {
      int maxHeroLevel = TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw());
      if (AbilityRules.isAscended(hero)) {
         maxHeroLevel = AbilityRules.getAscensionMaxLevel(hero);
      }

      int totalXPCost = -hero.getExperience();
      long heroXP = player.getResource(ResourceType.HERO_XP);
      int heroLevel = hero.getLevelScaled(true);

      while (heroLevel < maxHeroLevel) {
         int nextCost = UnitStats.getExpForLevel(heroLevel, hero.getAscension()) + totalXPCost;
         if (nextCost > heroXP) {
            break;
         }

         ++heroLevel;
         totalXPCost = nextCost;
      }

      if (totalXPCost == 0) {
         return -1;
      } else {
         return Math.max(-1, totalXPCost);
      }
   }

   /**
    * Free XP: HERO_XP is neither checked nor burned, and reaching a level cap returns 0 instead of
    * throwing.
    */
   public static int buyHeroExp(UnitType heroType, int expToUse, Player player, String src) throws ClientErrorException {
      return trainHero(heroType, false, expToUse, player, src);
   }

   /**
    * Adds expToUse to the hero's banked XP and levels up while the pool covers the current level's
    * cost, bounded by the global max level, the team's hero cap and, when ascended, the ascension
    * cap. At a cap the hero stays on the last allowed level with its bar full and the return is
    * expToUse minus that full bar; otherwise the return is expToUse. With isHeroXP the whole
    * expToUse is burned from HERO_XP and the cap cases throw; without it they return 0.
    */
   private static int trainHero(UnitType heroType, boolean isHeroXP, int expToUse, Player player, String src) throws ClientErrorException {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (isHeroXP && player.getResource(ResourceType.HERO_XP) < expToUse) {
         throw new ClientErrorException(ActionError.NOT_ENOUGH_HERO_XP);
      } else {
         int heroLevel = hero.getLevelScaled(true);
         // Cost to finish the current level; zero when the scaled level equals levels per
         // ascension.
         int maxAmountForLevel = UnitStats.getExpForLevel(heroLevel, hero.getAscension());
         if (heroLevel == AscensionStats.getLevelsPerAscension()) {
            maxAmountForLevel = 0;
         }

         int maxHeroLevel = UnitStats.getGlobalMaxLevel();
         // Past the global max, or at it with a full bar, nothing is trained.
         if (heroLevel <= maxHeroLevel && (heroLevel != maxHeroLevel || hero.getExperience() < maxAmountForLevel)) {
            if (AbilityRules.isAscended(hero)) {
               maxHeroLevel = AbilityRules.getAscensionMaxLevel(hero);
               if (heroLevel > maxHeroLevel || heroLevel == maxHeroLevel && hero.getExperience() >= maxAmountForLevel) {
                  if (isHeroXP) {
                     RarityTier nextRarity = AbilityRules.getNextAscensionRarity(hero);
                     throw new ClientErrorException(ActionError.MAX_LEVEL_ASCENDED_HERO, new String[]{"[" + UiIconPaths.getRarityName(nextRarity) + "]" + DisplayStringUtil.unitRarityName(nextRarity) + "[]"});
                  }

                  return 0;
               }
            }

            int maxTeamHeroLevel = TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw());
            if (heroLevel <= maxTeamHeroLevel && (heroLevel != maxTeamHeroLevel || hero.getExperience() < maxAmountForLevel)) {
               int expPool = hero.getExperience() + expToUse;
               int currentRealLevel = hero.getLevelScaled(true);
               int currentLevel = hero.getLevel();
               int expLeft;

               // Example: level 10 with 40 banked, costs 100 then 150, expToUse 100 and no cap
               // near: the pool of 140 pays level 10, leaving 40 at level 11, and the return is
               // 100. With a cap of 11 and expToUse 300, the pool of 340 pays 100 then 150, steps
               // back to 11 with a bar of 150, and returns 150.
               while (true) {
                  if (expPool < maxAmountForLevel) {
                     expLeft = expToUse;
                     break;
                  }

                  expPool -= maxAmountForLevel;
                  ++heroLevel;
                  ++currentLevel;
                  if (heroLevel <= UnitStats.getGlobalMaxLevel() && heroLevel <= maxTeamHeroLevel && heroLevel <= maxHeroLevel) {
                     maxAmountForLevel = UnitStats.getExpForLevel(heroLevel, hero.getAscension());
                     continue;
                  }

                  // level cap reached: stay on the last level with its exp bar full
                  --heroLevel;
                  --currentLevel;
                  expPool = UnitStats.getExpForLevel(heroLevel, hero.getAscension());
                  expLeft = expToUse - expPool;
                  break;
               }

               // setLevel gets the unscaled level plus the levels gained, while the cap tests used
               // the scaled level.
               hero.setLevel(currentLevel);
               hero.setExperience(expPool);
               if (isHeroXP) {
                  ResourceHelper.burnResource(player, ResourceType.HERO_XP, expToUse, new String[]{"buy hero exp", hero.getUnitType().name()});
                  player.incrementStringCounter("train_hero");
               }

               // Progress counts the scaled levels gained, zero when the pool stayed inside the
               // level.
               EventRewards.addFilteredEventProgress(player, EventObjectiveType.HERO_LEVELS_GAINED, heroType.name(), heroLevel - currentRealLevel);
               return expLeft;
            } else if (isHeroXP) {
               throw new ClientErrorException(ActionError.MAX_HERO_FOR_TEAM_LEVEL);
            } else {
               return 0;
            }
         } else if (isHeroXP) {
            throw new ClientErrorException(ActionError.MAX_LEVEL_HERO);
         } else {
            return 0;
         }
      }
   }

   public static int getLootAmount(int stars) {
      return LootStats.getSoulstoneValue(stars);
   }

   /**
    * True when any enabled unit type passes canEquipHero, stopping at the first.
    */
   public static boolean hasAnyHeroToEquip(Player player, ContentUpdate contentUpdate) {
      for (UnitType heroType : UnitType.getValues()) {
         if (UnitStats.isEnabled(heroType) && canEquipHero(player, heroType, contentUpdate)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Unowned heroes count when they can be unlocked; owned ones when ready to promote, able to
    * evolve, able to ascend in their current faction, with an ascension open, or with gear to
    * equip or craft now. The ascension tests read the game's current user rather than the player
    * passed in.
    */
   public static boolean canEquipHero(Player player, UnitType heroType, ContentUpdate contentUpdate) {
      if (player.getHero(heroType) == null) {
         if (canUnlockHero(heroType, player)) {
            return true;
         }
      } else {
         if (hasAllGear(heroType, player)) {
            return true;
         }

         if (canEvolveHero(heroType, player)) {
            return true;
         }

         Hero hero = player.getHero(heroType);
         if (hero != null) {
            if (canAscendHero(hero, hero.getFaction())) {
               return true;
            }

            if (AbilityRules.hasAscensionAvailable(SupportUtils.game.getUser(), hero)) {
               return true;
            }

            if (hasCraftableGear(player, hero, contentUpdate)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Needs the user's unit data at RED or above, or ascended; with no class given that is enough.
    * Otherwise it finds the tier one above the hero's completed tier and returns true when the
    * hero's rarity meets that tier's requirement, the tier is available, and some essence slot of
    * it can take an essence, is empty and has options.
    */
   public static boolean canAscendHero(Hero hero, HeroClass heroClass) {
      if (hero == null) {
         return false;
      } else {
         UnitData unitData = SupportUtils.game.getUser().getUnitData(hero.getUnitType());
         if (unitData == null) {
            return false;
         } else if (!isAtLeastRarity(unitData, RarityTier.RED)) {
            return false;
         } else if (isAtLeastRarity(unitData, RarityTier.RED) && (heroClass == null || heroClass == HeroClass.DEFAULT)) {
            return true;
         } else {
            Tier needTier = HeroEssenceHelper.getCompletedTier(hero, heroClass);
            HeroEssenceStats.getRarityRequired(needTier);

            for (Tier ta : Tier.getValues()) {
               // Only the next tier is examined; the loop breaks once it is found, whether it
               // passes or not.
               if (ta.ordinal() - needTier.ordinal() == 1) {
                  if (HeroEssenceStats.getRarityRequired(ta).compareTo(hero.getRarity()) <= 0 && HeroEssenceHelper.getAvailableTiers().contains(ta)) {
                     for (EssenceTier et : EssenceTier.getConstants()) {
                        if (HeroEssenceHelper.canAttachEssence(hero, heroClass, ta, et) && unitData.getFactionEffect(heroClass, ta, et) == null && HeroEssenceHelper.hasEssenceOptions(et, ta, heroClass, unitData)) {
                           return true;
                        }
                     }
                  }
                  break;
               }
            }

            return false;
         }
      }
   }

   /**
    * Looks only at empty slots whose item is real, released and within the hero's level: a held
    * copy is enough, and otherwise the slot check without source farming must say READY or
    * CRAFT_READY.
    */
   private static boolean hasCraftableGear(Player player, Hero hero, ContentUpdate contentUpdate) {
      for (SlotNumber slot : SlotNumber.cachedValues()) {
         if (hero.findSkillSlot(slot) == null) {
            LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
            if (item != LootItemKind.DEFAULT && !(ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) > hero.getLevelScaled(true)) && ItemStats.isAvailable(item, false)) {
               if (player.getItemCount(item) > 0) {
                  return true;
               }

               int gearStatus = computeSlotStatus(player, hero, slot, contentUpdate, false);
               if (gearStatus == CraftResult.READY || gearStatus == CraftResult.CRAFT_READY) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Sets the legendary flag and the legendary skill to its rarity cap; a missing hero throws
    * ERROR.
    */
   public static void unlockLegendary(Player player, UnitType heroType) throws ClientErrorException {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         hero.setLegendary(true);
         hero.setUpgradeLevel(ItemRarity.LEGENDARY, SkillStats.getRarityCap(ItemRarity.LEGENDARY));
      }
   }

   /**
    * Sets or clears the legendary state as unlockLegendary and the roster sync do: the legendary
    * skill starts at its starting level, and goes back to 0 when cleared.
    */
   public static void setLegendary(Hero hero, boolean legendary) {
      hero.setLegendary(legendary);
      hero.setUpgradeLevel(ItemRarity.LEGENDARY, legendary ? SkillStats.getRarityCap(ItemRarity.LEGENDARY) : 0);
   }

   /**
    * Choosing the current item is a no-op, DEFAULT clears the choice without an inventory check,
    * and any other item must be held; nothing is removed from the inventory.
    */
   public static void setEquippedItem(Player player, UnitType heroType, LootItemKind lootKind) throws ClientErrorException {
      Hero entity = player.getHero(heroType);
      if (entity == null) {
         throw new ClientErrorException(ActionError.HERO_REQUIRED);
      } else if (lootKind == entity.getEquipment()) {
         return;
      } else if (lootKind != LootItemKind.DEFAULT && player.getItemCount(lootKind) <= 0) {
         throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
      } else {
         entity.setEquipment(lootKind);
      }
   }

   /**
    * Heroes whose getStatMin for the mode is 0, in the player's hero order.
    */
   public static List<Hero> getHeroesInGroup(Player player, BattleMode group) {
      List<Hero> result = new ArrayList<>();

      for (Hero hero : player.getHeroes()) {
         if (hero.getStatMin(group) == 0) {
            result.add(hero);
         }
      }

      return result;
   }

   /**
    * Ascended heroes count as orange whatever their rarity, through isAtLeastRarity.
    */
   public static boolean hasOrangeRarity(UnitData unit) {
      return isAtLeastRarity(unit, RarityTier.ORANGE);
   }

   /**
    * Sets the faction and writes a fresh essence view into each EssenceTier slot of every tier
    * except NONE up to the highest tier, with aspect and role from the slot's requirements, the
    * default essence rarity and the unit's ascension. A null or DEFAULT class changes nothing.
    */
   public static void applyAscension(UnitData unit, HeroClass heroClass) {
      if (heroClass != null && heroClass != HeroClass.DEFAULT) {
         unit.setFaction(heroClass);

         for (Tier t : Tier.getValues()) {
            if (t != Tier.NONE && t.ordinal() <= HeroEssenceHelper.getHighestTierForRarity().ordinal()) {
               for (EssenceTier et : EssenceTier.getConstants()) {
                  Pair<PowerType, HeroRole> att = HeroEssenceHelper.getEssenceSlotRequirements(unit, heroClass, t, et);
                  HeroEssenceData heroEssenceData = new HeroEssenceData();
                  heroEssenceData.aspect = att.getFirst();
                  heroEssenceData.heroRole = att.getSecond();
                  heroEssenceData.rarity = HeroEssenceHelper.getDefaultEssenceRarity();
                  heroEssenceData.ascensionLevel = unit.getAscension();
                  unit.setFactionEffect(heroClass, t, et, new SlotEntryView(heroEssenceData));
               }
            }
         }

      }
   }

   /**
    * Follows planAutoEquip's choice of slots, throwing ERROR when it chose none: trains the
    * planned hero XP first, then equips each chosen slot from a held copy or by crafting,
    * rechecking that the slot is still empty and its item released.
    */
   public static AutoEquipResult autoEquipHero(UnitType heroType, Player player) throws ClientErrorException {
      Hero hero = player.getHero(heroType);
      if (hero == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         EssenceData essenceData = planAutoEquip(heroType, player);
         if (essenceData.slots.isEmpty()) {
            throw new ClientErrorException(ActionError.ERROR);
         } else {
            // planAutoEquip always records a HERO_XP entry, possibly zero, which the positive test
            // skips.
            if (essenceData.resourceCosts.containsKey(ResourceType.HERO_XP)) {
               int heroXPNeeded = essenceData.resourceCosts.get(ResourceType.HERO_XP);
               if (heroXPNeeded > 0) {
                  trainHero(hero.getUnitType(), true, heroXPNeeded, player, "auto equip buy hero exp");
               }
            }

            AutoEquipResult result = new AutoEquipResult();
            result.items = new ArrayList<>();
            ContentUpdate contentUpdate = ContentHelper.getContentStats().getCurrentRelease();

            for (SlotNumber slot : essenceData.slots) {
               if (hero.findSkillSlot(slot) != null) {
                  throw new ClientErrorException(ActionError.ERROR);
               }

               LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
               if (!ItemStats.isAvailableAt(item, false, contentUpdate)) {
                  throw new ClientErrorException(ActionError.ERROR);
               }

               if (player.getItemCount(item) > 0) {
                  equipItem(hero, item, slot, player);
                  result.items.add(item);
               } else if (CraftingStats.getTier(item) > 0) {
                  CraftingHelper.craftWithIngredients(player, item);
                  equipItem(hero, item, slot, player);
                  result.items.add(item);
               }
            }

            return result;
         }
      }
   }

   /**
    * Unlike planGearRequirements, picks the subset of empty slots that can be filled, in three
    * passes. The first raises the level target to each slot's requirement that lies within the
    * team cap and whose XP from the current level the player holds; the second takes each released
    * slot within that level, reserving a held copy or trying planCraft on a copy of the running
    * totals; the third sets HERO_XP to the XP for the highest requirement among the chosen slots.
    * A hero the player lacks gives an empty plan.
    */
   public static EssenceData planAutoEquip(UnitType heroType, Player player) {
      EssenceData essenceData = new EssenceData();
      Hero hero = player.getHero(heroType);
      ContentUpdate contentUpdate = ContentHelper.getContentStats().getCurrentRelease();
      if (hero == null) {
         return essenceData;
      } else {
         int maxLevelToGet = hero.getLevelScaled(true);

         for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (hero.findSkillSlot(slot) == null) {
               LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
               if (ItemStats.isAvailableAt(item, false, contentUpdate)) {
                  int requiredLevel = (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL);
                  // Each slot is judged alone against the whole HERO_XP balance, and the target
                  // only rises.
                  if (requiredLevel <= TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw()) && requiredLevel > maxLevelToGet) {
                     long xpToUse = player.getResource(ResourceType.HERO_XP);
                     int xpRequired = 0;

                     for (int level = hero.getLevelScaled(true); level < requiredLevel; ++level) {
                        xpRequired += UnitStats.getExpForLevel(level, hero.getAscension());
                        if (level == hero.getLevelScaled(true)) {
                           xpRequired -= hero.getExperience();
                        }
                     }

                     if (xpToUse >= xpRequired) {
                        essenceData.resourceCosts.put(ResourceType.HERO_XP, xpRequired);
                        maxLevelToGet = requiredLevel;
                     }
                  }
               }
            }
         }

         for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (hero.findSkillSlot(slot) == null) {
               LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
               if (ItemStats.isAvailableAt(item, false, contentUpdate) && maxLevelToGet >= (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL)) {
                  int numCraftingOfItem = essenceData.itemCounts.containsKey(item) ? essenceData.itemCounts.get(item) : 0;
                  if (player.getItemCount(item) - numCraftingOfItem > 0) {
                     if (essenceData.itemCounts.containsKey(item)) {
                        essenceData.itemCounts.put(item, essenceData.itemCounts.get(item) + 1);
                     } else {
                        essenceData.itemCounts.put(item, 1);
                     }

                     essenceData.slots.add(slot);
                  } else if (CraftingStats.getTier(item) > 0) {
                     // The craft is tried on a copy, so a failed attempt leaves the running counts
                     // and costs untouched; success replaces them.
                     EssenceProgression tempProg = new EssenceProgression();
                     tempProg.itemCounts.putAll(essenceData.itemCounts);
                     tempProg.resourceCosts.putAll(essenceData.resourceCosts);
                     tempProg = planCraft(hero.getUnitType(), player, item, tempProg, slot, 1);
                     if (tempProg.errorMessage.length() <= 0) {
                        essenceData.itemCounts.clear();
                        essenceData.itemCounts.putAll(tempProg.itemCounts);
                        essenceData.resourceCosts.clear();
                        essenceData.resourceCosts.putAll(tempProg.resourceCosts);
                        essenceData.slots.add(slot);
                     }
                  }
               }
            }
         }

         int maxRequiredExp = 0;

         for (SlotNumber slot : essenceData.slots) {
            int needLevel = (int) ItemStats.getStat(UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot), ItemStat.REQUIRED_LEVEL);
            if (needLevel > hero.getLevelScaled(true)) {
               int xpRequired = 0;

               for (int i = hero.getLevelScaled(true); i < needLevel; ++i) {
                  xpRequired += UnitStats.getExpForLevel(i, hero.getAscension());
                  if (i == hero.getLevelScaled(true)) {
                     xpRequired -= hero.getExperience();
                  }
               }

               maxRequiredExp = Math.max(maxRequiredExp, xpRequired);
            }
         }

         // Overwrites the first pass's value; the highest requirement's XP covers the lower ones
         // because levels are gained in order.
         essenceData.resourceCosts.put(ResourceType.HERO_XP, maxRequiredExp);
         return essenceData;
      }
   }

   /**
    * Returns the ascension-scaled current level plus the skill points that fit, never below the
    * current level. The cap is the rarity bonus, and for an ascended hero the smaller of its
    * scaled value and the essence cost or ascension max level. Example: current 20, cap 30, 4
    * points give 24 and 50 points give 30; a current level of 32 over that cap stays 32.
    */
   public static int getSkillLevelReachable(Player player, Hero hero, ItemRarity skill) {
      int playerSkillPoints = (int) player.getResource(ResourceType.SKILL_POINTS);
      int maxSkillLevel = SkillStats.getRarityBonus(hero, skill);
      if (AbilityRules.isAscended(hero)) {
         HeroClass officialClass = skill == ItemRarity.RARITY_RED ? hero.getFaction() : HeroEssenceHelper.getOppositeSubclass(hero.getFaction());
         maxSkillLevel = Math.min(AbilityRules.getAscendedSkillLevel(maxSkillLevel, hero.getAscension()), HeroEssenceHelper.isRarityColorSlot(skill) ? HeroEssenceHelper.getEssenceLevelCost(hero, officialClass) : AbilityRules.getAscensionMaxLevel(hero));
      }

      int base = AbilityRules.getAscendedSkillLevel(hero.getUpgradeLevel(skill), hero.getAscension());
      return base + Math.max(0, Math.min(playerSkillPoints, maxSkillLevel - base));
   }

   /**
    * Plans promotions upward on a copy of the unit, each step planning the gear of the copy's
    * current rarity on top of earlier steps' counts and costs, then moving the copy to the next
    * rarity with all slots empty. It stops at the first failing step, keeping the last successful
    * totals and copying the error; canPromoteHero inside planGearRequirements ends the chain at
    * the content's maximum rarity. targetRarity is the rarity the last successful step reaches.
    * The HERO_XP cost is replaced each step, not summed.
    */
   public static EssenceProgression planAscension(Player player, UnitData unit) {
      UnitData modifiedUnit = unit.copy();
      EssenceProgression mainProgression = new EssenceProgression();

      for (RarityTier r : RarityTier.getCachedValues()) {
         // Rarities at or below the unit's start are skipped, so the first step fills only the
         // slots still empty on the copy.
         if (r.compareTo(unit.getRarity()) > 0) {
            EssenceProgression current = new EssenceProgression();
            current.itemCounts.putAll(mainProgression.itemCounts);
            current.resourceCosts.putAll(mainProgression.resourceCosts);
            current = planGearRequirements(modifiedUnit, player, current);
            if (!current.success) {
               mainProgression.errorMessage = current.errorMessage;
               return mainProgression;
            }

            mainProgression.itemCounts.putAll(current.itemCounts);
            mainProgression.resourceCosts.putAll(current.resourceCosts);
            mainProgression.success = true;
            mainProgression.targetRarity = r;
            mainProgression.nextItemCounts.clear();
            // Planned before setRarity, so these are the items of the step just completed, counted
            // without the earlier steps' reservations.
            mainProgression.nextItemCounts.putAll(planGearRequirements(modifiedUnit, player, new EssenceProgression()).itemCounts);
            modifiedUnit.setRarity(r);

            for (SlotNumber slot : SlotNumber.cachedValues()) {
               modifiedUnit.equipSkill(slot, (LootItemKind) null);
            }
         }
      }

      return mainProgression;
   }

   /**
    * An ascension above zero counts as at least any rarity.
    */
   public static boolean isAtLeastRarity(Hero hero, RarityTier rarity) {
      return hero.getRarity().compareTo(rarity) >= 0 || hero.getAscension() > 0;
   }
}
