/*
 * Answers questions about a player's cosmetic collections and sets: which completed collection or
 * set quests contain an item, how many bonuses of each CollectionBonusType the player has earned,
 * which bonus group an ability maps to, and the UI text for each bonus. Most bonus counters walk
 * the collection ids that CosmeticsStats lists for one bonus type and keep those the player has
 * completed at least once. Chapter-bound and hero-bound bonuses also pass each id through a
 * recursive matcher that goes down from a SET quest into its child collections. The ownership
 * queries start from the player's started collection quests and keep only those at full progress.
 * The only shared state is a stateless comparator used to sort quest rewards.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusType;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** Contains logic for dealing with cosmetic rewards and collections. */
public final class CosmeticSets {
 /**
  * Sorting with this comparator puts non-item rewards ahead of items, as getQuestRewards relies
  * on.
  */
 private static final Comparator<RewardDrop> itemOrder = new ItemFirstComparator();


 /**
  * A set counts as full once its progress fraction reaches 1.0, the same test hasFullCollection
  * applies to collections.
  */
 private static boolean hasFullSet(Player player, int quest) {
  return QuestManager.getProgressFraction(quest, player) >= 1.0f;
 }

 public static boolean hasAnyUnlockedCosmetic(Player player) {
  // Only chat stamps are checked, so owning any other kind of cosmetic leaves the result false;
  // the set is built only to test it for emptiness.
  final Set<LootItemKind> allCosmetics = CollectionUtil.noneOf(LootItemKind.class);
  for (LootItemKind stamp : ChatStampStats.getAllStamps())
   if (player.getItemCount(stamp) > 0) allCosmetics.add(stamp);
  return !allCosmetics.isEmpty();
 }

 public static AbilityType getCosmeticType(LootItemKind lootItemKind) {
  // The returned ability type is the input that getCollectionGroup and getSetGroup map to bonus
  // groups.
  return CosmeticsStats.getHeroSkinBonusType(lootItemKind);
 }

 /** Returns whether or not the loot item is for a portrait border of variation _B */
 public static boolean isPortraitBorderB(LootItemKind lootItemKind) {
  // Only portrait borders qualify, so an item of another category whose key ends in "_B" still
  // gives false.
  if (ItemStats.getCategory(lootItemKind) == ItemCategory.PORTRAIT_BORDER) {
   String borderId = lootItemKind.getItemKey();
   if (borderId.endsWith("_B")) return true;
  }
  return false;
 }

 /** Returns whether or not this item has rewards associated with it. */
 public static boolean hasCollectionRewards(LootItemKind lootItemKind, Player player) {
  // True when the player has completed at least one collection that has a bonus type and lists
  // this item among its rewards.
  Array<Integer> itemList = getOwnedCosmeticsForItem(lootItemKind, player);
  return itemList.size > 0;
 }

 /** 
  * Returns whether or not this specific item is contained by a quest/set reward and that
  * the set has already been capstoned
  */
 public static boolean hasSetRewards(LootItemKind lootItemKind, Player player) {
  Array<Integer> cosmeticIds = getOwnedCosmeticsForItem(lootItemKind, player);
  // The completed collections that hold the item are matched against the player's full sets, so
  // any match means a finished set includes the item.
  return filterOwnedMatchingIds(cosmeticIds, player).size > 0;
 }
 
 /**
  * HOLLOW and BASE both map to the aspect group, and any ability not listed gives NONE.
  */
 public static CollectionBonusKind getCollectionGroup(AbilityType id) {
  CollectionBonusKind kind = CollectionBonusKind.NONE;
  switch (id) {
   case COSMETIC_ATTACK:
    kind = CollectionBonusKind.COLLECTION_ATTACK;
    break;
   case COSMETIC_COOLDOWN_REDUCT:
    kind = CollectionBonusKind.COLLECTION_CRD;
    break;
   case COSMETIC_HOLLOW:
   case COSMETIC_BASE:
    kind = CollectionBonusKind.COLLECTION_ASPECT;
    break;
   case COSMETIC_STARTING_ENGERY:
    kind = CollectionBonusKind.COLLECTION_ENERGY;
    break;
   default:
    break;
  }
  return kind;
 }
 
 /**
  * Mirrors getCollectionGroup case for case but returns the SET_ variants, so a new ability must
  * be added to both switches.
  */
 public static CollectionBonusKind getSetGroup(AbilityType id) {
  CollectionBonusKind kind = CollectionBonusKind.NONE;
  switch (id) {
   case COSMETIC_ATTACK:
    kind = CollectionBonusKind.SET_ATTACK;
    break;
   case COSMETIC_COOLDOWN_REDUCT:
    kind = CollectionBonusKind.SET_CRD;
    break;
   case COSMETIC_HOLLOW:
   case COSMETIC_BASE:
    kind = CollectionBonusKind.SET_ASPECT;
    break;
   case COSMETIC_STARTING_ENGERY:
    kind = CollectionBonusKind.SET_ENERGY;
    break;
   default:
    break;
  }
  return kind;
 }

 /**
  * Gets rewards for a quest, sorted such that all the non-item rewards come first.
  */
 public static List<RewardDrop> getQuestRewards(int questId, Player player, Guild guild) {
  // Copies into a new list so the sort below never reorders the collection QuestStats returned.
  List<RewardDrop> rewards = new ArrayList<>(QuestStats.getRewards(questId, player, guild));
  // Collections.sort is stable, so rewards that compare equal keep the order QuestStats gave them.
  Collections.sort(rewards, itemOrder);
  return rewards;
 }

 /** Returns whether or not the loot item is for a portrait border of variation _C */
 public static boolean isPortraitBorderC(LootItemKind lootItemKind) {
  // As with the _B check, only portrait borders qualify, whatever their key suffix.
  if (ItemStats.getCategory(lootItemKind) == ItemCategory.PORTRAIT_BORDER) {
   String borderId = lootItemKind.getItemKey();
   if (borderId.endsWith("_C")) return true;
  }
  return false;
 }

 /**
  * Adds the configured weight increase once for each completed EPIC_GEAR_DROP_CHANCE collection
  * tied to the equipment's hero; for example, two such collections with an increase of 5 give 10.
  */
 public static int countEpicGearBonuses(Player player, LootItemKind equipment) {
  int epicBonus = 0;
  UnitType heroType = ItemStats.getUnitForItem(equipment);
  for (Integer id: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.EPIC_GEAR_DROP_CHANCE)) {
   if (matchesGearType(id, heroType)) {
    // Any completion count above zero counts once, so repeating a collection adds nothing more.
    if (player.getQuestCompletions(id) > 0)
     epicBonus += CosmeticsStats.getEpicGearShardDropWeightIncrease();
   }
  }
  return epicBonus;
 }

 /**
  * Same scan as countEpicGearBonuses, but each matching completed collection adds 1 instead of a
  * weight.
  */
 public static int countHeroStoneBonuses(Player player, UnitType heroType) {
  int heroStoneBonus = 0;
  for (Integer id: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.BONUS_HERO_STONES_DROP)) {
   if (matchesGearType(id, heroType)) {
    if (player.getQuestCompletions(id) > 0) {
     ++heroStoneBonus;
    }
   }
  }
  return heroStoneBonus;
 }

 /**
  * A COLLECTION quest matches when heroType is among its required heroes, a SET quest matches when
  * any child collection matches through recursion, and any other quest type gives false.
  */
 private static boolean matchesGearType(int collectionId, UnitType heroType) {
  QuestType questType = QuestStats.getQuestType(collectionId);
  if (questType == QuestType.COLLECTION) {
   for (UnitType requiredHeroType: QuestManager.getRequiredHeroes(collectionId)) {
    if (requiredHeroType == heroType)
     return true;
   }
  } else if (questType == QuestType.SET) {
   for (int childCollectionId: QuestManager.parseCollectionIds(collectionId)) {
    if (matchesGearType(childCollectionId, heroType))
     return true;
   }
  }
  return false;
 }

 /**
  * Counts completed ELITE_CAMPAIGN_RAID_CHANCES collections for the chapter; a negative chapter or
  * a null player gives 0 without any lookup.
  */
 public static int countEliteRaidBonuses(Player player, int chapterNumber) {
  int eliteRaidBonuses = 0;
  if (chapterNumber >= 0 && player != null) {
   for (Integer id: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.ELITE_CAMPAIGN_RAID_CHANCES)) {
    if (matchesCollectionItem(id, chapterNumber)) {
     if (player.getQuestCompletions(id) > 0)
      ++eliteRaidBonuses;
    }
   }
  }
  return eliteRaidBonuses;
 }

 /**
  * Starts at 1 and adds the configured bonus for each completed matching collection; for example,
  * a bonus of 0.1 with two matches gives 1.2. A negative chapter returns 1 before the player is
  * read.
  */
 public static float getResourceBonusMultiplier(Player player, int chapterNumber) {
  float bonus = 1f;
  if (chapterNumber < 0)
   return bonus;
  for (Integer id: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.NORMAL_CAMPAIGN_RESOURCE_BONUS)) {
   if (matchesCollectionItem(id, chapterNumber)) {
    if (player.getQuestCompletions(id) > 0)
     bonus += CosmeticsStats.getNormalCampaignResourceBonus();
   }
  }
  return bonus;
 }

 /**
  * One charge for each completed EPIC_FORGE_CHARGES collection, with no chapter or hero filter.
  */
 public static int countEpicForgeCharges(Player player) {
  int forgeChargeBonuses = 0;
  for (Integer collectionId: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.EPIC_FORGE_CHARGES)) {
   if (player.getQuestCompletions(collectionId) > 0)
    ++forgeChargeBonuses;
  }
  return forgeChargeBonuses;
 }

 /**
  * Each completed SKILL_POINT_CAP_INCREASE collection adds the same flat amount.
  */
 public static int getSkillPointCapBonus(Player player) {
  int bonusSkillPoints = 0;
  for (Integer collectionId: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.SKILL_POINT_CAP_INCREASE)) {
   if (player.getQuestCompletions(collectionId) > 0)
    bonusSkillPoints += CosmeticsStats.getSkillPointCapIncreaseAmount();
  }
  return bonusSkillPoints;
 }

 /**
  * Sums the bonus over completed collections and subtracts the total from 1, so more bonuses give
  * a smaller factor; for example, two collections with a bonus of 0.1 give 0.8.
  */
 public static float getSkillPointGenerationMultiplier(Player player) {
  float factor = 0f;
  for (Integer collectionId: CosmeticsStats.getCollectionIdsByType(CollectionBonusType.SKILL_POINT_GENERATION_BONUS)) {
   if (player.getQuestCompletions(collectionId) > 0)
    factor += CosmeticsStats.getSkillPointGenerationBonus();
  }
  return 1f - factor;
 }

 /**
  * Same recursion as matchesGearType, but a COLLECTION quest matches on its chapter number.
  */
 private static boolean matchesCollectionItem(int collectionId, int chapterNumber) {
  QuestType questType = QuestStats.getQuestType(collectionId);
  if (questType == QuestType.COLLECTION) {
   if (QuestManager.getChapterNumber(collectionId) == chapterNumber)
    return true;
  } else if (questType == QuestType.SET) {
   for (int childCollectionId: QuestManager.parseCollectionIds(collectionId)) {
    if (matchesCollectionItem(childCollectionId, chapterNumber))
     return true;
   }
  }
  return false;
 }

 /** Returns the set ids whose collections contain any of the given collection ids (once per match) */
 public static Array<Integer> filterMatchingIds(Array<Integer> collectionIds, Collection<Integer> setQuestIds) {
  Array<Integer> setMatches = new Array<Integer>();
  for (int setId: setQuestIds) {
   for (int i = 0; i < collectionIds.size; ++i) {
    // A set is added once for each given id that its collections contain, and its collection ids
    // are parsed again for every id tested.
    if (QuestManager.parseCollectionIds(setId).contains(collectionIds.get(i))) {
     setMatches.add(setId);
    }
   }
  }
  return setMatches;
 }

 /** Returns the ids of the player's completed sets whose collections contain any of the given collection ids (once per match) */
 public static Array<Integer> filterOwnedMatchingIds(Array<Integer> collectionIds, Player player) {
  Array<Integer> ownedMatches = new Array<Integer>();
  Collection<Integer> sets = QuestManager.getSetQuestIds();
  for (int setId: sets) {
   // Only sets at full progress are considered; past that check, the matching works exactly as in
   // filterMatchingIds, taken over all set quest ids.
   if (hasFullSet(player, setId)) {
    for (int i = 0; i < collectionIds.size; ++i) {
     if (QuestManager.parseCollectionIds(setId).contains(collectionIds.get(i))) {
      ownedMatches.add(setId);
     }
    }
   }
  }
  return ownedMatches;
 }
 
 /** Returns whether or not any of the given set quests has a collection that includes the given item */
 public static boolean containsSetItem(LootItemKind item, Collection<Integer> setQuestIds) {
  for (int setId: setQuestIds) {
   // Ids that are not SET quests are skipped, so passing only collection ids always gives false.
   if (QuestStats.getQuestType(setId) == QuestType.SET) {
    for (int collectionId: QuestManager.parseCollectionIds(setId)) {
     if (QuestManager.getRewardItems(collectionId).contains(item)) {
      return true;
     }
    }
   }
  }
  return false;
 }

 /**
  * Applies the same test as getOwnedCosmeticsForItem to ids the caller supplies, without requiring
  * the collection to be complete.
  */
 public static Array<Integer> filterCosmeticsForItem(LootItemKind lootItemKind, Collection<Integer> collectionIds) {
  Array<Integer> itemList = new Array<Integer>();
  Integer[] collectionIdArray = new Integer[collectionIds.size()];
  collectionIds.toArray(collectionIdArray);
  for (int i = 0; i < collectionIdArray.length; ++i) {
   final int questId = collectionIdArray[i];
   // The bonus type must be neither NONE nor null and the item must be among the quest's rewards;
   // comparing against null here does not throw.
   if (CosmeticsStats.getCollectionBonusType(questId) != CollectionBonusType.NONE &&
     CosmeticsStats.getCollectionBonusType(questId) != null && QuestManager.getRewardItems(questId).contains(lootItemKind)) {
    itemList.add(questId);
   }
  }
  return itemList;
 }

 /**
  * Returns the ids of the player's completed collection quests that have a bonus type and
  * include the specified loot item.
  * */
 public static Array<Integer> getOwnedCosmeticsForItem(LootItemKind lootItemKind, Player player) {
  Array<Integer> itemList = new Array<Integer>();
  Integer[] collectionIdArray;
  // Only started collections are candidates, so the progress check below never sees unstarted
  // ones.
  Collection<Integer> collectionIds = QuestManager.getStartedCollectionQuests(player);
  collectionIdArray = new Integer[collectionIds.size()];
  collectionIds.toArray(collectionIdArray);
  for (int i = 0; i < collectionIdArray.length; ++i) {
   final int questId = collectionIdArray[i];
   // Requires full progress, a real bonus type and the item among the rewards, all three.
   if (hasFullCollection(player, questId) && CosmeticsStats.getCollectionBonusType(questId) != CollectionBonusType.NONE &&
     CosmeticsStats.getCollectionBonusType(questId) != null && QuestManager.getRewardItems(questId).contains(lootItemKind)) {
    itemList.add(questId);
   }
  }
  return itemList;
 }

 private static boolean hasFullCollection(Player player, int questId) {
  return QuestManager.getProgressFraction(questId, player) >= 1.0F;
 }

 /** 
  * Returns the full description of the bonus a quest grants.
  */
 public static CharSequence getCosmeticDescription(int questId) {
  // A switch on a null enum throws NullPointerException, so unlike the filters this expects every
  // quest to have a bonus type.
  switch (CosmeticsStats.getCollectionBonusType(questId)) {
   case ELITE_CAMPAIGN_RAID_CHANCES:
    return UiResources.eliteRaidBonusDescription.format(QuestManager.getChapterNumber(questId));
   case NORMAL_CAMPAIGN_RESOURCE_BONUS:
    return UiResources.campaignResourceBonusDescription
      .format((int) (CosmeticsStats.getNormalCampaignResourceBonus() * 100f), QuestManager.getChapterNumber(questId));
   case EPIC_FORGE_CHARGES:
    return UiResources.epicForgeChargeDescription;
   case SKILL_POINT_CAP_INCREASE:
    return UiResources.skillPointCapDescription.format(CosmeticsStats.getSkillPointCapIncreaseAmount());
   case SKILL_POINT_GENERATION_BONUS:
    // Same truncation as the resource bonus, so a bonus of 0.05 shows as 5.
    return UiResources.skillPointGenerationDescription.format((int) (CosmeticsStats.getSkillPointGenerationBonus() * 100f));
   case BONUS_HERO_STONES_DROP:
    return UiResources.bonusHeroStonesDescription;
   case EPIC_GEAR_DROP_CHANCE:
    // Only the first required hero is named, and DEFAULT is used when the list is empty.
    List<UnitType> heroes = QuestManager.getRequiredHeroes(questId);
    UnitType unitType = UnitType.DEFAULT;
    if (!heroes.isEmpty())
     unitType = heroes.get(0);
    return UiResources.epicGearDropDescription.format(DisplayStringUtil.unitName(unitType));
   case SKIN_BONUS:
    return UiResources.skinBonusDescription;
   case LOGIN_DAILY_REWARD:
    // The quest's rarity tier selects the bonus quantity and supplies the displayed tier name.
    RarityTier tier = QuestManager.getServerRarity(questId);
    return UiResources.loginRewardDescription.format(CosmeticsStats.getLoginBonusQuantity(tier), DisplayStringUtil.unitRarityName(tier));
   default:
    // Any type without a case, NONE among them, gives empty text.
    return "";
  }
 }

 /** 
  * Returns a shorter, more user-friendly version of the full description. 
  */
 public static CharSequence getCosmeticShortDescription(int questId) {
  // Differs from the full description for chapter bonuses, which show a chapter range, and for the
  // login reward, which uses fixed short text; every other case reuses the full text.
  switch (CosmeticsStats.getCollectionBonusType(questId)) {
   case ELITE_CAMPAIGN_RAID_CHANCES:
    // The pair's first and second values are passed as the range bounds in that order.
    Pair<Integer, Integer> chapterRange = QuestManager.getChapterRange(questId);
    return UiResources.eliteRaidBonusShortDescription.format(chapterRange.getFirst(), chapterRange.getSecond());
   case NORMAL_CAMPAIGN_RESOURCE_BONUS:
    Pair<Integer, Integer> range = QuestManager.getChapterRange(questId);
    return UiResources.campaignResourceBonusShortDescription.format((int) (CosmeticsStats.getNormalCampaignResourceBonus() * 100f), range.getFirst(), range.getSecond());
   case EPIC_FORGE_CHARGES:
    return UiResources.epicForgeChargeDescription;
   case SKILL_POINT_CAP_INCREASE:
    return UiResources.skillPointCapDescription.format(CosmeticsStats.getSkillPointCapIncreaseAmount());
   case SKILL_POINT_GENERATION_BONUS:
    return UiResources.skillPointGenerationDescription.format((int) (CosmeticsStats.getSkillPointGenerationBonus() * 100f));
   case BONUS_HERO_STONES_DROP:
    return UiResources.bonusHeroStonesDescription;
   case EPIC_GEAR_DROP_CHANCE:
    List<UnitType> heroes = QuestManager.getRequiredHeroes(questId);
    // As in the full description, falls back to DEFAULT when the quest lists no required
    // heroes.
    UnitType unitType = heroes.isEmpty() ? UnitType.DEFAULT : heroes.get(0);
    return UiResources.epicGearDropDescription.format(DisplayStringUtil.unitName(unitType));
   case SKIN_BONUS:
    return UiResources.skinBonusDescription;
   case LOGIN_DAILY_REWARD:
    return UiResources.loginRewardShortDescription;
   default:
    return "";
  }
 }
}
