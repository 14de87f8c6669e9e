/*
 * Validates, charges and records hero essences in a hero's subclass slots. It handles attaching,
 * removing and leveling essences, choosing or resetting a subclass, and planning bulk attachment
 * from the player's essence inventory. Slot requirements come from HeroEssenceStats through
 * getEssenceSlotRequirements and are tested with matchesAspect and matchesRole by attachEssence,
 * findEssenceOptions, buildAttachCandidates and hasApplicableHero. Tier progress is found by
 * walking getAvailableTiers in order and stopping at the first tier that falls short, which gates
 * later attachments and essence leveling. All game state lives in Player and Hero; the class keeps
 * only static timers, and applyEssenceXp is the single routine through which essence XP is
 * applied.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.timing.Stopwatch;
import com.prirevik.common.timing.TimerRegistry;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroEssenceSlot;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.debug.panel.SimUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * This class is a helper class for interacting with Hero
 * essences. This class should be the interface between
 * the necessary player and client logic for working with
 * Hero essences.
 */
public final class HeroEssenceHelper {
    /**
     * Shared static timers, one per phase of attachEssence; each is started just before its phase
     * and stopped after it, so the registry holds a separate timing for charging, hero checks,
     * tier checks, essence checks, attaching and the upgrade-level step.
     */
    private static final Stopwatch chargeResourcesTimer = TimerRegistry.createTimer("HeroEssenceHelper - charge resources");
    private static final Stopwatch getAndCheckHeroTimer = TimerRegistry.createTimer("HeroEssenceHelper - get_and_check_hero");
    private static final Stopwatch tierCheckTimer = TimerRegistry.createTimer("HeroEssenceHelper - tier_check");
    private static final Stopwatch essenceCheckTimer = TimerRegistry.createTimer("HeroEssenceHelper - essence_check");
    private static final Stopwatch attachEssenceTimer = TimerRegistry.createTimer("HeroEssenceHelper - attach_essence");
    private static final Stopwatch skillCheckTimer = TimerRegistry.createTimer("HeroEssenceHelper - skill_check");

    /**
     * Gives the aspect used for a hero unit type: NONE when its aspects include the fluid marker,
     * otherwise its unit group.
     */
    public static PowerType getHeroAspect(UnitType type) {
        // Fluid heroes match any aspect, so return NONE
        // for these cases
        if (UnitStats.getAspects(type).contains(HeroRace.ASPECT_FLUID)) {
            return PowerType.NONE;
        }

        return UnitStats.getUnitGroup(type);
    }

    public static HeroRole getHeroRole(UnitType type) {
        return UnitStats.getPassive(type);
    }

    /**
     * Because getCompletedTier stops at the first incomplete tier, this is true only once every
     * valid slot of the lowest available tier of the subclass holds an essence.
     */
    public static boolean hasAnyEssence(Hero hero, HeroClass subclass) {
        return getCompletedTier(hero, subclass) != Tier.NONE;
    }

    /**
     * Gets the HeroRole associated with a HeroEssence item
     * or null, if it is not a HeroEssence
     */
    public static HeroRole getEssenceRole(LootItemKind item) {
        // The role is read from substrings of the enum constant name, tested in the order DAMAGE,
        // TANK, SUPPORT, so a name holding more than one marker takes the first that matches; any
        // item outside the HERO_ESSENCE category gets null rather than NONE.
        if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE) {
            if (item.name().contains("ROLE_DAMAGE")) {
                return HeroRole.DAMAGE;
            } else if (item.name().contains("ROLE_TANK")) {
                return HeroRole.TANK;
            } else if (item.name().contains("ROLE_SUPPORT")) {
                return HeroRole.SUPPORT;
            } else {
                return HeroRole.NONE;
            }
        } else {
            return null;
        }
    }

    /**
     * Gets the rarity associated with a HeroEssence item:
     * GOLD for "GOLD_" codes, RED otherwise
     */
    public static RarityTier getEssenceRarity(LootItemKind item) {
        // No category check is made here, so any item kind gets an answer: for example a kind
        // whose name starts with "GOLD_" is GOLD and every other kind, essence or not, is RED.
        if (item.name().startsWith("GOLD_")) {
            return RarityTier.GOLD;
        } else {
            return RarityTier.RED;
        }
    }

    /**
     * The rarity of an essence that is not a "GOLD_" one, as getEssenceRarity gives it.
     */
    public static RarityTier getDefaultEssenceRarity() {
        return RarityTier.RED;
    }

    /**
     * Gets the PowerType associated with a HeroEssence item
     * or null, if it is not a HeroEssence
     */
    public static PowerType getEssenceAspect(LootItemKind item) {
        // Same substring scheme as getEssenceRole, tested in the order FINESSE, FOCUS, FURY; an
        // essence name with none of the markers yields NONE, a non-essence null.
        if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE) {
            if (item.name().contains("ASPECT_FINESSE")) {
                return PowerType.FINESSE;
            } else if (item.name().contains("ASPECT_FOCUS")) {
                return PowerType.FOCUS;
            } else if (item.name().contains("ASPECT_FURY")) {
                return PowerType.FURY;
            }
            return PowerType.NONE;
        } else {
            return null;
        }
    }

    /**
     * First element is the slot's required aspect, second its required role, both looked up by the
     * hero's unit type, subclass, tier and slot quality; either may be null for a slot that does
     * not exist, which isValidEssenceSlot treats as invalid.
     */
    public static Pair<PowerType, HeroRole> getEssenceSlotRequirements(Hero hero, HeroClass subClass, Tier tier, EssenceTier essenceTier) {
        UnitType ut = hero.getUnitType();
        PowerType aspect = HeroEssenceStats.getAspect(ut, subClass, tier, essenceTier);
        HeroRole role = HeroEssenceStats.getSlotType(ut, subClass, tier, essenceTier);
        return new Pair<>(aspect, role);
    }

    /**
     * Callers pass the slot requirement first and the essence's aspect second, so NONE on the
     * essence side fits any slot: slot FURY with essence NONE gives true, while slot NONE with
     * essence FURY gives false.
     */
    public static boolean matchesAspect(PowerType aspect, PowerType toMatch) {
        if (toMatch == PowerType.NONE) {
            return true;
        }
        return aspect == toMatch;
    }

    /**
     * Works like matchesAspect: an essence whose role is NONE fits every slot, while a slot
     * requiring NONE accepts only NONE.
     */
    public static boolean matchesRole(HeroRole role, HeroRole toMatch) {
        if (toMatch == HeroRole.NONE) {
            return true;
        }
        return role == toMatch;
    }

    /**
     * Resets the essences of the given subclass on this hero
     */
    public static void resetSubclass(Player player, UnitType unitType, HeroClass newSubclass) throws ClientErrorException {
        // Checks run before anything is charged: a missing hero, DEFAULT as target, or an ascended
        // hero all throw first.
        Hero hero = player.getHero(unitType);

        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (newSubclass == HeroClass.DEFAULT) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (AbilityRules.isAscended(hero)) {
            throw new ClientErrorException(ActionError.CANNOT_REMOVE_ESSENCE_ON_ASCENDED_HERO);
        }

        // Apply essence costs for resetting the subclass
        for (Entry<ResourceType, Integer> entry : getTotalEssenceCost(hero, newSubclass).entrySet()) {
            ResourceHelper.burnResource(player, entry.getKey(), entry.getValue(), "Reset Hero Subclass", unitType.name() + " " + newSubclass.name());
        }

        player.resetSubclass(hero.getUnitType(), newSubclass);

        // From RED_14 the code treats the red upgrade level as belonging to the active faction and
        // the gold level to the other subclass, so which level is zeroed or moved depends on
        // whether the reset subclass is the active one.
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED_14)) {
            HeroClass subclass = hero.getFaction();
            HeroClass otherSubclass = getOppositeSubclass(subclass);

            // Resetting the inactive subclass: its gold level is zeroed and the defense lineups
            // are reset, while the active faction stays as it was.
            if (newSubclass != subclass) {
                // Reset the default subclass's stars
                hero.setUpgradeLevel(ItemRarity.RARITY_GOLD, 0);
                clearDefenseSlots(hero);
            } else if (getCompletedTier(hero, otherSubclass).compareTo(Tier.NONE) > 0) {
                // We have the other subclass, so we need to swap
                // Put the red upgrades on the other subclass
                hero.setUpgradeLevel(ItemRarity.RARITY_RED, hero.getUpgradeLevel(ItemRarity.RARITY_GOLD));
                hero.setUpgradeLevel(ItemRarity.RARITY_GOLD, 0);

                hero.setFaction(HeroClass.DEFAULT);
                hero.setFaction(otherSubclass);
                clearDefenseSlots(hero);
            } else {
                // We don't have the other subclass, so set the faction back to the default
                // subclass and set the red upgrades back to level 0
                hero.setFaction(HeroClass.DEFAULT);
                hero.setUpgradeLevel(ItemRarity.RARITY_RED, 0);
            }
        } else {
            // Below RED_14 only one subclass can be held, so levels change only when the reset
            // subclass is the active one; resetting another leaves faction and levels alone.
            if (hero.getFaction() == newSubclass) {
                hero.setFaction(HeroClass.DEFAULT);
                hero.setUpgradeLevel(ItemRarity.RARITY_RED, 0);
            }
        }
    }

    /**
     * Converts this hero to the given subclass
     */
    public static void assignSubclass(Player player, UnitType unitType, HeroClass newSubclass) throws ClientErrorException {
        // At RED_14 or above a hero may switch between its two subclasses but needs at least
        // TIER_1 completed in the target; below RED_14 the hero must still have no subclass.
        Hero hero = player.getHero(unitType);
        boolean firstAssignment = false;

        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED_14)) {
            if (getCompletedTier(hero, newSubclass).compareTo(Tier.TIER_1) < 0) {
                throw new ClientErrorException(ActionError.ESSENCE_TIER_1_REQUIRED);
            }
        } else if (hero.getFaction() != HeroClass.DEFAULT) {
            throw new ClientErrorException(ActionError.HERO_ALREADY_HAS_SUBCLASS);
        }

        UnitType ut = hero.getUnitType();
        Set<HeroClass> opts;
        // The allowed pair depends on the unit's passive role, the same pairs getSubclassOptions
        // returns; a unit with any other role may take no subclass and always gets
        // HERO_CANNOT_BE_SUBCLASS.
        switch (UnitStats.getPassive(ut)) {
        case DAMAGE:
            opts = EnumSet.of(HeroClass.WARLORD, HeroClass.WARLOCK);
            break;
        case TANK:
            opts = EnumSet.of(HeroClass.PALADIN, HeroClass.GUARDIAN);
            break;
        case SUPPORT:
            opts = EnumSet.of(HeroClass.SPIRITMANCER, HeroClass.SPELLWARD);
            break;
        default:
            opts = EnumSet.noneOf(HeroClass.class);
            break;
        }
        if (!opts.contains(newSubclass)) {
            throw new ClientErrorException(ActionError.HERO_CANNOT_BE_SUBCLASS);
        }

        // Switching at RED_14 swaps the two levels so each stays with its subclass: red 3 and gold
        // 5 become red 5 and gold 3.
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED_14) && newSubclass != hero.getFaction()) {
            int goldStarLevel = hero.getUpgradeLevel(ItemRarity.RARITY_GOLD);
            int redStarLevel = hero.getUpgradeLevel(ItemRarity.RARITY_RED);

            hero.setUpgradeLevel(ItemRarity.RARITY_RED, goldStarLevel);
            hero.setUpgradeLevel(ItemRarity.RARITY_GOLD, redStarLevel);
        }

        // Read before setFaction runs, since afterwards the faction is no longer DEFAULT.
        if (hero.getFaction() == HeroClass.DEFAULT) {
            firstAssignment = true;
        }

        if (newSubclass == HeroClass.DEFAULT) {
            hero.clearSubclassFactions();
        }
        hero.setFaction(newSubclass);

        // Defense lineups are reset only when a hero with no subclass receives its first one.
        if (firstAssignment) {
            clearDefenseSlots(hero);
        }

    }

    /**
     * Resets the subclass faction stored for each of the nine defense lineup types.
     */
    public static void clearDefenseSlots(Hero hero) {
        hero.resetSubclassFaction(LineupType.BATTLE_ARENA_DEFENSE);
        hero.resetSubclassFaction(LineupType.CASTLE_WAR_DEFENSE_1);
        hero.resetSubclassFaction(LineupType.CASTLE_WAR_DEFENSE_2);
        hero.resetSubclassFaction(LineupType.CASTLE_WAR_DEFENSE_3);
        hero.resetSubclassFaction(LineupType.CASTLE_WAR_DEFENSE_4);
        hero.resetSubclassFaction(LineupType.CASTLE_WAR_DEFENSE_5);
        hero.resetSubclassFaction(LineupType.ROYAL_T_DEFENSE_1);
        hero.resetSubclassFaction(LineupType.ROYAL_T_DEFENSE_2);
        hero.resetSubclassFaction(LineupType.ROYAL_T_DEFENSE_3);
    }

    /**
     * Returns the same per-tier table that attaching and removing an essence of that tier burn.
     */
    public static Map<ResourceType, Integer> getEssenceRewards(Tier tier) {
        return HeroEssenceStats.getCosts(tier);
    }

    /**
     * Sums the tier cost table once for each occupied slot of the subclass across the available
     * tiers; a resource that no occupied tier costs is absent from the map rather than present as
     * 0.
     */
    public static Map<ResourceType, Integer> getTotalEssenceCost(Hero hero, HeroClass subClass) {
        Map<ResourceType, Integer> amountsMap = new HashMap<>();

        for (Tier tier : getAvailableTiers()) {
            for (EssenceTier essenceTier : EssenceTier.getConstants()) {
                SlotEntry effect = hero.getFactionEffect(subClass, tier, essenceTier);
                if (effect != null) {
                    for (Entry<ResourceType, Integer> entry : HeroEssenceStats.getCosts(tier).entrySet()) {
                        Integer accumulatedAmount = amountsMap.get(entry.getKey());
                        // Example: two occupied slots in a tier costing 100 GOLD plus one in a
                        // tier costing 250 GOLD give GOLD 450.
                        amountsMap.put(entry.getKey(), entry.getValue() + (accumulatedAmount != null ? accumulatedAmount : 0));
                    }
                }
            }
        }
        return amountsMap;
    }

    /**
     * Removal burns the tier's cost table, the same amount as attaching, and the burn comes before
     * the hero and slot checks.
     */
    public static void removeEssence(Player player, UnitType unitType, HeroClass heroClass, Tier tier, EssenceTier essenceTier) throws ClientErrorException {

        for (Entry<ResourceType, Integer> entry : HeroEssenceStats.getCosts(tier).entrySet()) {
            ResourceHelper.burnResource(player, entry.getKey(), entry.getValue(), "Remove Hero Essence", unitType.name(), tier.name() + "_" + essenceTier.name());
        }

        Hero hero = player.getHero(unitType);
        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // If there isn't a effect there, throw an error
        if (hero.getFactionEffect(heroClass, tier, essenceTier) == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (AbilityRules.isAscended(hero)) {
            throw new ClientErrorException(ActionError.CANNOT_REMOVE_ESSENCE_ON_ASCENDED_HERO);
        }

        player.removeEssence(unitType, heroClass, tier, essenceTier);
    }

    /**
     * Attaches an essence, removing it from the player in the process.
     * If this completes the first essence tier of the subclass, the
     * hero's red or gold upgrade level is raised to at least 1.
     *
     * @param player The player owning the hero and the essence
     * @param entryExpiry The id of the essence to attach
     * @param unitType The hero the essence will be attached to
     * @param subClass The subclass of the slot
     * @param tier The essence tier
     * @param essenceTier The essence quality
     */
    public static void attachEssence(Player player, long entryExpiry, UnitType unitType, HeroClass subClass, Tier tier, EssenceTier essenceTier) throws ClientErrorException {
        // Order of work: burn the tier cost, check the hero may reach the tier, check the tier
        // follows the completed ones, validate the slot and the essence, attach, then set the
        // upgrade level when this attachment completes the first tier.
        chargeResourcesTimer.start();
        for (Entry<ResourceType, Integer> entry : HeroEssenceStats.getCosts(tier).entrySet()) {
            ResourceHelper.burnResource(player, entry.getKey(), entry.getValue(), "Attach Hero Essence", unitType.name(), tier.name() + "_" + essenceTier.name());
        }
        chargeResourcesTimer.stop();

        getAndCheckHeroTimer.start();
        Hero hero = player.getHero(unitType);

        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // A hero passes when ascended or when its rarity meets the tier's required rarity.
        if (!canReachTier(hero, tier)) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        getAndCheckHeroTimer.stop();

        tierCheckTimer.start();
        // Captured before the attachment so the later step can tell whether this essence just
        // completed the first tier.
        Tier highestTier = getCompletedTier(hero, subClass);
        // The target tier may be at most one ordinal above the completed tier; with the completed
        // tier at ordinal 2, tiers at ordinal 3 and below pass and ordinal 4 fails.
        if (!isTierWithinReach(hero, subClass, tier)) {
            throw new ClientErrorException(ActionError.COMPLETE_PREVIOUS_RECIPE_TIER);
        }
        tierCheckTimer.stop();

        essenceCheckTimer.start();
        // The id passed as entryExpiry is looked up among the player's inventory essences, not
        // among essences already attached.
        SlotEntry essenceToAttach = player.getSlotById(entryExpiry);

        if (essenceToAttach == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (subClass == HeroClass.DEFAULT) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        // Make sure it's a valid slot to add an essence
        if (!canAttachEssence(hero, subClass, tier, essenceTier)) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        // If there's already an essence there, throw an error
        if (hero.getFactionEffect(subClass, tier, essenceTier) != null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        // Make sure the essence is right for the slot type
        Pair<PowerType, HeroRole> attachRequirements = getEssenceSlotRequirements(hero, subClass, tier, essenceTier);

        // The essence's bundle is its aspect, its meta its role and its stack its rarity, each
        // checked against the slot requirement; a NONE aspect or role on the essence passes any
        // slot.
        if (!matchesAspect(attachRequirements.getFirst(), essenceToAttach.getBundle())) {
            throw new ClientErrorException(ActionError.ESSENCE_FAILS_SLOT_REQS);
        }
        if (!matchesRole(attachRequirements.getSecond(), essenceToAttach.getMeta())) {
            throw new ClientErrorException(ActionError.ESSENCE_FAILS_SLOT_REQS);
        }
        // The essence must already be at least the tier's minimum rarity; leveling it up is a
        // separate step through applyEssenceXp.
        if (essenceToAttach.getStack().compareTo(HeroEssenceStats.getMinEssenceRarity(tier)) < 0) {
            throw new ClientErrorException(ActionError.ESSENCE_FAILS_SLOT_REQS);
        }
        essenceCheckTimer.stop();

        // Attach the essence to the hero
        attachEssenceTimer.start();
        // The player moves the inventory essence into the hero's slot for this subclass, tier and
        // quality.
        player.attachEssence(entryExpiry, hero.getUnitType(), subClass, tier, essenceTier);
        attachEssenceTimer.stop();

        skillCheckTimer.start();
        // Runs only when the subclass went from no completed tier to at least one through this
        // attachment.
        if (highestTier == Tier.NONE && getCompletedTier(hero, subClass) != Tier.NONE) {
            int redStarLevel = 0;
            int goldStarLevel = 0;
            // Levels are read from the hero's upgrade level entries; a rarity with no entry keeps
            // the value 0.
            for (Entry<ItemRarity, Integer> entry : hero.getUpgradeLevels()) {
                if (entry.getKey() == ItemRarity.RARITY_RED) {
                    redStarLevel = entry.getValue();
                } else if (entry.getKey() == ItemRarity.RARITY_GOLD) {
                    goldStarLevel = entry.getValue();
                }
            }

            // 14 star heroes select their subclass as soon as they complete the first essence tier
            if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED_14)) {
                // A RED_14 hero with no subclass adopts this one; redStarLevel and goldStarLevel
                // keep the values read before assignSubclass ran.
                if (hero.getFaction() == HeroClass.DEFAULT) {
                    assignSubclass(player, hero.getUnitType(), subClass);
                }
            }

            // If we're increasing the red star level, boost it to 1
            // otherwise, if we're increasing the golds, make sure we're boosted to at least one
            if (hero.getFaction() == subClass) {
                // The active subclass's red level, or the other subclass's gold level, is lifted
                // to 1 only if it was 0 or less; a positive level is left untouched.
                if (redStarLevel <= 0) {
                    hero.setUpgradeLevel(ItemRarity.RARITY_RED, 1);
                }
            } else {
                if (goldStarLevel <= 0) {
                    hero.setUpgradeLevel(ItemRarity.RARITY_GOLD, 1);
                }
            }
        }
        skillCheckTimer.stop();
    }

    /**
     * Keeps each tier whose required rarity is set (not DEFAULT) and no higher than the content's
     * maximum rarity; being an EnumSet it iterates in declaration order, which the tier walks in
     * this class depend on.
     */
    public static Set<Tier> getAvailableTiers() {
        Set<Tier> availableTiers = EnumSet.noneOf(Tier.class);
        for (Tier tier : Tier.getValues()) {
            RarityTier rarity = HeroEssenceStats.getRarityRequired(tier);
            RarityTier maxRarity = ContentHelper.getContentStats().getMaxRarity();
            // In DEVELOPER, TEST and STAGING builds the limit comes from getMaxRarity, which
            // raises it to the last rarity only in DEVELOPER and TEST, so STAGING still ends up
            // with the content value.
            if (GameConfig.logLevel == BuildType.DEVELOPER || GameConfig.logLevel == BuildType.TEST || GameConfig.logLevel == BuildType.STAGING) {
                maxRarity = getMaxRarity();
            }

            if (rarity != RarityTier.DEFAULT && rarity.compareTo(maxRarity) <= 0) {
                availableTiers.add(tier);
            }
        }
        return availableTiers;
    }

    /**
     * The highest essence tier the content makes available (see getAvailableTiers); NONE when
     * there is none.
     */
    public static Tier getMaxTier() {
        // Scans every available tier rather than taking the last, returning NONE when none is
        // available.
        Tier maxTier = Tier.NONE;
        for (Tier tier : getAvailableTiers()) {
            if (tier.compareTo(maxTier) > 0) {
                maxTier = tier;
            }
        }
        return maxTier;
    }

    public static boolean canAttachEssence(Hero hero, HeroClass subClass, Tier tier, EssenceTier essenceTier) {
        // Only checks that the slot exists for this hero type, subclass, tier and quality; whether
        // it is already occupied is checked separately.
        return isValidEssenceSlot(hero.getUnitType(), subClass, tier, essenceTier);
    }

    public static boolean isValidEssenceSlot(UnitType unitType, HeroClass subClass, Tier tier, EssenceTier essenceTier) {
        PowerType powerType = HeroEssenceStats.getAspect(unitType, subClass, tier, essenceTier);
        HeroRole essenceRole = HeroEssenceStats.getSlotType(unitType, subClass, tier, essenceTier);
        // The slot is valid only if neither of them is null
        return powerType != null && essenceRole != null;
    }

    /**
     * A tier counts as maxed when each existing slot holds an essence whose flags level is at
     * least the hero's tier value; the walk stops at the first tier that is not maxed and returns
     * the last maxed one.
     */
    public static Tier getMaxAttachableTier(Hero hero, HeroClass subClass) {
        if (subClass == HeroClass.DEFAULT) {
            return Tier.NONE;
        }
        Tier maxTier = Tier.NONE;

        for (Tier tier : getAvailableTiers()) {
            boolean isTierMaxed = true;
            for (EssenceTier essenceTier : EssenceTier.getConstants()) {
                if (!canAttachEssence(hero, subClass, tier, essenceTier)) {
                    continue;
                }
                SlotEntry effect = hero.getFactionEffect(subClass, tier, essenceTier);
                // With a hero tier of 2, an essence at level 1 leaves its tier unmaxed; with a
                // hero tier of 0, any attached essence with a level of 0 or more counts.
                if (effect == null || effect.getFlags() < hero.getTier()) {
                    isTierMaxed = false;
                    break;
                }
            }
            if (isTierMaxed && tier.compareTo(maxTier) > 0) {
                maxTier = tier;
            } else if (!isTierMaxed) {
                // A tier that has no valid slots counts as maxed, so the walk passes through it.
                break;
            }
        }

        return maxTier;
    }

    /**
     * Walks the available tiers from the lowest and returns the last tier of the unbroken run in
     * which every valid slot is occupied, or NONE when the lowest tier is incomplete.
     */
    public static Tier getCompletedTier(Hero hero, HeroClass subClass) {
        if (subClass == HeroClass.DEFAULT) {
            return Tier.NONE;
        }
        Tier completedTier = Tier.NONE;

        for (Tier tier : getAvailableTiers()) {
            if (!isTierComplete(hero, subClass, tier)) {
                break;
            }
            if (tier.compareTo(completedTier) > 0) {
                completedTier = tier;
                continue;
            }
        }
        return completedTier;
    }

    /**
     * Only occupancy matters here, not level or rarity; a tier without any valid slot is complete.
     */
    private static boolean isTierComplete(Hero hero, HeroClass subClass, Tier tier) {
        boolean slotsFull = true;
        for (EssenceTier essenceTier : EssenceTier.getConstants()) {
            if (!canAttachEssence(hero, subClass, tier, essenceTier)) {
                continue;
            }
            SlotEntry effect = hero.getFactionEffect(subClass, tier, essenceTier);
            if (effect == null) {
                slotsFull = false;
            }
        }
        return slotsFull;
    }

    /**
     * Walks every tier value, not only the available ones, and adds the bonus of each attached
     * essence whose slot role equals the role asked for; the bonus depends on the stat index, that
     * role, and the essence's rarity and level.
     */
    private static float sumEssenceStat(int statIndex, Hero hero, HeroClass subclass, HeroRole role) {
        Tier[] allTiers = Tier.getValues();
        float sum = 0;
        for (Tier tier : allTiers) {
            EssenceTier[] essenceTiers = EssenceTier.getConstants();
            for (EssenceTier essenceTier : essenceTiers) {
                SlotEntry effect = hero.getFactionEffect(subclass, tier, essenceTier);
                if (effect == null) {
                    continue;
                }
                Pair<PowerType, HeroRole> slotReqs = getEssenceSlotRequirements(hero, subclass, tier, essenceTier);
                if (slotReqs.getSecond() != role) {
                    continue;
                }
                // statIndex picks one of four bonus values: 0 base, 1 level, 2 secondary, 3
                // tertiary, as the wrappers below pass them.
                sum += HeroEssenceStats.getBonusValue(statIndex, slotReqs.getSecond(), effect.getStack(), effect.getFlags());
            }
        }
        return sum;
    }

    public static float getEssenceBaseStat(Hero hero, HeroClass subclass, HeroRole role) {
        return sumEssenceStat(0, hero, subclass, role);
    }

    public static float getEssenceLevelStat(Hero hero, HeroClass subclass, HeroRole role) {
        return sumEssenceStat(1, hero, subclass, role);
    }

    public static float getEssenceSecondaryStat(Hero hero, HeroClass subclass, HeroRole role) {
        return sumEssenceStat(2, hero, subclass, role);
    }

    public static float getEssenceTertiaryStat(Hero hero, HeroClass subclass, HeroRole role) {
        return sumEssenceStat(3, hero, subclass, role);
    }

    /**
     * Looks up the table's max skill level for the tier at the given level.
     */
    public static int getEssenceTierValue(Tier tier, int level) {
        return HeroEssenceStats.getMaxSkillLevel(tier, level);
    }

    /**
     * Gives the skill level cap from essences: for a hero that is not ascended, the max skill
     * level of the completed tier at level 0; ascended heroes take the branch below.
     */
    public static int getEssenceLevelCost(Hero hero, HeroClass faction) {
        Tier tier = HeroEssenceHelper.getCompletedTier(hero, faction);
        if (AbilityRules.isAscended(hero)) {
            // Special cases that use the tier 30 value
            if (hero instanceof UnitData && ((UnitData) hero).getBonus() > 0) {
                // A UnitData with a positive bonus, or a SimUnit with a positive skill level, uses
                // the TIER_30 value instead of the essence-based cap.
                return HeroEssenceStats.getMaxSkillLevel(Tier.TIER_30, 1);
            } else if ((Object) hero instanceof SimUnit && ((SimUnit) (Object) hero).skillLevel > 0) {
                return HeroEssenceStats.getMaxSkillLevel(Tier.TIER_30, hero.getTier());
            }

            // The cap is the honor level cap for the hero's rarity plus tier times TL required,
            // limited by the table value of the highest maxed essence tier.
            int baseCost = AscensionStats.getMaxHonorLevel(hero.getRarity());
            Tier nextTier = getMaxAttachableTier(hero, faction);
            // Just return a value that is obviously unattainable
            // Otherwise, all the other calculations don't work correctly
            if (nextTier == Tier.NONE) {
                // With no maxed tier the result is one more than tier times TL required, for
                // example 2 times 10 plus 1 equals 21, a level that the level-based checks can
                // never reach.
                return hero.getTier() * AscensionStats.getTlRequired() + 1;
            }

            int nextTierMax = HeroEssenceStats.getMaxSkillLevel(nextTier, hero.getTier());
            return Math.min(baseCost + hero.getTier() * AscensionStats.getTlRequired(), nextTierMax);
        } else {
            // tier is the completed tier from the first line, only used on this branch.
            return HeroEssenceStats.getMaxSkillLevel(tier, 0);
        }
    }

    /**
     * Stops the search at the first matching essence by passing a limit of 1.
     */
    public static boolean hasEssenceOptions(EssenceTier essenceTier, Tier tier, HeroClass subclass, UnitData u) {
        List<SlotEntryView> essences = findEssenceOptions(subclass, tier, u, essenceTier, 1);
        return essences.size() > 0;

    }

    /**
     * A limit of -1 means no limit, so every matching essence is returned.
     */
    public static List<SlotEntryView> getEssenceOptions(HeroClass subclass, Tier tier, UnitData u, EssenceTier essenceTier) {
        return findEssenceOptions(subclass, tier, u, essenceTier, -1);
    }

    /**
     * Filters the current client user's slot entries by the tier's minimum rarity and the slot's
     * aspect and role, keeping the user's order; a positive maxResults ends the scan once that
     * many are found.
     */
    private static List<SlotEntryView> findEssenceOptions(HeroClass subclass, Tier tier, UnitData u, EssenceTier essenceTier,
            int maxResults) {
        List<SlotEntryView> essences = new ArrayList<>();
        PowerType slotPower = getEssenceSlotRequirements(u, subclass, tier, essenceTier).getFirst();
        HeroRole slotType = getEssenceSlotRequirements(u, subclass, tier, essenceTier).getSecond();
        RarityTier minRarity = HeroEssenceStats.getMinEssenceRarity(tier);
        for (SlotEntryView entry : SupportUtils.game.getUser().getSlotEntries()) {
            if (entry.getStack().compareTo(minRarity) < 0) {
                continue; // must meet min essence rarity
            }

            if (!matchesAspect(slotPower, entry.getBundle()) || !matchesRole(slotType, entry.getMeta())) {
                continue; // Not a matching essence
            }
            essences.add(entry);
            if (maxResults > 0 && essences.size() >= maxResults) {
                break;
            }
        }
        return essences;
    }

    /**
     * DEVELOPER and TEST builds lift the limit to the last cached rarity value; every other build
     * uses the content's maximum.
     */
    public static RarityTier getMaxRarity() {
        RarityTier maxRarity = ContentHelper.getContentStats().getMaxRarity();
        if (GameConfig.logLevel == BuildType.DEVELOPER || GameConfig.logLevel == BuildType.TEST) {
            maxRarity = RarityTier.getCachedValues()[RarityTier.getCachedValues().length - 1];
        }
        return maxRarity;
    }

    /**
     * Picks the tier whose required rarity is the highest that does not exceed getMaxRarity; a
     * later tier with an equal requirement does not replace the first, because the comparison is
     * strict.
     */
    public static Tier getHighestTierForRarity() {
        RarityTier maxRarity = getMaxRarity();

        RarityTier heroRarity = RarityTier.DEFAULT;
        Tier tier = Tier.NONE;

        for (Tier currentTier : Tier.getValues()) {
            RarityTier rarity = HeroEssenceStats.getRarityRequired(currentTier);
            if (rarity.compareTo(maxRarity) <= 0) {
                // heroRarity starts at DEFAULT, so a tier whose requirement is DEFAULT is never
                // chosen and the result stays NONE when nothing rises above it.
                if (heroRarity.compareTo(rarity) < 0) {
                    heroRarity = rarity;
                    tier = currentTier;
                }
            }
        }
        return tier;
    }

    /**
     * Maps the unit's passive role to its default subclass: TANK to PALADIN, DAMAGE to WARLORD,
     * SUPPORT to SPELLWARD, anything else to DEFAULT.
     */
    public static HeroClass getDefaultSubclass(UnitType ut) {
        if (UnitStats.getPassive(ut) == HeroRole.TANK) {
            return HeroClass.PALADIN;
        } else if (UnitStats.getPassive(ut) == HeroRole.DAMAGE) {
            return HeroClass.WARLORD;
        } else if (UnitStats.getPassive(ut) == HeroRole.SUPPORT) {
            return HeroClass.SPELLWARD;
        } else {
            return HeroClass.DEFAULT;
        }
    }

    /**
     * Gives the other subclass of the default pair, so WARLORD heroes get WARLOCK; DEFAULT maps to
     * DEFAULT.
     */
    public static HeroClass getDefaultPairedSubclass(UnitType ut) {
        HeroClass defaultClass = getDefaultSubclass(ut);
        return getOppositeSubclass(defaultClass);
    }

    /**
     * The same pairs assignSubclass accepts; an unmatched role gets an immutable empty set.
     */
    public static Set<HeroClass> getSubclassOptions(UnitType ut) {
        if (UnitStats.getPassive(ut) == HeroRole.TANK) {
            return EnumSet.of(HeroClass.PALADIN, HeroClass.GUARDIAN);
        } else if (UnitStats.getPassive(ut) == HeroRole.DAMAGE) {
            return EnumSet.of(HeroClass.WARLORD, HeroClass.WARLOCK);
        } else if (UnitStats.getPassive(ut) == HeroRole.SUPPORT) {
            return EnumSet.of(HeroClass.SPELLWARD, HeroClass.SPIRITMANCER);
        }

        return Collections.emptySet();
    }

    /**
     * XP spent by one upgrade step: at most a fifth of the level's XP, no more than the level
     * still needs or the player holds, and at least 1.
     */
    public static int getXpPerLevelValue(Player player, SlotEntry slot, Hero hero) {
        int xpPerLevel = HeroEssenceStats.getEssenceExp(slot.getStack());
        if (hero != null) {
            if (AbilityRules.isAscended(hero)) {
                // An ascended hero's essence already at the hero's tier has nothing to gain;
                // otherwise its next step costs the ascension XP for its current level.
                if (hero.getTier() == slot.getFlags()) {
                    xpPerLevel = 0;
                } else {
                    xpPerLevel = AscensionStats.getHeroXpCost(slot.getFlags());
                }
            }
        }

        int essenceXP = slot.getCount();
        // Example: 1000 per level, 900 stored and 5000 held gives min(100, 200) equals 100; with 0
        // stored it gives 200, and a player with 0 XP still gets 1, which applyEssenceXp then
        // rejects with NOT_ENOUGH_HERO_XP.
        return (int) Math.max(1, Math.min(player.getResource(ResourceType.HERO_XP), Math.min(xpPerLevel - essenceXP, xpPerLevel / 5)));
    }

    /**
     * Increases level (upgrades) a hero essence
     *
     * @param slotEntryId ID of SlotEntry from inventory
     * @param player Player whose hero xp is spent
     * @param hero Hero from player, can be null
     * @param callingFromMethod calling method, passed on to applyEssenceXp
     * @return amount of XP spent
     * @throws ClientErrorException client error to report to user if game should handle error smoothly
     */
    public static int upgradeEssence(long slotEntryId, Player player, Hero hero, String callingFromMethod) throws ClientErrorException {
        // The inventory is searched first, then the hero's attached essences when a hero is given;
        // maxEssence searches in the opposite order.
        SlotEntry slotEntry = player.getSlotById(slotEntryId);
        if (slotEntry == null) {
            if (hero != null) {
                slotEntry = hero.findEffectById(slotEntryId);
            }
            if (slotEntry == null) {
                throw new ClientErrorException(ActionError.ERROR);
            }
        }
        // The step size comes from getXpPerLevelValue and all XP handling is left to
        // applyEssenceXp.
        return applyEssenceXp(slotEntry, true, getXpPerLevelValue(player, slotEntry, hero), player, hero, callingFromMethod);
    }

    /**
     * Ascended heroes level by ascension XP cost for the essence's level; everyone else, and a
     * null hero, by rarity XP.
     */
    public static int getEssenceXpPerLevel(RarityTier rarity, int level, Hero hero) {
        if (hero == null) {
            return HeroEssenceStats.getEssenceExp(rarity);
        }
        if (AbilityRules.isAscended(hero)) {
            return AscensionStats.getHeroXpCost(level);
        }
        return HeroEssenceStats.getEssenceExp(rarity);
    }

    /**
     * Only RARITY_RED and RARITY_GOLD are colour slots.
     */
    public static boolean isRarityColorSlot(ItemRarity rarity) {
        switch (rarity) {
        case RARITY_RED:
        case RARITY_GOLD:
            return true;
        default:
            return false;
        }
    }

    /**
     * Heroes that are null or not ascended may always level an essence; for ascended ones the
     * essence's tier may be at most one above the highest maxed tier of its subclass.
     */
    public static boolean isEssenceTierUnlocked(Hero hero, SlotEntry slot) {
        if (hero != null && AbilityRules.isAscended(hero)) {
            // first locate the subclass that corresponds with the slot id
            HeroClass heroFaction = HeroClass.DEFAULT;
            // Finds the subclass holding the essence by matching expiry ids; if no subclass holds
            // it, heroFaction stays DEFAULT, getMaxAttachableTier returns NONE and the essence
            // counts as unlocked.
            outerLoop: for (HeroClass heroClass : getSubclassOptions(hero.getUnitType())) {
                for (Tier ess : HeroEssenceHelper.getAvailableTiers()) {
                    for (EssenceTier quality : EssenceTier.getConstants()) {
                        SlotEntry effect = hero.getFactionEffect(heroClass, ess, quality);
                        if (effect != null) {
                            if (effect.getExpiry() == slot.getExpiry()) { // same essence slot
                                heroFaction = heroClass;
                                break outerLoop;
                            }
                        }
                    }
                }
            }

            // Now find the highest maxed essence tier
            Tier maxEssTier = HeroEssenceHelper.getMaxAttachableTier(hero, heroFaction);

            // Loop through from the lowest to highest tier to find the tier that holds this id
            Tier essenceTier = Tier.NONE;
            // The first tier, from the lowest, that holds an essence with the same id; it stays
            // NONE when none does.
            outerLoop: for (Tier ess : HeroEssenceHelper.getAvailableTiers()) {
                for (EssenceTier quality : EssenceTier.getConstants()) {
                    SlotEntry effect = hero.getFactionEffect(heroFaction, ess, quality);
                    if (effect != null) {
                        if (effect.getExpiry() == slot.getExpiry()) { // same essence slot
                            essenceTier = ess;
                            break outerLoop;
                        }
                    }
                }
            }
            // Example: highest maxed tier at ordinal 2, essence at ordinal 3 is unlocked, at
            // ordinal 4 it is not.
            return maxEssTier == Tier.NONE || essenceTier.ordinal() - maxEssTier.ordinal() <= 1;
        }
        return true;
    }

    /**
     * @param slotEntry the essence
     * @param xpAmount the amount of hero xp to apply
     * @param player player
     * @param hero hero owner
     * @return the amount of xp applied
     * @throws ClientErrorException client error to report if this should be gracefully handled on client
     */
    public static int applyEssenceXp(SlotEntry slotEntry, boolean burnAllXp, int xpAmount, Player player, Hero hero, String callingMethod)
            throws ClientErrorException {
        // Adds xpAmount to one essence, advancing its rarity and then its level while the stored
        // XP covers a full level, and burns hero XP only after every check has passed.
        if (slotEntry == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // Hero XP is checked up front so that a shortage throws before the essence changes.
        long xpAvailable = player.getResource(ResourceType.HERO_XP);
        long xpToBurn = xpAmount;
        if (xpAvailable < xpToBurn) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_HERO_XP);
        }

        RarityTier currentRarity = slotEntry.getStack();
        int tierLevel = slotEntry.getFlags();
        // The per-level XP for the essence's current rarity and level; the loop below recomputes
        // it after each level-up.
        int essenceXpPerLevel = getEssenceXpPerLevel(slotEntry.getStack(), slotEntry.getFlags(), hero);

        // The cap comes straight from the content stats, without the build-type override in
        // getMaxRarity.
        RarityTier maxRarity = ContentHelper.getContentStats().getMaxRarity();
        int ascensionLevel;
        if (hero == null) {
            ascensionLevel = 0;
        } else {
            ascensionLevel = hero.getTier();
        }

        // The tier-order check from isEssenceTierUnlocked is tested first, then a hero that is not
        // ascended may not level an essence above the maximum rarity.
        if (!isEssenceTierUnlocked(hero, slotEntry)) {
            throw new ClientErrorException(ActionError.ASCEND_PREVIOUS_TIER_ESSENCES);
        } else if (ascensionLevel == 0 && currentRarity.compareTo(maxRarity) > 0) {
            throw new ClientErrorException(ActionError.MAX_ESSENCE_RARITY);
        }
        // An essence at or above max rarity whose level reached the hero's tier and whose stored
        // XP fills the level is already maxed.
        if (currentRarity.compareTo(maxRarity) >= 0 && slotEntry.getFlags() >= ascensionLevel && slotEntry.getCount() >= essenceXpPerLevel) {
            throw new ClientErrorException(ActionError.MAX_ESSENCE_RARITY);
        }

        // we store counts in xp here -- if we go over the essenceXpPerLevel, we upgrade the item to the next level
        int xpToAdd = slotEntry.getCount() + xpAmount;
        // The stored count is XP inside the current level: with 100 per level, 30 stored and 150
        // added, one level-up leaves 80 and the loop stops if the next level needs more than 80.
        while (xpToAdd >= essenceXpPerLevel) {
            xpToAdd -= essenceXpPerLevel;
            // At the final rarity and level the count is pinned to a full level and xpAmount
            // shrinks by the overflow: 90 stored, 50 added and 100 per level leave 40 over, so
            // xpAmount becomes 10.
            if (currentRarity == maxRarity && tierLevel == ascensionLevel) {
                slotEntry.setCount(getEssenceXpPerLevel(currentRarity, tierLevel, hero));
                xpAmount = xpAmount - xpToAdd;
                xpToAdd = slotEntry.getCount();
                break;
            }

            // Rarity advances first, one cached step at a time; once at max rarity, levels rise
            // only up to the hero's tier.
            if (currentRarity == maxRarity) {
                if (tierLevel < ascensionLevel) {
                    tierLevel++;
                }
            } else {
                currentRarity = RarityTier.getCachedValues()[currentRarity.ordinal() + 1];
            }
            essenceXpPerLevel = getEssenceXpPerLevel(currentRarity, tierLevel, hero);
        }
        // The essence is updated in place: level into flags, rarity into stack, leftover XP into
        // count.
        slotEntry.setFlags(tierLevel);
        slotEntry.setStack(currentRarity);
        slotEntry.setCount(xpToAdd);

        // Only subtract xp if all conditions are met
        ResourceHelper.burnResource(player, ResourceType.HERO_XP, xpToBurn, "upgrade hero essence", Long.toString(slotEntry.getExpiry()));
        // The burn uses xpToBurn, the amount passed in, while the value returned is xpAmount after
        // any cap adjustment.
        return xpAmount;
    }

    /**
     * The hero's tier value is used as the ascension level.
     */
    public static boolean canReachTier(Hero hero, Tier tier) {
        RarityTier heroRarity = hero.getRarity();
        int ascensionLevel = hero.getTier();
        return meetsTierRequirement(heroRarity, ascensionLevel, tier);
    }

    /**
     * Any ascension level above 0 opens every tier; otherwise the hero's rarity must be at least
     * the tier's required rarity.
     */
    public static boolean meetsTierRequirement(RarityTier heroRarity, int ascensionLevel, Tier tier) {
        return ascensionLevel > 0 || heroRarity.compareTo(HeroEssenceStats.getRarityRequired(tier)) >= 0;
    }

    /**
     * Allows the completed tier, anything below it, and the single next tier.
     */
    public static boolean isTierWithinReach(Hero hero, HeroClass subClass, Tier tier) {
        Tier currentTier = getCompletedTier(hero, subClass);

        return tier.ordinal() - currentTier.ordinal() <= 1;
    }

    /**
     * XP to bring an essence up to the given rarity using rarity costs only, ignoring ascension
     * costs.
     */
    private static int getXpToRarity(SlotEntry entry, RarityTier rarity) {
        // Starts at minus the stored XP, since that part of the current level is already paid.
        int xpToMax = -entry.getCount();
        RarityTier currentRarity = entry.getStack();
        // Adds the full level cost of each rarity from the current one up to, not including, the
        // target: 30 stored with costs 100 and 200 give -30 + 100 + 200 = 270. At or above the
        // target the result is minus the stored count, 0 or below, so callers clamp it.
        while (currentRarity.compareTo(rarity) < 0) {
            xpToMax += HeroEssenceStats.getEssenceExp(currentRarity);
            currentRarity = RarityTier.getCachedValues()[currentRarity.ordinal() + 1];
        }
        return xpToMax;
    }

    /**
     * Sums getXpToRarity over every attached essence of the subclass in the available tiers; an
     * essence already at or above the target adds minus its stored count.
     */
    public static int getTotalXpToRarity(Hero hero, HeroClass subClass, RarityTier rarity) {
        int totalXpCost = 0;
        for (Tier tier : HeroEssenceHelper.getAvailableTiers()) {
            for (EssenceTier quality : EssenceTier.getConstants()) {
                SlotEntry effect = hero.getFactionEffect(subClass, tier, quality);
                if (effect == null) {
                    continue;
                }
                int xpToRarityLevel = getXpToRarity(effect, rarity);
                totalXpCost += xpToRarityLevel;
            }
        }

        return totalXpCost;
    }

    /**
     * Returns XP to bring an essence to the rarity, or -1 when nothing is left to add; ascended
     * heroes use the ascension cost of the essence's level instead.
     */
    public static int getMaxXpForRarity(Player player, SlotEntry slotEntry, RarityTier rarity, Hero hero) {
        int xpToMax = getXpToRarity(slotEntry, rarity);
        if (hero != null) {
            if (AbilityRules.isAscended(hero)) {
                if (slotEntry.getFlags() == hero.getTier()) {
                    xpToMax = -1;
                } else {
                    xpToMax = AscensionStats.getHeroXpCost(slotEntry.getFlags()) - slotEntry.getCount();
                }
            }
        }
        // Zero and negative amounts are folded into -1 so callers need only test for a positive
        // result.
        if (xpToMax <= 0) {
            xpToMax = -1;
        }

        // The amount is lowered to the player's XP only when the player holds some; at 0 XP the
        // full amount is returned and applyEssenceXp then rejects it.
        long xpAvailable = player.getResource(ResourceType.HERO_XP);
        if (xpToMax > xpAvailable && xpAvailable > 0) {
            // cap at the xp the player has available
            xpToMax = (int) xpAvailable;
        }
        return xpToMax;
    }

    /**
     * Looks up the essence on the hero first, then in the inventory, and applies the XP needed for
     * the rarity in one call.
     */
    public static void maxEssence(Player player, Hero hero, RarityTier rarity, long entryExpiry) throws ClientErrorException {
        SlotEntry slotEntry = null;
        if (hero != null) {
            slotEntry = hero.findEffectById(entryExpiry);
        }
        if (slotEntry == null) {
            slotEntry = player.getSlotById(entryExpiry);
        }
        if (slotEntry == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        int xpNeeded = getMaxXpForRarity(player, slotEntry, rarity, hero);
        if (xpNeeded > 0) {
            applyEssenceXp(slotEntry, true, xpNeeded, player, hero, "max hero essence");
        }
    }

    /**
     * Each essence is leveled and charged on its own, so a shortage on a later one throws after
     * the earlier ones were already leveled; the XP uses rarity costs only.
     */
    public static void maxAllEssence(Player player, Hero hero, HeroClass subclass, RarityTier rarity) throws ClientErrorException {
        for (Tier tier : HeroEssenceHelper.getAvailableTiers()) {
            for (EssenceTier quality : EssenceTier.getConstants()) {
                SlotEntry effect = hero.getFactionEffect(subclass, tier, quality);
                if (effect != null) {
                    int xpToMax = getXpToRarity(effect, rarity);
                    if (xpToMax > 0) {
                        applyEssenceXp(effect, true, xpToMax, player, hero, "max all hero essence");
                    }
                }
            }
        }
    }

    /**
     * Greedily pairs the player's inventory essences with the hero's open slots, keeping running
     * GOLD and HERO_XP totals so the whole plan stays affordable; the map is keyed by essence id,
     * so each essence is planned at most once.
     */
    private static Map<Long, PlannedEssence> planEssenceAttachment(final Player player, final Hero hero, HeroClass subclass, int numEssence) {
        // Open slots are taken from the front of this list in the order getOpenEssenceSlots builds
        // them.
        List<Pair<Tier, EssenceTier>> openSlots = getOpenEssenceSlots(hero, subclass);
        Map<Long, PlannedEssence> plannedEssenceMap = new HashMap<>();

        // keep track of total costs for plans
        Map<ResourceType, Integer> curCosts = new EnumMap<>(ResourceType.class);
        curCosts.put(ResourceType.HERO_XP, 0);
        curCosts.put(ResourceType.GOLD, 0);

        // we're all broke here if we hit this level
        Tier broke = Tier.NONE;

        // sorted copy of the player's essences
        List<SlotEntry> lockedHeroes = new ArrayList<>(player.getSlotEntries());
        // A sorted copy, so the player's own list keeps its order.
        Collections.sort(lockedHeroes, UnitSortOrders.byEntryValue);

        heroLoop: while (!openSlots.isEmpty()) {
            Pair<Tier, EssenceTier> nextSlot = openSlots.remove(0);
            // Once a tier has failed, slots in later tiers are skipped, while slots in the same
            // tier or earlier ones are still tried.
            if (broke != Tier.NONE) {
                if (nextSlot.getFirst().compareTo(broke) > 0) {
                    continue;
                }
            }

            // if we can't afford the cost, then set broke and keep going
            Map<ResourceType, Integer> costs = HeroEssenceStats.getCosts(nextSlot.getFirst());
            // Each resource's planned total plus this tier's cost must fit what the player holds:
            // 300 GOLD planned, 200 for this tier and 450 held gives 500 above 450, so it cannot
            // be afforded.
            boolean canAfford = true;
            for (Entry<ResourceType, Integer> entry : costs.entrySet()) {
                if (curCosts.get(entry.getKey()) + entry.getValue() > player.getResource(entry.getKey())) {
                    canAfford = false;
                }
            }

            // if we're too broke to get this one, set broke for future reference and continue
            if (!canAfford) {
                broke = nextSlot.getFirst();
                continue;
            }

            // update our costs with this plan
            for (Entry<ResourceType, Integer> entry : costs.entrySet()) {
                // The tier cost is added before candidates are built so their XP check sees it;
                // each failure path below subtracts it again.
                curCosts.put(entry.getKey(), curCosts.get(entry.getKey()) + entry.getValue());
            }

            // Now, build up a list of candidates for this plan's tier and essence aspect/role combo
            List<Pair<SlotEntry, Integer>> candidates = buildAttachCandidates(player, hero, subclass, nextSlot.getFirst(),
                    nextSlot.getSecond(), lockedHeroes, curCosts.get(ResourceType.HERO_XP));
            // No essence fits the slot within the remaining XP, so this tier is marked as the
            // failing one and the slot is dropped.
            if (candidates.isEmpty()) {
                broke = nextSlot.getFirst();
                // revert to previous costs from this plan
                for (Entry<ResourceType, Integer> entry : costs.entrySet()) {
                    curCosts.put(entry.getKey(), curCosts.get(entry.getKey()) - entry.getValue());
                }
                continue heroLoop;
            }

            // Since we want to preserve the cheapest essences available, check if any of the candidates would better solve
            // some other plan that's cheaper.  Then we just shift things around to consider planning that instead
            candidateLoop: for (Pair<SlotEntry, Integer> candidate : candidates) {
                // An essence already planned elsewhere can only be taken if its old slot can move
                // to another unplanned candidate of that slot costing no more than the essence's
                // cost here.
                if (plannedEssenceMap.containsKey(candidate.getFirst().getExpiry())) {
                    PlannedEssence oldPlan = plannedEssenceMap.get(candidate.getFirst().getExpiry());
                    // If the old plan cost more XP than this candidate needs here, the candidate
                    // is skipped and the next one is tried.
                    if (oldPlan.cost > candidate.getSecond()) {
                        continue;
                    }

                    for (Pair<SlotEntry, Integer> searchForOtherPlan : oldPlan.candidates) {
                        if (searchForOtherPlan.getFirst().getExpiry() != candidate.getFirst().getExpiry()
                                && !plannedEssenceMap.containsKey(searchForOtherPlan.getFirst().getExpiry())
                                && searchForOtherPlan.getSecond() <= candidate.getSecond()) {
                            // we do have another essence that covers this plan, so replace and move on
                            curCosts.put(ResourceType.HERO_XP, curCosts.get(ResourceType.HERO_XP) - oldPlan.cost);
                            // The old plan's XP is swapped for the alternative's, the alternative
                            // takes the old slot, and the entry for this essence id is then
                            // overwritten by the new plan.
                            curCosts.put(ResourceType.HERO_XP, curCosts.get(ResourceType.HERO_XP) + searchForOtherPlan.getSecond());
                            oldPlan.cost = searchForOtherPlan.getSecond();
                            oldPlan.slot = searchForOtherPlan.getFirst();
                            // Add the old plan with a new slot id
                            plannedEssenceMap.put(searchForOtherPlan.getFirst().getExpiry(), oldPlan);
                            // Add the new plan that replaced the old plan
                            curCosts.put(ResourceType.HERO_XP, curCosts.get(ResourceType.HERO_XP) + candidate.getSecond());
                            PlannedEssence plan = new PlannedEssence();
                            plan.candidates = candidates;
                            plan.slot = candidate.getFirst();
                            plan.essenceTier = nextSlot.getSecond();
                            plan.tier = nextSlot.getFirst();
                            plan.cost = candidate.getSecond();
                            plannedEssenceMap.put(candidate.getFirst().getExpiry(), plan);

                            // The current slot is planned, so the next open slot is taken.
                            continue heroLoop;
                        }
                    }
                    // nothing helped here so fall through to regular candidate below
                } else {
                    // not planned already, so add it 1st
                    curCosts.put(ResourceType.HERO_XP, curCosts.get(ResourceType.HERO_XP) + candidate.getSecond());

                    // An essence that is not yet planned goes straight into the plan with its XP
                    // to reach the tier's minimum rarity.
                    PlannedEssence plan = new PlannedEssence();
                    plan.candidates = candidates;
                    plan.slot = candidate.getFirst();
                    plan.essenceTier = nextSlot.getSecond();
                    plan.tier = nextSlot.getFirst();
                    plan.cost = candidate.getSecond();

                    plannedEssenceMap.put(candidate.getFirst().getExpiry(), plan);

                    // check if we're at capacity
                    if (numEssence > 0 && plannedEssenceMap.size() >= numEssence) {
                        // A positive numEssence ends planning once the map holds that many
                        // essences.
                        return plannedEssenceMap;
                    }

                    continue heroLoop;
                }
            }
            // revert to previous costs from this plan
            for (Entry<ResourceType, Integer> entry : costs.entrySet()) {
                // No candidate could be used, so the tier cost added for this slot is taken back.
                curCosts.put(entry.getKey(), curCosts.get(entry.getKey()) - entry.getValue());
            }
            // if we can't afford this one via plan, set broke and continue
            if (broke == Tier.NONE) {
                // broke is set here only when no tier has failed yet, unlike the two failure paths
                // above, which always overwrite it.
                broke = nextSlot.getFirst();
                continue;
            }
        }

        // Holds whatever was planned when the open slots ran out.
        return plannedEssenceMap;
    }

    /**
     * Plans with no size limit and reduces each plan to the target tier and slot quality, keyed by
     * essence id.
     */
    private static Map<Long, Pair<Tier, EssenceTier>> getEssenceAttachmentPlan(final Player player, final Hero hero, HeroClass subclass) {
        Map<Long, PlannedEssence> planMap = planEssenceAttachment(player, hero, subclass, -1);
        Map<Long, Pair<Tier, EssenceTier>> retMap = new HashMap<>();
        for (Entry<Long, PlannedEssence> entry : planMap.entrySet()) {
            retMap.put(entry.getKey(), new Pair<Tier, EssenceTier>(entry.getValue().tier, entry.getValue().essenceTier));
        }
        return retMap;
    }

    /**
     * Ids of the essences a full plan would attach.
     */
    public static Collection<Long> getEssenceAttachableIds(final Player player, final Hero hero, HeroClass subclass) {
        return getEssenceAttachmentPlan(player, hero, subclass).keySet();
    }

    /**
     * A size limit of 1 lets planning stop at the first essence it can place.
     */
    public static boolean canAttachAnyEssence(final Player player, final Hero hero, HeroClass subclass) {
        return !planEssenceAttachment(player, hero, subclass, 1).isEmpty();
    }

    /**
     * Totals what attachAllEssence would spend: XP to raise each planned essence to its tier's
     * minimum rarity plus each tier's attach costs.
     */
    public static Map<ResourceType, Integer> getEssenceAttachXp(final Player player, final Hero hero, HeroClass subclass) {
        Map<ResourceType, Integer> costs = new EnumMap<>(ResourceType.class);
        costs.put(ResourceType.GOLD, 0);
        costs.put(ResourceType.HERO_XP, 0);

        for (Entry<Long, Pair<Tier, EssenceTier>> plannedAttach : getEssenceAttachmentPlan(player, hero, subclass).entrySet()) {
            RarityTier minRarity = HeroEssenceStats.getMinEssenceRarity(plannedAttach.getValue().getFirst());
            SlotEntry slotEntry = player.getSlotById(plannedAttach.getKey());

            // get xp for rarity
            if (slotEntry.getStack().compareTo(minRarity) < 0) {
                // Rarity XP only, matching the way attachAllEssence raises essences with a null
                // hero.
                int xpCost = getXpToRarity(slotEntry, minRarity);
                costs.put(ResourceType.HERO_XP, costs.get(ResourceType.HERO_XP) + xpCost);
            }

            // get resources needed to attach
            for (Entry<ResourceType, Integer> entry : HeroEssenceStats.getCosts(plannedAttach.getValue().getFirst()).entrySet()) {
                // The tier cost table is added into the running totals started at 0 above.
                costs.put(entry.getKey(), costs.get(entry.getKey()) + entry.getValue());
            }
        }
        return costs;
    }

    /**
     * Carries out the full plan, raising each essence to its tier's minimum rarity and attaching
     * it; each step is charged on its own, so a failure midway leaves earlier attachments in
     * place.
     */
    public static EssenceAttachResult attachAllEssence(Player player, Hero hero, HeroClass subclass) throws ClientErrorException {
        EssenceAttachResult eResult = new EssenceAttachResult();
        // The plan comes from a HashMap with no defined order, so it is sorted before use.
        List<Entry<Long, Pair<Tier, EssenceTier>>> orderedAttach = new ArrayList<>(getEssenceAttachmentPlan(player, hero, subclass).entrySet());
        // Ascending tier order, since attachEssence rejects a tier more than one step past the
        // completed one; order within a tier is left to the sort.
        Collections.sort(orderedAttach, new Comparator<Entry<Long, Pair<Tier, EssenceTier>>>() {
            @Override
            public int compare(Entry<Long, Pair<Tier, EssenceTier>> a, Entry<Long, Pair<Tier, EssenceTier>> b) {
                return a.getValue().getFirst().compareTo(b.getValue().getFirst());
            }
        });
        for (Entry<Long, Pair<Tier, EssenceTier>> plannedAttach : orderedAttach) {
            RarityTier minRarity = HeroEssenceStats.getMinEssenceRarity(plannedAttach.getValue().getFirst());
            SlotEntry slotEntry = player.getSlotById(plannedAttach.getKey());

            // get xp to rarity
            if (slotEntry.getStack().compareTo(minRarity) < 0) {
                // Passing a null hero makes applyEssenceXp use rarity XP and skip the ascension
                // checks.
                int xpCost = getXpToRarity(slotEntry, minRarity);
                applyEssenceXp(slotEntry, true, xpCost, player, null, "attach all essence");
                eResult.expToAdd.put(slotEntry.getExpiry(), xpCost);
            }

            // attach the essence
            attachEssence(player, slotEntry.getExpiry(), hero.getUnitType(), subclass, plannedAttach.getValue().getFirst(),
                    plannedAttach.getValue().getSecond());
            // The result records, per essence id, the XP added and the slot it was attached to.
            eResult.attachments.put(slotEntry.getExpiry(),
                    new Pair<Tier, EssenceTier>(plannedAttach.getValue().getFirst(), plannedAttach.getValue().getSecond()));
        }
        return eResult;
    }

    /**
     * Keeps inventory essences, in the given order, that fit the slot's aspect and role and whose
     * XP to reach the tier's minimum rarity fits into the player's XP after xpUsed.
     */
    private static List<Pair<SlotEntry, Integer>> buildAttachCandidates(final Player player, Hero hero, HeroClass subclass, Tier tier,
            EssenceTier essenceTier, Collection<SlotEntry> lockedHeroes, int xpUsed) {
        List<Pair<SlotEntry, Integer>> result = new ArrayList<>();
        for (SlotEntry candidate : lockedHeroes) {
            Pair<PowerType, HeroRole> attachRequirements = getEssenceSlotRequirements(hero, subclass, tier, essenceTier);
            boolean matchingEssence = matchesAspect(attachRequirements.getFirst(), candidate.getBundle())
                    && matchesRole(attachRequirements.getSecond(), candidate.getMeta());

            if (!matchingEssence) {
                continue;
            }
            // Clamped at 0 so an essence already above the minimum does not count as giving XP
            // back.
            int xpToTargetRarity = Math.max(0, getXpToRarity(candidate, HeroEssenceStats.getMinEssenceRarity(tier)));
            // Example: 1000 XP held, 700 already planned and 400 needed gives 1100 above 1000, so
            // the essence is skipped.
            if (player.getResource(ResourceType.HERO_XP) < xpToTargetRarity + xpUsed) {
                continue;
            }
            result.add(new Pair<>(candidate, xpToTargetRarity));

            // If we have too many options, just end it here
            if (result.size() >= 500) {
                // At 500 matches the scan stops, so only the first 500 in the given order are
                // considered.
                break;
            }
        }
        // The kept candidates are ordered with GuildMemberComparator before the planner walks
        // them.
        Collections.sort(result, new GuildMemberComparator());
        return result;
    }

    /**
     * Lists every empty, existing slot of the subclass in tiers the hero can reach by rarity or
     * ascension and that are available; unlike attachEssence it does not require earlier tiers to
     * be completed.
     */
    private static List<Pair<Tier, EssenceTier>> getOpenEssenceSlots(Hero hero, HeroClass subclass) {
        List<Pair<Tier, EssenceTier>> essenceSlots = new ArrayList<>();
        for (Tier tier : Tier.getValues()) {
            if (canReachTier(hero, tier) && HeroEssenceHelper.getAvailableTiers().contains(tier)) {
                for (EssenceTier essenceTier : EssenceTier.getConstants()) {
                    // canAttachEssence only tests that the slot exists, so emptiness is checked
                    // separately here.
                    if (canAttachEssence(hero, subclass, tier, essenceTier) && hero.getFactionEffect(subclass, tier, essenceTier) == null) {
                        essenceSlots.add(new Pair<>(tier, essenceTier));
                    }
                }
            }
        }
        return essenceSlots;
    }

    public static boolean hasRarityRed14(Hero hero) {
        return HeroProgression.isAtLeastRarity(hero, RarityTier.RED_14);
    }

    /**
     * The pairs are symmetric, so getOppositeSubclass applied twice gives the starting subclass
     * back.
     */
    public static HeroClass getOppositeSubclass(HeroClass subclass) {
        switch (subclass) {
        case PALADIN:
            return HeroClass.GUARDIAN;
        case WARLORD:
            return HeroClass.WARLOCK;
        case SPELLWARD:
            return HeroClass.SPIRITMANCER;
        case GUARDIAN:
            return HeroClass.PALADIN;
        case WARLOCK:
            return HeroClass.WARLORD;
        case SPIRITMANCER:
            return HeroClass.SPELLWARD;
        default:
            // DEFAULT and any value outside the six named subclasses map to DEFAULT.
            return HeroClass.DEFAULT;
        }
    }

    /**
     * A hero reaching the highest rarity opens its subclass: one without a subclass takes its
     * type's default subclass.
     */
    public static void onMaxRarity(Hero hero) {
        // An existing subclass is left unchanged, and unlike a first assignSubclass call no
        // defense lineups are reset here.
        if (!hasSubclass(hero)) {
            hero.setFaction(getDefaultSubclass(hero.getUnitType()));
        }
    }

    /** The essence tier that an essence slot stands for; both are numbered ONE to FOUR. */
    private static EssenceTier toEssenceTier(HeroEssenceSlot slot) {
        // Maps by position in the declaration order of the two enums.
        return EssenceTier.values()[slot.ordinal()];
    }

    /**
     * The slot of the hero's subclass at the tier takes essences and the tier is within what the
     * hero can attach.
     */
    public static boolean isSlotUnlocked(Hero hero, Tier tier, HeroEssenceSlot slot) {
        // Counts only tiers not above the highest maxed tier, one step stricter than
        // isTierWithinReach, which also allows the next tier.
        HeroClass subclass = hero.getFaction();
        return subclass != null && subclass != HeroClass.DEFAULT
                && isValidEssenceSlot(hero.getUnitType(), subclass, tier, toEssenceTier(slot))
                && tier.ordinal() <= getMaxAttachableTier(hero, subclass).ordinal();
    }

    /**
     * The aspect and role an essence must have for the slot of the hero's subclass at the tier.
     */
    public static Pair<PowerType, HeroRole> getAspectAndRole(Hero hero, Tier tier, HeroEssenceSlot slot) {
        // Uses the hero's current faction; with DEFAULT the lookup may give null parts.
        return getEssenceSlotRequirements(hero, hero.getFaction(), tier, toEssenceTier(slot));
    }

    /**
     * The current player holds an essence whose aspect and role fit the slot of the hero's
     * subclass at the tier.
     */
    public static boolean hasApplicableHero(HeroEssenceSlot slot, Tier tier, Hero hero) {
        // Searches getAllEssences of the current client user and, unlike findEssenceOptions, does
        // not check the tier's minimum rarity.
        Pair<PowerType, HeroRole> required = getAspectAndRole(hero, tier, slot);
        for (SlotEntryView essence : SupportUtils.game.getUser().getAllEssences()) {
            if (matchesAspect(required.getFirst(), essence.getBundle()) && matchesRole(required.getSecond(), essence.getMeta())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Essences open to a hero from the RED rarity on.
     */
    public static boolean isEssenceUnit(Hero hero) {
        // An ordinal comparison, so every rarity declared at or after RED counts.
        return hero.getRarity().ordinal() >= RarityTier.RED.ordinal();
    }

    /**
     * DEFAULT is the value meaning no subclass was chosen.
     */
    public static boolean hasSubclass(Hero hero) {
        return hero.getFaction() != HeroClass.DEFAULT;
    }

}
