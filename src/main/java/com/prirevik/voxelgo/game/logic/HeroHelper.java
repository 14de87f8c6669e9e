package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroEssenceSlot;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;
import app.SupportUtils;

public abstract class HeroHelper {

	private static ThreadLocal<CraftScratch> scratch = new ThreadLocal<CraftScratch>() {
		@Override
		protected final CraftScratch initialValue() {
			return new CraftScratch();
		}
	};
	
	static final class CraftScratch {
		public final ObjectIntMap<ResourceType> resources = new ObjectIntMap<>();
		public final ObjectIntMap<LootItemKind> items = new ObjectIntMap<>();

		private CraftScratch() {}
	}

    public enum GearState {
        /** This gear is ready to equip */
        READY_TO_EQUIP,
        /** This gear is ready to craft and equip */
        CRAFT_TO_EQUIP,
        /** This gear can be equipped if the hero levels up */
        TOO_LOW_LEVEL_EQUIP,
        /** This gear can be crafted if the hero levels up */
        TOO_LOW_LEVEL_CRAFT,
        /** This gear can be obtained, but is not yet obtained */
        DONT_HAVE,
        /** This gear cannot currently be obtained */
        CANT_HAVE,
        /** This gear is already equipped */
        EQUIPPED,
        /** This gear has not yet been released */
        UNRELEASED,
        /** This gear must be gotten from 'scout' */
        SCOUT_TO_GET
    }

    public static final class ItemsToEquip{
        public List<LootItemKind> items;
    }

    public static final class CraftResult {
        public boolean success = false;
        public String message = "";
        public HashMap<ResourceType, Integer> resourceCounts = new HashMap<>();
        public HashMap<LootItemKind, Integer> itemCounts = new HashMap<>();
    }
    
    public static GearState getGearState(Player profile, Hero unit, SlotNumber slot, ContentUpdate content) {
        return computeGearState(profile, unit, slot, content, true);
    }

    private static GearState computeGearState(Player profile, Hero unit, SlotNumber slot, ContentUpdate content, boolean includeSources) {
        PerfStats.markStart();
        try {
            // Already equipped
            if (unit.findSkillSlot(slot) != null) {
                return GearState.EQUIPPED;
            }
            LootItemKind gearItem = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
            if (!ItemStats.isAvailableAt(gearItem, false, content)) {
                return GearState.UNRELEASED;
            }
            // REQUIRED_LEVEL is a float stat compared against the int level, so a hero exactly at
            // the required level qualifies.
            boolean heroLevel = unit.getLevel() >= ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL);
            boolean userHasGearItem = profile.getItemCount(gearItem) > 0;
            if (heroLevel) {
                if (userHasGearItem) {
                    return GearState.READY_TO_EQUIP;
                }
            } else {
                if (userHasGearItem) {
                    return GearState.TOO_LOW_LEVEL_EQUIP;
                }
            }
            // Being craftable is the deciding test, so craftable gear never reaches the source
            // lookup below; only uncraftable gear does.
            boolean craftMeantToWorkAtLowLevel = CraftingStats.getTier(gearItem) > 0;
            if (heroLevel) {
                if (craftMeantToWorkAtLowLevel) {
                    if (canObtainItemWithScratch(profile, gearItem, 1)) {
                        return GearState.CRAFT_TO_EQUIP;
                    }
                    // Passing false for includeSources skips the slower source lookups and turns
                    // every uncraftable-but-findable case into CANT_HAVE.
                    if (includeSources && canObtainItem(profile, gearItem)) {
                        return GearState.DONT_HAVE;
                    }
                    return GearState.CANT_HAVE;
                }
            } else {
                if (craftMeantToWorkAtLowLevel) {
                    if (canObtainItemWithScratch(profile, gearItem, 1)) {
                        return GearState.TOO_LOW_LEVEL_CRAFT;
                    }
                    return GearState.CANT_HAVE;
                }
            }
            // Below the required level, uncraftable gear that isn't held is always reported as
            // CANT_HAVE, whatever its sources.
            if (heroLevel && includeSources) {
                boolean canObtain = false;
                // Integer.MAX_VALUE is passed as the limit so that every source is checked.
                for (com.prirevik.voxelgo.game.data.item.ShopItem source : ItemSources.getItemSources(gearItem, profile, Integer.MAX_VALUE)) {
                    if (!source.isLocked()) {
                        canObtain = true;
                    }
                }
                if (canObtain) {
                    return GearState.DONT_HAVE;
                }
            }
        } finally {
            PerfStats.markEnd();
        }
        return GearState.CANT_HAVE;
    }

    /**
     * Checks recursively, with no amount tracking, whether one copy can be had from the inventory,
     * by crafting, or from any available source.
     */
    private static boolean canObtainItem(Player profile, LootItemKind item) {
        PerfStats.markStart();
        try {
            // Don't care if we have more, we just need at least one.
            if (profile.getItemCount(item) > 0) {
                return true;
            }
            // Either we don't have it but we can craft it, or we're screwed
            int ingredientCount = CraftingStats.getTier(item);
            if (ingredientCount > 0) {
                for (int i = 0; i < ingredientCount; ++i) {
                    LootItemKind curIngredient = CraftingStats.getPartType(item, i);
                    // Missing ingredient
                    if (curIngredient == null) {
                        return false;
                    }
                    // Return false if we don't have and there are some reasons we can't craft
                    if (profile.getItemCount(curIngredient) <= 0 && !canObtainItem(profile, curIngredient)) {
                        return false;
                    }
                }
                return true;
            }
            // We can't craft it, so see if any source can provide it
            boolean canObtain = false;
            for (com.prirevik.voxelgo.game.data.item.ShopItem source : ItemSources.getItemSources(item, profile)) {
                if (!source.isLocked()) {
                    canObtain = true;
                }
            }
            return canObtain;
        } finally {
            PerfStats.markEnd();
        }
    }
    
    private static boolean canObtainItemWithScratch(Player profile, LootItemKind item, int desired) {
    	CraftScratch scratch = HeroHelper.scratch.get();
    	scratch.resources.clear();
    	scratch.items.clear();
    	// The desired argument is ignored and exactly one copy is always checked. The scratch maps
    	// are per thread and cleared first, so counts from an earlier query never leak into this
    	// one.
    	return canObtainItemWithCounts(profile, item, scratch.resources, scratch.items, 1);
    }

    /**
     * Returns whether requestedAmount more copies of item can be had on top of what is already
     * recorded in items and resources, reserving what it uses in those maps.
     */
    private static boolean canObtainItemWithCounts(Player profile, LootItemKind item, ObjectIntMap<ResourceType> resources, ObjectIntMap<LootItemKind> items, int requestedAmount) {
        // Need to keep track of the total in case this item is needed twice
        int desired = items.get(item, 0);

        // Enough of this item in the inventory already
        if (profile.getItemCount(item) >= desired + requestedAmount) {
            return true;
        }

        // Otherwise find all the ingredients and keep track of them
        int ingredientCount = CraftingStats.getTier(item);
        if (ingredientCount > 0) {
            int stone = CraftingStats.getGoldCost(item);
            ResourceType stoneType = CraftingStats.getCraftingCurrency();
            // Crafting resource is accumulated across the whole recipe tree, so totalStone is what
            // every craft so far needs, not just this one. With a cost of 10, requestedAmount 2
            // and 5 already reserved, totalStone is 25.
            int totalStone = stone * requestedAmount + resources.get(stoneType, 0);
            if (profile.getResource(stoneType) < totalStone) {
                return false;
            }
            resources.put(stoneType, totalStone);
            for (int ingredientIndex = 0; ingredientIndex < CraftingStats.getTier(item); ingredientIndex++) {
                LootItemKind curIngredient = CraftingStats.getPartType(item, ingredientIndex);
                int curIngredientCount = CraftingStats.getPartQuantity(item, ingredientIndex) * requestedAmount;
                if (!canObtainItemWithCounts(profile, curIngredient, resources, items, curIngredientCount)) {
                    return false;
                }

                // The reservation is recorded only after the ingredient check passes, so a failed
                // branch leaves no count behind, though the caller stops at the first failure
                // anyway.
                int desiredCount = curIngredientCount + items.get(curIngredient, 0);
                items.put(curIngredient, desiredCount);
            }
            return true;
        }
        // An item that is neither held in enough number nor craftable can't be obtained here; item
        // sources are not consulted.
        return false;
    }

    /**
     * Returns each owned hero whose missing gear is the needle item (false), and each hero whose
     * missing gear needs the needle as a crafting input (true). A hero can appear twice.
     */
    public static List<Pair<UnitType, Boolean>> getHeroesNeedingItem(Player profile, LootItemKind needleItem, ContentUpdate contentUpdate) {
        final List<Pair<UnitType, Boolean>> heroesWithNeedle = new ArrayList<>();
        final Map<UnitType, List<LootItemKind>> haystack = new HashMap<UnitType, List<LootItemKind>>();
        // For each of the heroes that this player owns
        for (final Hero unit : profile.getHeroes()) {
            haystack.put(unit.getUnitType(), new ArrayList<LootItemKind>());
            // add all of the item types that they cannot equip
            for (final SlotNumber slot : SlotNumber.cachedValues()) {
                final LootItemKind gearItem = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
                final GearState gearState = computeGearState(profile, unit, slot, contentUpdate, false);
                // Gear already held is skipped, and so is gear the hero is still too low level
                // for.
                if (gearState == GearState.DONT_HAVE || (gearState == GearState.CANT_HAVE && unit.getLevel() >= ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL))) {
                    haystack.get(unit.getUnitType()).add(gearItem);
                    // If we potentially match the needle, then add this to our list of heroes.
                    if (gearItem == needleItem) {
                        heroesWithNeedle.add(new Pair<UnitType, Boolean>(unit.getUnitType(), false));
                    }
                }
            }
        }
        // For each hero, add any items that are crafted from the missing items
        for (final Map.Entry<UnitType, List<LootItemKind>> entry : haystack.entrySet()) {
            final List<LootItemKind> allRequiredItems = new ArrayList<LootItemKind>();
            for (final LootItemKind notEquippedGear : entry.getValue()) {
                addRequiredItems(profile, allRequiredItems, notEquippedGear, 1);
            }
            // Ingredients are added to the same list that holds the gear, so the needle test below
            // also matches gear itself and can repeat a hero already added above.
            entry.getValue().addAll(allRequiredItems);
        }

        // Now see if the potential crafted items match the needle item.
        for (final Map.Entry<UnitType, List<LootItemKind>> entry : haystack.entrySet()) {
            if (entry.getValue().contains(needleItem)) {
                heroesWithNeedle.add(new Pair<UnitType, Boolean>(entry.getKey(), true));
            }
        }
        return heroesWithNeedle;
    }

    /**
     * Adds to haystack the missing gear the hero can equip at its current level, plus the
     * uncraftable ingredients needed for that gear.
     */
    public static void collectMissingItems(Player profile, ContentUpdate contentUpdate, Hero unit, Set<LootItemKind> haystack) {
        final Set<LootItemKind> unobtainable = new HashSet<LootItemKind>();
        for (final SlotNumber slot : SlotNumber.cachedValues()) {
            final LootItemKind gearItem = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
            final GearState gearState = computeGearState(profile, unit, slot, contentUpdate, false);
            if (gearState == GearState.DONT_HAVE ||
                (gearState == GearState.CANT_HAVE && unit.getLevel() >= ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL))) {
                // Only gear newly added to the set is expanded into ingredients, so items the
                // caller already put in haystack are not walked again.
                if (haystack.add(gearItem)) {
                    unobtainable.add(gearItem);
                }
            }
        }
        for (LootItemKind notEquippedGear : unobtainable) {
            addRequiredItems(profile, haystack, notEquippedGear, 1);
        }
    }

    /**
     * Appends to haystack the gear this hero can't get and then its missing ingredients; entries
     * already present before the call are kept and not expanded.
     */
    public static Array<LootItemKind> collectUnobtainableItems(Player profile, ContentUpdate contentUpdate, Hero unit, Array<LootItemKind> haystack) {
        int last = haystack.size;
        for (final SlotNumber slot : SlotNumber.cachedValues()) {
            final LootItemKind gearItem = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
            if (computeGearState(profile, unit, slot, contentUpdate, false) == GearState.CANT_HAVE) {
                haystack.add(gearItem);
            }
        }
        // Add the crafting reqs
        for (int i = last, n = haystack.size; i < n; ++i) {
            final LootItemKind gearItem = haystack.get(i);
            addRequiredItems(profile, haystack, gearItem, 1);
        }
        return haystack;
    }

    /**
     * Adds item when amount isn't held and it can't be crafted now, then recurses into its
     * ingredients scaled by amount. Craftable items stop the walk.
     */
    private static void addRequiredItems(Player profile, Collection<LootItemKind> stuff, LootItemKind item, int amount) {
        if (profile.getItemCount(item) >= amount) {
            return;
        }
        if (CraftingStats.getTier(item) <= 0) {
            stuff.add(item);
        } else if (!canObtainItemWithScratch(profile, item, 1)) {
            stuff.add(item);
        } else {
            return;
        }
        for (int i = 0; i < CraftingStats.getTier(item); ++i) {
            addRequiredItems(profile, stuff, CraftingStats.getPartType(item, i), CraftingStats.getPartQuantity(item, i) * amount);
        }
    }

    /**
     * The same walk into a libGDX Array: the missing items are gathered in order and appended.
     */
    private static void addRequiredItems(Player profile, Array<LootItemKind> stuff, LootItemKind item, int amount) {
        List<LootItemKind> found = new ArrayList<>();
        addRequiredItems(profile, found, item, amount);
        for (LootItemKind foundItem : found) {
            stuff.add(foundItem);
        }
    }

    public static Hero equipItem(
        Hero unit,
        LootItemKind gearItem,
        SlotNumber gearSlot,
        Player profile) throws ClientErrorException {

        if (unit == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (unit.findSkillSlot(gearSlot) != null) {
            throw new ClientErrorException(ActionError.ITEM_SLOT_FULL);
        }
        if (profile.getItemCount(gearItem) <= 0) {
            throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
        }
        if (UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), gearSlot) != gearItem) {
            throw new ClientErrorException(ActionError.WRONG_ITEM);
        }
        // The float stat is truncated, so a required level of 12.5 becomes 12.
        final int requiredLevel = (int) ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL);
        final int heroLevel = unit.getLevel();
        if (heroLevel < requiredLevel) {
            throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW);
        }

        // equip
        unit.equipSkill(gearSlot, gearItem);
        String[] actions = { "equip to hero", unit.getUnitType().name() };
        profile.removeItem(gearItem, 1);
        EventRewards.addItemEventProgress(profile, EventObjectiveType.ITEM_GEAR_EQUIP, gearItem, 1);

        return unit;
    }

    /** Equips all the default gear for the given hero for its rarity */
    public static void equipDefaultGear(Hero unit) {
        Iterable<Map.Entry<SlotNumber, LootItemKind>> defaultGear = UnitStats.getStatEntries(unit.getUnitType(), unit.getRarity());
        if (defaultGear != null) {
            for (Map.Entry<SlotNumber, LootItemKind> entry : defaultGear) {
                unit.equipSkill(entry.getKey(), entry.getValue());
            }
        }
    }

    public static boolean canEvolveHero(UnitType unitType, Player profile) {
        // this checks only resource s (gold and stones)
        // is it ok for hero to be wearing different gear?

        Hero unit = profile.getHero(unitType);
        if (unit != null) {
            // A value of -1 from getNextStoneCost marks the hero as already at the top star
            // count.
            int requiredStones = UnitStats.getNextStoneCost(unit.getStars());
            // -1 means there are no more stars
            if (requiredStones != -1) {
                if (profile.getItemCount(UnitStats.getStoneCost(unitType)) >= requiredStones) {
                    int requiredGold = UnitStats.getEvolveCost(unit.getStars());
                    if (profile.getResource(ResourceType.GOLD) >= requiredGold) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void evolveHero(Hero unit, Player playerProfile) throws ClientErrorException {
        if (unit == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        int requiredStones = UnitStats.getNextStoneCost(unit.getStars());
        if (requiredStones == -1) {
            throw new ClientErrorException(ActionError.AT_MAX_STARS);
        }

        UnitType unitType = unit.getUnitType();
        LootItemKind heroStoneType = UnitStats.getStoneCost(unitType);

        // not enough stones
        if (playerProfile.getItemCount(heroStoneType) < requiredStones) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_STONES);
        }

        // gold
        int goldCost = UnitStats.getEvolveCost(unit.getStars());
        // Gold is spent before the stones, and both before the star count goes up; the star count
        // recorded with the gold is the new one.
        ResourceHelper.burnResource(playerProfile, ResourceType.GOLD, goldCost, new String[] { "evolve hero", unitType.name(), Integer.toString(unit.getStars() + 1) });

        // stones
        ResourceHelper.burnItem(playerProfile, heroStoneType, requiredStones, new String[] { "evolve hero" });

        // evolve!!
        unit.setStars(unit.getStars() + 1);
        EventRewards.addFilteredEventProgress(playerProfile, EventObjectiveType.HERO_EVOLVED, unitType.name(), 1);
    }

    /** Returns whether or not the unit can promote */
    public static boolean canPromoteRarity(Hero unit) {
        // Promotion needs the rarity to be below both the last enum value and the content's max
        // rarity.
        return unit.getRarity() != RarityTier.getCachedValues()[RarityTier.getCachedValues().length - 1]
            && unit.getRarity().ordinal() < ContentHelper.getContentStats().getMaxRarity().ordinal();
    }

    /** Returns the max possible rarity for the given level */
    public static RarityTier getRarityForLevel(UnitType type, int level) {
        RarityTier highestRarity = RarityTier.WHITE;
        RarityTier maxRarity = ContentHelper.getContentStats().getMaxRarity();

        // for every rarity
        for (RarityTier rarity : RarityTier.getCachedValues()) {
            if (rarity == RarityTier.DEFAULT) {
                continue;
            }
            if (rarity.ordinal() > maxRarity.ordinal()) {
                return highestRarity;
            }

            // check all the equipment
            for (Map.Entry<SlotNumber, LootItemKind> entry : UnitStats.getStatEntries(type, rarity)) {
                // it has something, mark this rarity
                if (entry.getValue() != LootItemKind.DEFAULT) {
                    highestRarity = rarity;
                }

                // if the equipment is too high a level to be equipped, stop
                if (ItemStats.getStat(entry.getValue(), ItemStat.REQUIRED_LEVEL) > level) {
                    return highestRarity;
                }
            }
        }
        return highestRarity;
    }

    /** Returns the minimum level required for this hero to be at the given rarity */
    public static int getRequiredLevelForRarity(UnitType type, RarityTier rarity) {
        if (rarity == RarityTier.WHITE) {
            return 1;
        }
        // The level for a rarity is the highest gear level needed at the rarity before it.
        // RarityTier.values()[ordinal - 1] assumes rarity is not the first enum value.
        Iterable<Map.Entry<SlotNumber, LootItemKind>> gear = UnitStats.getStatEntries(type, RarityTier.values()[rarity.ordinal() - 1]);
        int minimum = 1;
        for (Map.Entry<SlotNumber, LootItemKind> entry : gear) {
            float required = ItemStats.getStat(entry.getValue(), ItemStat.REQUIRED_LEVEL);
            minimum = (int) Math.max(minimum, required);
        }
        return minimum;
    }

    /**
     * True only if the hero exists, can still be promoted, and every slot holds gear.
     */
    public static boolean hasFullGear(UnitType type, Player profile) {
        Hero unit = profile.getHero(type);
        if (unit == null || !canPromoteRarity(unit)) {
            return false;
        }

        for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (unit.findSkillSlot(slot) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds up the ingredients and crafting resources needed to craft the given item,
     * recursing into ingredients that must be crafted themselves.
     */
    private static CraftResult planCraft(UnitType type, Player profile, LootItemKind item, CraftResult info, SlotNumber slot, int amount) {
        if (CraftingStats.getTier(item) > 0) {
            List<Pair<LootItemKind, Integer>> ingredients = new ArrayList<>();
            int ingredientCount = CraftingStats.getTier(item);
            for (int i = 0; i < ingredientCount; i++) {
                ingredients.add(new Pair<LootItemKind, Integer>(CraftingStats.getPartType(item, i),
                        Integer.valueOf(CraftingStats.getPartQuantity(item, i))));
            }
            // The craft cost of item is added once per craft, scaled by amount.
            int craftCost = CraftingStats.getGoldCost(item) * amount;
            ResourceType craftResource = CraftingStats.getCraftingCurrency();
            if (info.resourceCounts.containsKey(craftResource)) {
                info.resourceCounts.put(craftResource, info.resourceCounts.get(craftResource).intValue() + craftCost);
            } else {
                info.resourceCounts.put(craftResource, craftCost);
            }
            for (Pair<LootItemKind, Integer> ingredient : ingredients) {
                LootItemKind ingredientType = ingredient.getFirst();
                if (info.itemCounts.containsKey(ingredientType)) {
                    int current = info.itemCounts.get(ingredientType).intValue();
                    info.itemCounts.put(ingredientType, ingredient.getSecond().intValue() * amount + current);
                } else {
                    info.itemCounts.put(ingredientType, ingredient.getSecond().intValue() * amount);
                }
                // The running total for an ingredient, shared across all slots, is compared with
                // the inventory, so an ingredient used by several pieces of gear is counted once
                // overall.
                if (info.itemCounts.get(ingredientType).intValue() > profile.getItemCount(ingredientType)) {
                    if (CraftingStats.getTier(ingredientType) <= 0) {
                        info.success = false;
                        info.message = "Don't have and can't craft item " + slot;
                        return info;
                    }
                    CraftResult ingredientResult = planCraft(type, profile, ingredientType, info, slot, ingredient.getSecond().intValue() * amount);
                    if (ingredientResult.message.length() > 0) {
                        return ingredientResult;
                    }
                }
                if (info.resourceCounts.get(craftResource).intValue() > profile.getResource(craftResource)) {
                    info.success = false;
                    info.message = "Don't have enough " + craftResource.name();
                    return info;
                }
            }
            return info;
        }
        info.success = false;
        info.message = "Can't craft item " + item.name();
        return info;
    }

    /**
     * Checks whether every empty gear slot of the hero can be filled from the inventory or by crafting,
     * and whether the hero can reach the level the gear requires with the available hero XP.
     */
    public static CraftResult planGearCrafting(UnitType type, Player profile){
        CraftResult info = new CraftResult();
        Hero unit = profile.getHero(type);

        // do some initial checks
        if(unit == null){
            info.success = false;
            info.message = "hero is null";
        }else if(!HeroHelper.canPromoteRarity(unit)){
            info.success = false;
            info.message = "rarity check";
        }else{
            ContentUpdate content = ContentHelper.getContentStats().getCurrentRelease();
            // check current gear
            int requiredLevelForPromotion = 0;
            // check inventory or what we need to craft for each empty gear slot
            for(SlotNumber slot : SlotNumber.cachedValues()){
                if(unit.findSkillSlot(slot) == null){ // if this slot is empty
                    LootItemKind gearItem = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);

                    if(!ItemStats.isAvailableAt(gearItem, false, content)){
                        info.success = false;
                        info.message = "Item is not released";
                        return info;
                    }

                    requiredLevelForPromotion = Math.max(requiredLevelForPromotion, (int)ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL));

                    // check invenotry for free gear item
                    int alreadyCraftedGearCount = 0;
                    if(info.itemCounts.containsKey(gearItem)){
                        alreadyCraftedGearCount = info.itemCounts.get(gearItem);
                    }
                    // Inventory copies already claimed by an earlier slot of the plan are
                    // subtracted, so two slots needing the same gear need two copies.
                    if(profile.getItemCount(gearItem) - alreadyCraftedGearCount > 0){
                        // we have that item, add it to our crafted list to be equipped
                        if(info.itemCounts.containsKey(gearItem)){
                            info.itemCounts.put(gearItem, info.itemCounts.get(gearItem) + 1);
                        }else{
                            info.itemCounts.put(gearItem, 1);
                        }
                    }else{
                        // we don't have the gear item, check if we can craft it
                        if(CraftingStats.getTier(gearItem) > 0){
                            // is it possible to craft all the required stuff
                            // required stuff may itself require other crafting resources
                            info = planCraft(unit.getUnitType(), profile, gearItem, info, slot, 1);
                            // planCraft never sets success to true, so a non-empty message is the
                            // only failure signal here.
                            if(info.message.length() > 0){
                                return info;
                            }
                        }else{
                            info.success = false;
                            info.message = "Don't have and can't craft item " + slot;
                            return info;
                        }
                    }
                }
            }
            // looks like we can equip the item now
            if(unit.getLevel() < requiredLevelForPromotion){
                if(requiredLevelForPromotion > TeamLevelStats.getMaxHeroLevel(profile.getTeamLevelRaw())){
                    info.success = false;
                    info.message = "User cannot have hero at level: " + requiredLevelForPromotion;
                    return info;
                }

                // TODO: refactor so we have a calculation function
                int xp = (int) profile.getResource(ResourceType.HERO_XP);
                int requiredXP = 0;
                // XP needed is the sum of the per-level costs from the current level up to the
                // target, minus the XP already earned at the current level. From level 3 holding
                // 40 XP, with costs of 100 and 150 for levels 3 and 4, reaching level 5 needs 210.
                for (int i = unit.getLevel(); i < requiredLevelForPromotion; ++i) {
                    requiredXP += UnitStats.getExpForLevel(i);
                    if (i == unit.getLevel()) {
                        requiredXP -= unit.getExperience();
                    }
                }
                if(xp < requiredXP){
                    info.success = false;
                    info.message = "Hero needs to be level: " + requiredLevelForPromotion + " and required XP " + requiredXP +" is more than current XP " + xp;
                    return info;
                }
                info.resourceCounts.put(ResourceType.HERO_XP, requiredXP);
            }
            info.success = true;
        }
        return info;
    }

    /**
     * Buys the hero XP needed and equips all missing gear, crafting it where needed, so that the hero can be promoted.
     * Costs crafting resources, exp and gear items.
     * Returns the list of items equipped to the hero
     */
    public static ItemsToEquip buyAndEquipGear(UnitType type, Player playerProfile) throws ClientErrorException{
        // check if we can craft all we need
        CraftResult info = planGearCrafting(type, playerProfile);
        if(!info.success){
            throw new ClientErrorException(ActionError.ERROR);
        }

        // All checks pass, buy the XP.
        Hero heroUnit = playerProfile.getHero(type);
        if(heroUnit == null){
            throw new ClientErrorException(ActionError.ERROR);
        }
        ItemsToEquip result = new ItemsToEquip();
        result.items = new ArrayList<>();

        // level hero if needed
        // we check what level we need for missing items
        // this means we can equip if available
        int requiredLevelForPromotion = 0;
        // check inventory or what we need to craft for each empty gear slot
        for(SlotNumber slot : SlotNumber.cachedValues()){
            if(heroUnit.findSkillSlot(slot) == null){ // if this slot is empty
                LootItemKind gearItem = UnitStats.getGearStat(heroUnit.getUnitType(), heroUnit.getRarity(), slot);
                requiredLevelForPromotion = Math.max(requiredLevelForPromotion, (int)ItemStats.getStat(gearItem, ItemStat.REQUIRED_LEVEL));
            }
        }
        
        // we have to buy all xp if hero level is lower
        if(heroUnit.getLevel() < requiredLevelForPromotion){

            if(requiredLevelForPromotion > TeamLevelStats.getMaxHeroLevel(playerProfile.getTeamLevelRaw())){
                throw new ClientErrorException(ActionError.HERO_ABOVE_TEAM_LEVEL);
            }

            int requiredXP = 0;
            for (int i = heroUnit.getLevel(); i < requiredLevelForPromotion; ++i) {
                requiredXP += UnitStats.getExpForLevel(i);
                if (i == heroUnit.getLevel()) {
                    requiredXP -= heroUnit.getExperience();
                }
            }

            // Hero XP is bought before any gear is equipped, because equipItem rejects gear above
            // the hero's level.
            addHeroXp(heroUnit.getUnitType(), true, requiredXP, playerProfile, "auto promote buy hero exp");
            info.resourceCounts.put(ResourceType.HERO_XP, requiredXP);
        }

        // check inventory or what we need to craft for each empty gear slot
        for(SlotNumber slot : SlotNumber.cachedValues()){
            if(heroUnit.findSkillSlot(slot) == null){ // if this slot is empty
                LootItemKind gearItem = UnitStats.getGearStat(heroUnit.getUnitType(), heroUnit.getRarity(), slot);

                if(playerProfile.getItemCount(gearItem) > 0){
                    // we have that item, equip it
                    equipItem(heroUnit, gearItem, slot, playerProfile);
                    result.items.add(gearItem);
                }else{
                    if (CraftingStats.getTier(gearItem) > 0) { // item has recipe
                        // all checks passed, we can craft all of the materials, go do it
                        CraftingHelper.craftWithIngredients(playerProfile, gearItem);
                        result.items.add(gearItem);
                        // equip it!
                        equipItem(heroUnit, gearItem, slot, playerProfile);
                    }
                }
            }
        }

        return result;
    }

    /**
     * This will promote a heros rarity
     * this does consume gear items and costs gold
     * does not do any buying
     */
    public static SlotEntryView promoteHero(Hero unit, Player playerProfile) throws ClientErrorException {
        if (unit == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (!canPromoteRarity(unit)) {
            throw new ClientErrorException(ActionError.AT_MAX_RARITY);
        }

        // consume items
        List<EquipmentSlot> items = new ArrayList<>(SlotNumber.cachedValues().length);
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            EquipmentSlot item = unit.findSkillSlot(slot);
            if (item == null) {
                throw new ClientErrorException(ActionError.MISSING_GEAR);
            }
            items.add(item);
        }
        // costs gold
        int goldCost = UnitStats.getPromoteCost(unit.getRarity());
        // Gold is spent after the gear check above, so a hero with an empty slot keeps its gold.
        ResourceHelper.burnResource(playerProfile, ResourceType.GOLD, goldCost, new String[] { "promote hero" });
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            unit.equipSkill(slot, null);
        }
        // no more items, up the rarity
        unit.setRarity(RarityTier.getCachedValues()[unit.getRarity().ordinal() + 1]);
        UnitType unitType = unit.getUnitType();

        // Social Contests
        EventRewards.addFilteredEventProgress(playerProfile, EventObjectiveType.HERO_PROMOTED, unitType.name(), 1);
        {
            PortalLordsHelper.recordUnitTask(playerProfile, FactionEventTaskType.PROMOTE_FACTION_HEROES, unitType, 1);
        }

        // Fill unlock defaults for skills the hero has that are still locked
        for (ItemRarity slot : ItemRarity.getValues()) {
            // Only skills still at level 0 get their default level, so skills already upgraded
            // keep their level.
            if (SkillStats.hasSkill(unit, slot) && unit.getUpgradeLevel(slot) == 0) {
                // still locked, so set to default
                unit.setUpgradeLevel(slot, SkillStats.getRarityCap(slot));
            }
        }

        // RED or higher rarities grant an essence on promotion; lower ones return null.
        if (unit.getRarity().compareTo(RarityTier.RED) >= 0) {

            return playerProfile.createEssence(unit.getUnitType(), unit.getRarity(), HeroEssenceHelper.getHeroAspect(unit.getUnitType()), HeroEssenceHelper.getHeroRole(unit.getUnitType()), new String[] { "Promotion" });
        }
        return null;
    }

    public static boolean canUnlockHero(UnitType unitType, Player playerProfile) {
        if (playerProfile.getHero(unitType) != null) {
            return false;
        }
        if (!ContentHelper.getContentStats().isHeroAvailable(unitType)) {
            return false;
        }
        LootItemKind requiredStarItem = UnitStats.getStoneCost(unitType);
        // LootItemKind.DEFAULT stands for no hero stone, and such heroes can't be unlocked with
        // stones.
        if (requiredStarItem != LootItemKind.DEFAULT && playerProfile.getItemCount(requiredStarItem) >= UnitStats.getHeroStoneTotal(unitType)) {
            return true;
        }
        return false;
    }

    /**
     * Unlocks a unit by consuming gold and stone resources
     */
    public static void unlockHero(UnitType unitType, Player playerProfile) throws ClientErrorException {
        if (playerProfile.getHero(unitType) != null) {
            throw new ClientErrorException(ActionError.ALREADY_HAVE_HERO);
        }

        int requiredStones = UnitStats.getHeroStoneTotal(unitType);
        LootItemKind heroStoneType = UnitStats.getStoneCost(unitType);

        // not enough stones
        if ((playerProfile.getItemCount(heroStoneType) < requiredStones) || heroStoneType == LootItemKind.DEFAULT) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_STONES);
        }

        // gold
        int goldCost = UnitStats.getUnlockCost(UnitStats.getStartingStars(unitType));
        // The gold cost is keyed by the hero's starting star count, and the new hero starts at
        // WHITE rarity and level 1.
        ResourceHelper.burnResource(playerProfile, ResourceType.GOLD, goldCost, new String[] { "unlock hero", unitType.name() });

        // stones
        ResourceHelper.burnItem(playerProfile, heroStoneType, requiredStones, new String[] { "unlock hero" });

        // add the hero
        FormationUtil.addHeroToLineups(playerProfile,
                playerProfile.createHero(unitType, RarityTier.WHITE, UnitStats.getStartingStars(unitType), 1, new String[] { "unlock hero" }));
    }

    public static void applySkillDefaults(Hero unit, boolean applyGlacierDefaults) {
        for (ItemRarity slot : ItemRarity.getValues()) {
            if (slot != ItemRarity.NONE
                && (applyGlacierDefaults || SkillStats.getTierForRarity(slot) != RarityTier.ORANGE)
                && SkillStats.hasSkill(unit, slot)) {
                unit.setUpgradeLevel(slot, SkillStats.getRarityCap(slot));
            }
        }
    }

    public static void applySkillStatsToAll(Iterable<Hero> heroEntries) {
        for (Hero hero : heroEntries) {
            applySkillStats(hero, true);
        }
    }

    public static void resetSkillStats(Hero unit) {
        boolean includeGlacierSkills = true;
        applySkillStats(unit, includeGlacierSkills);
    }

    public static void applySkillStats(Hero unit, boolean applyGlacierSkills) {
        for (ItemRarity slot : ItemRarity.getValues()) {
            if (slot != ItemRarity.NONE
                && (applyGlacierSkills || SkillStats.getTierForRarity(slot) != RarityTier.ORANGE)
                && SkillStats.hasSkill(unit, slot)) {
                unit.setUpgradeLevel(slot, AbilityRules.getAscendedSkillLevel(SkillStats.getRarityBonus(unit, slot), unit.getAscension()));
            }
        }
    }

    /**
     * The checked exception is thrown without being declared, so callers are not forced to catch
     * it.
     */
    @SneakyThrows
    public static Hero upgradeSkill(Hero unit, ItemRarity slot, Player playerProfile) {
        ClientErrorException error = null;

        if (!Unlockables.isUnlockedFor(Unlockable.SKILL_UPGRADE, playerProfile)) {
            error = new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, Unlockables.getLevelRequirement(Unlockable.SKILL_UPGRADE));
        } else if (unit == null) {
            error = new ClientErrorException(ActionError.HERO_REQUIRED);
        } else {
            int currentSkillLevel = unit.getUpgradeLevel(slot);
            if (currentSkillLevel == 0) {
                error = new ClientErrorException(ActionError.DONT_HAVE_SKILL);
            } else if (currentSkillLevel >= unit.getLevel()) {
                error = new ClientErrorException(ActionError.SKILL_AT_HERO_LEVEL);
            } else if (slot == ItemRarity.RARITY_RED) {
                Tier currentTier = HeroEssenceHelper.getCompletedTier(unit, unit.getFaction());
                if (currentSkillLevel >= HeroEssenceHelper.getEssenceTierValue(currentTier, unit.getAscension())) {
                    error = currentTier == HeroEssenceHelper.getMaxTier() ?
                        new ClientErrorException(ActionError.AT_MAX_HONOR_TIER) : new ClientErrorException(ActionError.SKILL_AT_TIER_LEVEL);
                }
            }
            if (error == null) {
                if (playerProfile.getResource(ResourceType.SKILL_POINTS) <= 0) {
                    error = new ClientErrorException(ActionError.NOT_ENOUGH_SKILL_POINTS);
                }
            }
        }
        if (error != null) {
            throw error;
        }

        int currentSkillLevel = unit.getUpgradeLevel(slot);
        int goldCost = SkillStats.getCostForLevels(slot, currentSkillLevel, 1);
        ResourceHelper.burnResource(playerProfile, ResourceType.GOLD, goldCost, new String[] { "upgrade skill", unit.getUnitType().name()+ " " + slot.name(), Integer.toString(currentSkillLevel+1) });
        ResourceHelper.burnResource(playerProfile, ResourceType.SKILL_POINTS, 1, new String[0]);
        unit.setUpgradeLevel(slot, currentSkillLevel + 1);

        // Social Contests
        EventRewards.addFilteredEventProgress(playerProfile, EventObjectiveType.HERO_SKILLS_LEVELED, unit.getUnitType().name(), 1);
        {
            PortalLordsHelper.recordUnitTask(playerProfile, FactionEventTaskType.INCREASE_FACTION_HERO_SKILL, unit.getUnitType(), 1);
        }

        // Tutorial Consideration
        playerProfile.incrementStringCounter("skill_upgrade");

        return unit;
    }

    
    public static int getMaxXpGain(Player profile, Hero gameUnit) {
		int xpForLevel = UnitStats.getExpForLevel(gameUnit.getLevel());
		int curHeroXp = gameUnit.getExperience();
		// The gain is capped by the XP the player holds, the XP left to finish this level, and a
		// fifth of the level's cost, but is never below 1. With a cost of 500, 450 earned and 1000
		// held, it is min(1000, 50, 100) = 50.
		return Math.max(1, Math.min((int) profile.getResource(ResourceType.HERO_XP), Math.min(xpForLevel - curHeroXp, xpForLevel / 5)));
    }

    public static int identity(int value) {
        return value;
    }
    
    public static int buyAllHeroXp(UnitType unitType, Player playerProfile, String playerAction) throws ClientErrorException {
    	Hero unit = playerProfile.getHero(unitType);
    	if (unit == null) {
    		throw new ClientErrorException(ActionError.ERROR);
    	}

		int amountToBuy = getMaxXpGain(playerProfile, unit);
		return addHeroXp(unitType, true, amountToBuy, playerProfile, playerAction);
    }

    public static int buyHeroXp(UnitType unitType, int amountToBuy, Player playerProfile, String playerAction) throws ClientErrorException {
    	return addHeroXp(unitType, false, amountToBuy, playerProfile, playerAction);
    }
    
    // Adds XP to the hero, leveling it up as far as the max level and the team level allow
    private static int addHeroXp(UnitType unitType, boolean actuallyBuy, int xpToAdd, Player playerProfile, String playerAction) throws ClientErrorException {
    	Hero unit = playerProfile.getHero(unitType);
    	if (unit == null) {
    		throw new ClientErrorException(ActionError.ERROR);
    	}

        if (actuallyBuy && playerProfile.getResource(ResourceType.HERO_XP) < xpToAdd) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_HERO_XP);
        }

        int startingLevel = unit.getLevel();
        int xpPerLevel = UnitStats.getExpForLevel(startingLevel);
        
        int maxLevel = UnitStats.getGlobalMaxLevel();
        // A hero at the cap that has already filled that level's XP can't gain more. A purchase
        // throws, while a free grant returns 0.
        if (startingLevel > maxLevel || (startingLevel == maxLevel && unit.getExperience() >= xpPerLevel)) {
        	if (actuallyBuy) {
        		throw new ClientErrorException(ActionError.MAX_LEVEL_HERO);
        	}
        	return 0;
        }
        
        int requiredTeamLevel = TeamLevelStats.getMaxHeroLevel(playerProfile.getTeamLevelRaw());
        if (startingLevel > requiredTeamLevel || (startingLevel == requiredTeamLevel && unit.getExperience() >= xpPerLevel)) {
        	if (actuallyBuy) {
        		throw new ClientErrorException(ActionError.MAX_HERO_FOR_TEAM_LEVEL);
        	}
        	return 0;
        }

        int newLevel = startingLevel;
        int curXp = unit.getExperience();
        int remainderXp = curXp + xpToAdd;
        int xpApplied = xpToAdd;
        
        // Each level's cost is read for the level being left, so overflow XP carries across
        // several levels in one call.
        while (remainderXp >= xpPerLevel) {
        	remainderXp -= xpPerLevel;
        	newLevel++;
        	
        	// When the cap is passed, the hero is held at the cap with a full XP bar. xpApplied
        	// then becomes xpToAdd minus that level's cost, not the XP actually used.
        	if (newLevel > UnitStats.getGlobalMaxLevel() || newLevel > requiredTeamLevel) {
        		newLevel--;
        		int xpForEachLevel = UnitStats.getExpForLevel(newLevel);
        		remainderXp = xpForEachLevel;
        		xpApplied = xpToAdd - remainderXp;
        		break;
        	}
        	
        	xpPerLevel = UnitStats.getExpForLevel(newLevel);
        }

        unit.setLevel(newLevel);
        unit.setExperience(remainderXp);
        if (actuallyBuy) {
            // The full xpToAdd is charged even when the cap stopped leveling early.
            ResourceHelper.burnResource(playerProfile, ResourceType.HERO_XP, xpToAdd, new String[] { "buy hero exp", unit.getUnitType().name() });
            playerProfile.incrementStringCounter("train_hero");
        }
        EventRewards.addFilteredEventProgress(playerProfile, EventObjectiveType.HERO_LEVELS_GAINED, unitType.name(), newLevel - startingLevel);
        return xpApplied;
    }

    public static int getXpForLevel(int heroLevel) {
        return UnitStats.getExpForLevel(heroLevel);
    }

    public static boolean canEquipAnyHero(Player playerProfile, ContentUpdate contentUpdate) {
        for (UnitType unitType : UnitType.getValues()) {
            if (!UnitStats.isPlayable(unitType)) {
                continue;
            }

            if (canEquipHero(playerProfile, unitType, contentUpdate)) {
                return true;
            }
        }
        return false;
    }
    public static boolean canEquipHero(Player playerProfile, UnitType unitType, ContentUpdate contentUpdate) {
        Hero unit = playerProfile.getHero(unitType);
        if (unit == null) {
            if (canUnlockHero(unitType, playerProfile)) {
                return true;
            } else {
                // you don't have or can't unlock a unit.
                return false;
            }
        }

        // we have a hero, so make sure we have gear
        // if hero has max rarity, or can't evolve hero and does not have hero gear
        if (!hasFullGear(unitType, playerProfile) && !canEvolveHero(unitType, playerProfile)) {
            Hero gameUnit = playerProfile.getHero(unitType);
            if (gameUnit == null) {
                return false;
            }
            // if we cannot resonate the hero with essences
            if (!hasEssenceToUnlock(playerProfile.getHero(unitType))) {
                for (SlotNumber slot : SlotNumber.cachedValues()) {
                    // if the slot is empty
                    if (gameUnit.findSkillSlot(slot) == null) {
                        LootItemKind itemTypeInSlot = UnitStats.getGearStat(gameUnit.getUnitType(), gameUnit.getRarity(), slot);

                        // if this slot is hidden, we don't need to worry about it
                        if (itemTypeInSlot == LootItemKind.DEFAULT) {
                            continue;
                        }

                        // if this item type is beyond the hero's level, we shouldn't check this slot,
                        // because the user cannot do anything about it
                        if (ItemStats.getStat(itemTypeInSlot, ItemStat.REQUIRED_LEVEL) > gameUnit.getLevel()) {
                            continue;
                        }

                        // if this item has not been released, we shouldn't worry about it
                        if (!ItemStats.isAvailable(itemTypeInSlot, false)) {
                            continue;
                        }

                        // we have the item, hero can be equipped
                        if (playerProfile.getItemCount(itemTypeInSlot) > 0) {
                            return true;
                        }

                        // compute the state because we need to know if the user can craft it.
                        GearState gearState = computeGearState(playerProfile, gameUnit, slot, contentUpdate, false);
                        if (gearState == GearState.READY_TO_EQUIP || gearState == GearState.CRAFT_TO_EQUIP) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        // has all the gear and equipment for the hero
        return true;
    }

    /**
     * Returns whether a hero has at least 1 applicable untapped essence in their entire roster
     * to resonate this hero
     * TODO: Swap this to cached hero essence lists later
     */
    public static boolean hasEssenceToUnlock(Hero heroUnit) {
        if (heroUnit == null) {
            return false;
        }

        // check if the game unit's app hero is red or higher
        Hero hero = SupportUtils.game.getUser().getUnitData(heroUnit.getUnitType());
        if (hero != null && hero.getRarity().ordinal() >= RarityTier.RED.ordinal()) {


            // A RED or higher hero with no subclass always counts as having something to do.
            if (hero.getRarity().ordinal() >= RarityTier.RED.ordinal() &&
                (hero.getFaction() == null || hero.getFaction() == HeroClass.DEFAULT)) {

                return true;
            } else {
                for (Tier tier : Tier.getValues()) {
                    if (HeroEssenceHelper.getAvailableTiers().contains(tier)) { // if the current tier is accessible
                        for (HeroEssenceSlot slot : HeroEssenceSlot.getSlots()) {
                            // if this tier, this slot can be used for essences...
                            if (HeroEssenceHelper.isSlotUnlocked(heroUnit, tier, slot)) {
                                SlotEntry alreadyExistingEssence = hero.getEssence(tier, slot);

                                // there is a free slot, we need to look for applicable heroes
                                if (alreadyExistingEssence == null) {

                                    // if an applicable hero is found, we return early
                                    if (HeroEssenceHelper.hasApplicableHero(slot, tier, hero)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public static void unlockLegendary(Player playerProfile, UnitType unitType) throws ClientErrorException {
        Hero unit = playerProfile.getHero(unitType);
        if (unit == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        unit.setLegendary(true);
        unit.setUpgradeLevel(ItemRarity.LEGENDARY, SkillStats.getRarityCap(ItemRarity.LEGENDARY));
    }

    public static void setPreferredItem(Player playerProfile, UnitType unitType, LootItemKind itemType) throws ClientErrorException {
        Hero unit = playerProfile.getHero(unitType);
        if (unit == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        // Setting the current value again is a no-op. DEFAULT clears the choice and needs no copy
        // in the inventory.
        if (itemType != unit.getEquipment()) {
            // check if we can set this item
            if (itemType != LootItemKind.DEFAULT && playerProfile.getItemCount(itemType) <= 0) {
                throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
            }

            // set it
            unit.setEquipment(itemType);
        }
    }

    public static List<Hero> getHeroesInMode(Player profile, BattleMode gameMode) {
        List<Hero> retHeroes = new ArrayList<Hero>();

        for (Hero hero : profile.getHeroes()) {
            // Only heroes with no uses in this mode are returned.
            if (hero.getStatMin(gameMode) == 0) {
                retHeroes.add(hero);
            }
        }

        return retHeroes;
    }

    public static boolean isOrangeOrHigher(Hero hero) {
        return hero.getRarity().compareTo(RarityTier.ORANGE) >= 0;
    }

    public static void setSubclass(Hero hero, HeroClass subclassType) {
        // Null and DEFAULT are ignored, and no essences are created for them.
        if (subclassType != null && subclassType != HeroClass.DEFAULT) {
            hero.setFaction(subclassType);

            // Create unlock 'ready' essences
            for (Tier tierToFill : Tier.getValues()) {
                if (tierToFill == Tier.NONE) {
                    continue;
                }
                if (tierToFill.ordinal() > HeroEssenceHelper.getMaxTier().ordinal()) {
                    continue;
                }

                for (HeroEssenceSlot slotToFill : HeroEssenceSlot.getSlots()) {
                    Pair<PowerType, HeroRole> roleAndAspect = HeroEssenceHelper.getAspectAndRole(hero, tierToFill, slotToFill);
                    HeroEssenceData essenceData = new HeroEssenceData();
                    essenceData.aspect = roleAndAspect.getFirst();
                    essenceData.heroRole = roleAndAspect.getSecond();
                    essenceData.rarity = HeroEssenceHelper.getDefaultEssenceRarity();
                    // Every slot of every tier up to the max tier is overwritten with a new
                    // default essence, replacing any essence already there.
                    hero.setEssence(tierToFill, slotToFill, new SlotEntryView(essenceData));
                }
            }
        }
    }
}
