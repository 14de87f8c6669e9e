/*
 * Central lookup for skill data: it owns the loaded stat tables, evaluates per-ability formula
 * expressions, maps between item rarities, rarity tiers and skills, and prices skill purchases and
 * upgrades. Formula readers take an Expression from dynamicStats, lock it, fill its named
 * variables such as LVL, ATK, HP and STAR from a skill, battle unit or UnitData, then evaluate it,
 * returning a default when the ability has no formula. RARITY_RED and RARITY_GOLD are resolved
 * through the hero's faction and essence, other rarities through the unit's ultimate or passive
 * skill lists. Many small getters read GeneralSkillStats tables directly.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.TargetGroup;
import com.prirevik.voxelgo.simulation.skills.generic.AspectOwner;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.StatType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * All members are static; the tables below are built during class initialisation, so the first use
 * of any method triggers every file read.
 */
public class SkillStats {

    /**
     * Each constructor reads its table file immediately.
     */
    public static final SkillStats$SkillDynamicStats dynamicStats = new SkillStats$SkillDynamicStats();
    public static final SkillStats$CombatStats combatStats = new SkillStats$CombatStats();
    public static final SkillStats$PurchaseCostStats purchaseCostStats = new SkillStats$PurchaseCostStats();
    public static final SkillStats$UpgradeCostStats upgradeCostStats = new SkillStats$UpgradeCostStats("skill_upgrade_costs.tab");
    /**
     * Same loader as upgradeCostStats with a different file; getLevelCost reads it only for rarity
     * color slots.
     */
    private static SkillStats$UpgradeCostStats honorUpgradeCostStats = new SkillStats$UpgradeCostStats("honor_skill_upgrade_costs.tab");

    /**
     * Tier of each ultimate skill by its position: index 0 is WHITE up to index 4 ORANGE, so
     * getSkillTier gives DEFAULT to any ultimate past the fifth.
     */
    private static RarityTier[] rarityTiers = new RarityTier[] { RarityTier.WHITE, RarityTier.GREEN, RarityTier.BLUE, RarityTier.PURPLE,
            RarityTier.ORANGE };

    /**
     * RARITY_RED and RARITY_GOLD answer with an essence level cost, for the hero's faction and for
     * its opposite subclass respectively; every other rarity answers with the hero's level.
     */
    public static int getRarityBonus(Hero hero, ItemRarity rarity) {
        if (rarity == ItemRarity.RARITY_RED) {
            return HeroEssenceHelper.getEssenceLevelCost(hero, hero.getFaction());
        }

        if (rarity == ItemRarity.RARITY_GOLD) {
            return HeroEssenceHelper.getEssenceLevelCost(hero, HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
        }

        return hero.getLevel();
    }

    /**
     * Caps follow the tier: BLUE 20, PURPLE 40, ORANGE 60, and 1 for any other tier, including the
     * DEFAULT returned for unmapped rarities.
     */
    public static int getRarityCap(ItemRarity rarity) {
        RarityTier tier = getTierForRarity(rarity);
        switch (tier) {
            case BLUE:
                return 20;
            case PURPLE:
                return 40;
            case ORANGE:
                return 60;
            default:
                return 1;
        }
    }

    /**
     * Multiplies hp by the table's HP_PERCENT_TO_STAGGER fraction, or by 0.01 when there is no
     * entry; e.g. 5000 hp with no entry gives 50.
     */
    public static float scaleHpToStagger(float hp) {
        return hp * (combatStats.values.containsKey(SteadfastStat.HP_PERCENT_TO_STAGGER) ?
                combatStats.values.get(SteadfastStat.HP_PERCENT_TO_STAGGER).floatValue() : .01f);
    }

    /**
     * intValue truncates the stored float, so 2.9 becomes 2; an absent entry yields 0.
     */
    public static int getSteadfastDuration() {
        return combatStats.values.containsKey(SteadfastStat.STEADFAST_DURATION) ?
                combatStats.values.get(SteadfastStat.STEADFAST_DURATION).intValue() : 0;
    }

    /**
     * Takes the target's scaled level as effectiveTarget and passes timesUsed as the decayed level
     * to getDecayFactor.
     */
    public static float getDecayMultiplier(UnitType requester, AbilityType ability, int timesUsed, BattleUnit target) {
        UnitData unitInfo = target.getUnitInfo();
        int effectiveTarget = unitInfo.getLevelScaled(false);

        return getDecayFactor(timesUsed, effectiveTarget);
    }

    /**
     * Loses 3% per level that effectiveTarget exceeds decayedLevel, floored at 0.03; e.g. target
     * 30 and decayed 20 leave a gap of 10 and give 0.7, any gap of 33 or more gives 0.03, and a
     * gap of zero or less gives 1.
     */
    public static float getDecayFactor(int decayedLevel, int effectiveTarget) {
        float levelDiff = effectiveTarget - decayedLevel;

        if (levelDiff <= 0) {
            return 1f;
        } else {
            return Math.max(.03f, 1 - 0.03f * levelDiff);
        }
    }

    /**
     * Fills unit variables from the owning unit at the skill's own level, then target variables
     * when a target is set, then aspect variables only for AspectOwner skills.
     */
    private static void fillSkillValues(org.pelritra.math.Expression expr, SkillInstance skill) {
        BattleUnit skillUnit = skill.getOwnerUnit();
        fillUnitValues(expr, skillUnit, skill.getLevel());
        // With no target, this call sets neither THP nor L1THP.
        if (skill.getTarget() != null) {
            // THP is the target's current max HP, and L1THP is the target type's level-one HP.
            if (expr.variableNames().contains("THP")) {
                expr.setVariable("THP",
                        skill.getTarget().getStat(ItemStat.MAX_HP));
            }
            if (expr.variableNames().contains("L1THP")) {
                UnitData itemGroup = skill.getTarget().getUnitInfo();
                expr.setVariable("L1THP", UnitStats.getMaxHpAsDouble(itemGroup.getUnitType()));
            }
        }

        if (skill instanceof AspectOwner) {
            AspectOwner parent = (AspectOwner) skill;
            // GSTAR takes the aspect's XP and is not set when there is no aspect.
            if (parent.getAspect() != null && expr.variableNames().contains("GSTAR")) {
                expr.setVariable("GSTAR", parent.getAspect().getXp());
            }

            if (expr.variableNames().contains("GLVL")) {
                // GLVL is the level of the item in slot BaseIndex.ONE, or 0 when that slot is
                // empty.
                if (skillUnit.getUnitInfo().getItem(BaseIndex.ONE) == null) {
                    expr.setVariable("GLVL", 0);
                } else {
                    expr.setVariable("GLVL", skillUnit.getUnitInfo().getItem(BaseIndex.ONE).getLevel());
                }
            }
        }
    }

    /**
     * Each variable is set only when the expression names it, so stat lookups run only for names
     * the formula uses.
     */
    private static void fillUnitValues(org.pelritra.math.Expression expr, BattleUnit skillUnit, int level) {
        if (expr.variableNames().contains("LVL")) {
            // Ascended units scale levels past the starting prismatic level by the ascension
            // scalar: with start 100, level 110 and scalar 2, LVL becomes 100 + 10 × 2 = 120, and
            // any level at or below the start gives exactly the start.
            if (AbilityRules.isAscended(skillUnit.getUnitInfo())) {
                int startingPrismaticLevel = AscensionStats.getStartingPrismaticLevel();
                expr.setVariable("LVL", startingPrismaticLevel
                        + Math.max(0, level - startingPrismaticLevel) * AscensionStats.getAscensionLvlSkillScalar());
            } else {
                expr.setVariable("LVL", level);
            }
        }
        if (expr.variableNames().contains("ATK")) {
            expr.setVariable("ATK",
                    skillUnit.getStat(ItemStat.ATTACK_DAMAGE));
        }

        if (expr.variableNames().contains("HP")) {
            expr.setVariable("HP",
                    skillUnit.getStat(ItemStat.MAX_HP));
        }

        // L1ATK and L1HP come from the unit type's base table, not from the unit's current stats.
        if (expr.variableNames().contains("L1ATK")) {
            UnitData itemGroup = skillUnit.getUnitInfo();
            expr.setVariable("L1ATK", UnitStats.getAttackDamageAsDouble(itemGroup.getUnitType()));
        }

        if (expr.variableNames().contains("L1HP")) {
            UnitData itemGroup = skillUnit.getUnitInfo();
            expr.setVariable("L1HP", UnitStats.getMaxHpAsDouble(itemGroup.getUnitType()));
        }

        if (expr.variableNames().contains("STAR")) {
            // STAR depends on both the unit's stars and its tier.
            expr.setVariable("STAR", UnitStats.getStarScalar(skillUnit.getUnitInfo().getStars(), skillUnit.getUnitInfo().getTier()));
        }
    }

    /**
     * Picks the map for stat and evaluates with the skill's context; a stat outside the six tuning
     * columns, or an ability with no formula, gives 0.
     */
    public static float getDynamicStatFromSkill(TuningStat stat, AbilityType skillType, SkillInstance skill) {
        org.pelritra.math.Expression expr = getStatMap(stat).get(skillType);
        if (expr != null) {
            // Expressions are shared objects whose variables are overwritten on each call, so
            // filling and evaluating happen under one lock to keep another thread from changing
            // the inputs between the two.
            synchronized (expr) {
                fillSkillValues(expr, skill);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    /**
     * LVL here is the unit's scaled level rather than a skill level, and no target or aspect
     * variables are set.
     */
    public static float getDynamicStatFromUnit(TuningStat stat, AbilityType skillType, BattleUnit unit) {
        org.pelritra.math.Expression expr = getStatMap(stat).get(skillType);
        if (expr != null) {
            synchronized (expr) {
                fillUnitValues(expr, unit, unit.getUnitInfo().getLevelScaled(false));
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    /**
     * The empty default makes an unmatched stat behave like a missing formula.
     */
    private static Map<AbilityType, org.pelritra.math.Expression> getStatMap(TuningStat stat) {
        switch (stat) {
            case STAT_X:
                return dynamicStats.statXs;
            case STAT_Y:
                return dynamicStats.statYs;
            case STAT_Z:
                return dynamicStats.statZs;
            case STAT_W:
                return dynamicStats.statWs;
            case TICK_INTERVAL:
                return dynamicStats.tickIntervals;
            case EFFECT_DURATION:
                return dynamicStats.effectDurations;
            default:
                return Collections.emptyMap();
        }
    }

    /**
     * Same as getDynamicStatFromSkill with STAT_X and the skill's own ability; getStatY, getStatZ
     * and getStatW differ only in the map they read.
     */
    public static float getStatX(SkillInstance skill) {
        org.pelritra.math.Expression expr = dynamicStats.statXs.get(skill.getSkill());
        if (expr != null) {
            synchronized (expr) {
                fillSkillValues(expr, skill);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatY(SkillInstance skill) {
        org.pelritra.math.Expression expr = dynamicStats.statYs.get(skill.getSkill());
        if (expr != null) {
            synchronized (expr) {
                fillSkillValues(expr, skill);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatZ(SkillInstance skill) {
        org.pelritra.math.Expression expr = dynamicStats.statZs.get(skill.getSkill());
        if (expr != null) {
            synchronized (expr) {
                fillSkillValues(expr, skill);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatW(SkillInstance skill) {
        org.pelritra.math.Expression expr = dynamicStats.statWs.get(skill.getSkill());
        if (expr != null) {
            synchronized (expr) {
                fillSkillValues(expr, skill);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    /**
     * Fills variables from UnitData rather than a battle unit: LVL comes from the unit's level in
     * this ability, and stat names which inputs are zeroed.
     */
    private static void fillDynamicValues(org.pelritra.math.Expression expr, AbilityType ability, UnitData unitInfo, StatType stat) {
        if (expr.variableNames().contains("LVL")) {
            if (AbilityRules.isAscended(unitInfo)) {
                int startingPrismaticLevel = AscensionStats.getStartingPrismaticLevel();
                int abilityLevel = unitInfo.getSkillLevel(ability);
                expr.setVariable("LVL",
                        startingPrismaticLevel
                                + Math.max(0, abilityLevel - startingPrismaticLevel) * AscensionStats.getAscensionLvlSkillScalar());
            } else {
                expr.setVariable("LVL", unitInfo.getSkillLevel(ability));
            }
        }

        // When the formula computes ATTACK_DAMAGE, ATK and L1ATK are forced to 0 so the unit's own
        // attack does not feed into it; HP and L1HP work the same way for HP below.
        if (stat != StatType.ATTACK_DAMAGE) {
            if (expr.variableNames().contains("ATK")) {
                expr.setVariable("ATK", unitInfo.getStat(ItemStat.ATTACK_DAMAGE));
            }
            if (expr.variableNames().contains("L1ATK")) {
                expr.setVariable("L1ATK", UnitStats.getAttackDamageAsDouble(unitInfo.getUnitType()));
            }
        } else {
            expr.setVariable("ATK", 0);
            expr.setVariable("L1ATK", 0);
        }

        if (stat != StatType.HP) {
            if (expr.variableNames().contains("HP")) {
                expr.setVariable("HP", unitInfo.getStat(ItemStat.MAX_HP));
            }
            if (expr.variableNames().contains("L1HP")) {
                expr.setVariable("L1HP", UnitStats.getMaxHpAsDouble(unitInfo.getUnitType()));
            }
        } else {
            expr.setVariable("HP", 0);
            expr.setVariable("L1HP", 0);
        }

        if (expr.variableNames().contains("STAR")) {
            expr.setVariable("STAR", UnitStats.getStarScalar(unitInfo.getStars(), unitInfo.getTier()));
        }

        // Unlike fillSkillValues, GLVL is filled for every ability, not only aspect owners.
        if (expr.variableNames().contains("GLVL")) {
            if (unitInfo.getItem(BaseIndex.ONE) == null) {
                expr.setVariable("GLVL", 0);
            } else {
                expr.setVariable("GLVL", unitInfo.getItem(BaseIndex.ONE).getLevel());
            }
        }
    }

    /**
     * Evaluates the STAT_X formula from UnitData alone; the Y, Z and W variants below differ only
     * in the map they read, and a missing formula gives 0.
     */
    public static float getStatXValue(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.statXs.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatYValue(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.statYs.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatZValue(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.statZs.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    public static float getStatWValue(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.statWs.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                float result = (float) expr.evaluate();
                return result;
            }
        } else {
            return 0;
        }
    }

    /**
     * Casting truncates toward zero, so 250.9 gives 250; an ability without a tick formula gets
     * 1000.
     */
    public static int getTickInterval(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.tickIntervals.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                int interval = (int) expr.evaluate();
                return interval;
            }
        } else {
            return 1000;
        }
    }

    /**
     * A missing duration formula gives 0.
     */
    public static float getEffectDuration(AbilityType ability, UnitData unitInfo, StatType stat) {
        org.pelritra.math.Expression expr = dynamicStats.effectDurations.get(ability);
        if (expr != null) {
            synchronized (expr) {
                fillDynamicValues(expr, ability, unitInfo, stat);
                float duration = (float) expr.evaluate();
                return duration;
            }
        } else {
            return 0;
        }
    }

    /**
     * Ascended heroes never unlock GOLD and unlock any other rarity when a skill exists for it;
     * since hasSkillForRarity treats RED as always present, RED is always unlocked once ascended.
     */
    public static boolean isRarityUnlocked(Hero hero, ItemRarity rarity) {
        if (hero.getAscension() > 0) {
            if (rarity == ItemRarity.RARITY_GOLD) {
                return false;
            } else {
                return SkillStats.hasSkillForRarity(hero.getUnitType(), rarity);
            }
        }

        // Below ascension, RED needs some essence for the hero's faction, GOLD is never unlocked,
        // and other rarities are checked against the hero's own rarity tier.
        if (rarity == ItemRarity.RARITY_RED) {
            return HeroEssenceHelper.hasAnyEssence(hero, hero.getFaction());
        }

        if (rarity == ItemRarity.RARITY_GOLD) {
            return false;
        }

        return isRarityUnlockedAtTier(hero.getUnitType(), hero.getRarity(), rarity);
    }

    /**
     * True when the unit has the skill and the skill's tier is at or before tier in RarityTier
     * declaration order, so reordering those constants changes the result.
     */
    public static boolean isSkillUnlockedAtTier(UnitType unitType, RarityTier tier, AbilityType skill) {
        if (!SkillStats.hasSkill(unitType, skill)) {
            return false;
        }
        RarityTier skillTier = SkillStats.getSkillTier(skill, unitType);
        return skillTier.ordinal() <= tier.ordinal();
    }

    /**
     * Same ordinal comparison, with the tier taken from the rarity instead of from the skill's
     * position.
     */
    public static boolean isRarityUnlockedAtTier(UnitType unitType, RarityTier tier, ItemRarity rarity) {
        if (!hasSkillForRarity(unitType, rarity)) {
            return false;
        }
        RarityTier skillTier = getTierForRarity(rarity);
        return skillTier.ordinal() <= tier.ordinal();
    }

    /**
     * Checks, in order, the unit's subclass skills, RED_PASSIVE, which every unit type has, and
     * the basic skill list.
     */
    public static boolean hasSkill(UnitType unitType, AbilityType skill) {
        for (HeroClass skillClass : HeroEssenceHelper.getSubclassOptions(unitType)) {
            if (SkillRegistry.toSkillType(skillClass) == skill) {
                return true;
            }
        }

        if (skill == AbilityType.RED_PASSIVE) {
            return true;
        }

        // Both branches test membership in the unit's basic skills; only the container type
        // differs.
        if (ModeHolder.isNotModeFour()) {
            // Identity matching is equivalent to equals for enum constants.
            return UnitStats.getBasicSkillArray(unitType).contains(skill, true);
        }

        return UnitStats.getBasicSkills(unitType).contains(skill);
    }

    /**
     * Whether the hero has a skill in the given rarity slot.
     */
    public static boolean hasSkill(Hero hero, ItemRarity rarity) {
        return getSkillForRarity(hero, rarity) != AbilityType.DEFAULT;
    }

    /**
     * The skill's position in the unit's ultimate list selects its tier from rarityTiers; a skill
     * not in the list (index -1) or past the fifth entry gives DEFAULT.
     */
    public static RarityTier getSkillTier(AbilityType ability, UnitType contextUnit) {
        int skillIndex;
        if (ModeHolder.isNotModeFour()) {
            skillIndex = UnitStats.getUltimateSkillArray(contextUnit).indexOf(ability, true);
        } else {
            skillIndex = UnitStats.getUltimateSkillList(contextUnit).indexOf(ability);
        }
        if (skillIndex < 0 || skillIndex >= rarityTiers.length) {
            return RarityTier.DEFAULT;
        }
        return rarityTiers[skillIndex];
    }

    /**
     * LEGENDARY maps to ORANGE; rarities not listed, such as NONE or LEGENDARY_GEAR, give DEFAULT.
     */
    public static RarityTier getTierForRarity(ItemRarity rarity) {
        switch (rarity) {
            case RARITY_WHITE:
                return RarityTier.WHITE;
            case RARITY_GREEN:
                return RarityTier.GREEN;
            case RARITY_BLUE:
                return RarityTier.BLUE;
            case RARITY_PURPLE:
                return RarityTier.PURPLE;
            case LEGENDARY:
                return RarityTier.ORANGE;
            case RARITY_RED:
                return RarityTier.RED;
            case RARITY_GOLD:
                return RarityTier.GOLD;
            default:
                break;
        }
        return RarityTier.DEFAULT;
    }

    /**
     * Inverse of getTierForRarity for the seven named tiers; any other tier gives NONE.
     */
    public static ItemRarity getRarityForTier(RarityTier tier) {
        switch (tier) {
            case BLUE:
                return ItemRarity.RARITY_BLUE;
            case PURPLE:
                return ItemRarity.RARITY_PURPLE;
            case ORANGE:
                return ItemRarity.LEGENDARY;
            case WHITE:
                return ItemRarity.RARITY_WHITE;
            case GREEN:
                return ItemRarity.RARITY_GREEN;
            case RED:
                return ItemRarity.RARITY_RED;
            case GOLD:
                return ItemRarity.RARITY_GOLD;
            default:
                break;
        }
        return ItemRarity.NONE;
    }

    /**
     * Checked in priority order: the blacksmith ability gets LEGENDARY_GEAR, the faction skill
     * RED, the opposite subclass skill GOLD when the hero qualifies, and otherwise the tier of the
     * skill's ultimate position, which yields NONE when the skill is not an ultimate.
     */
    public static ItemRarity getRarityForSkill(AbilityType skillType, Hero hero) {
        if (BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(hero.getUnitType())) == skillType) {
            return ItemRarity.LEGENDARY_GEAR;
        }

        HeroClass heroClass = hero.getFaction();
        if (SkillRegistry.toSkillType(heroClass) == skillType) {
            return ItemRarity.RARITY_RED;
        }
        HeroClass bonusSubclass = heroClass;
        if (HeroEssenceHelper.hasRarityRed14(hero) && bonusSubclass != HeroClass.DEFAULT) {
            if (SkillRegistry.toSkillType(HeroEssenceHelper.getOppositeSubclass(bonusSubclass)) == skillType) {
                return ItemRarity.RARITY_GOLD;
            }
        }

        RarityTier skillTier = SkillStats.getSkillTier(skillType, hero.getUnitType());
        return SkillStats.getRarityForTier(skillTier);
    }

    /**
     * The skill's position in the passive list selects a BaseIndex constant by ordinal; a skill
     * not found, or positioned past the last constant, falls back to ONE.
     */
    public static BaseIndex getSkillSlot(AbilityType skillType, UnitType unitType) {
        int index;
        if (ModeHolder.isNotModeFour()) {
            index = UnitStats.getPassiveSkillArray(unitType).indexOf(skillType, true);
        } else {
            index = UnitStats.getPassiveSkillList(unitType).indexOf(skillType);
        }

        if (index >= 0 && index < BaseIndex.getValues().length) {
            return BaseIndex.getValues()[index];
        }
        return BaseIndex.ONE;
    }

    /**
     * RED is the faction's skill and GOLD the opposite subclass skill once hasRarityRed14 holds;
     * each needs a faction other than DEFAULT and otherwise gives DEFAULT.
     */
    public static AbilityType getSkillForRarity(Hero hero, ItemRarity rarity) {
        switch (rarity) {
            case RARITY_RED:
                if (hero.getFaction() != HeroClass.DEFAULT) {
                    return SkillRegistry.toSkillType(hero.getFaction());
                } else {
                    return AbilityType.DEFAULT;
                }
            case RARITY_GOLD:
                if (HeroEssenceHelper.hasRarityRed14(hero) && (hero.getFaction()) != HeroClass.DEFAULT) {
                    return SkillRegistry.toSkillType(HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
                } else {
                    return AbilityType.DEFAULT;
                }
            default:
                return SkillStats.getSkillByRarity(hero.getUnitType(), rarity);
        }
    }

    /**
     * Uses the rarity's enum ordinal as a 1-based position in the ultimate list, so ordinal 1
     * picks the first ultimate and ordinal 3 the third; reordering ItemRarity constants changes
     * the mapping. Ordinal 0, ordinals past the list's size and LEGENDARY_GEAR drop to the passive
     * list, where only LEGENDARY_GEAR has a slot (index 0); every other rarity then returns
     * DEFAULT.
     */
    public static AbilityType getSkillByRarity(UnitType unitType, ItemRarity rarity) {
        if (rarity == ItemRarity.NONE) {
            return AbilityType.DEFAULT;
        }

        AbilityType matchingSkill = AbilityType.DEFAULT;
        int rarityIdx = SkillStats.getRarityIndex(rarity);
        if (ModeHolder.isNotModeFour()) {
            Array<AbilityType> ultimateSkills = UnitStats.getUltimateSkillArray(unitType);
            if (rarityIdx <= 0 || rarityIdx > ultimateSkills.size) {
                // Fall back to the passive skill held by the gear slot
                rarityIdx = SkillStats.getGearSlotIndex(rarity);
                ultimateSkills = UnitStats.getPassiveSkillArray(unitType);
                // The isEmpty check stops index 0 on an empty list, which the size comparison
                // alone would let through.
                if (rarityIdx < 0 || rarityIdx > ultimateSkills.size || ultimateSkills.isEmpty()) {
                    return matchingSkill;
                }
                return ultimateSkills.get(rarityIdx);
            } else {
                return ultimateSkills.get(rarityIdx - 1);
            }
        } else {
            ArrayList<AbilityType> ultimateSkills = UnitStats.getUltimateSkillList(unitType);
            if (rarityIdx <= 0 || rarityIdx > ultimateSkills.size()) {
                rarityIdx = SkillStats.getGearSlotIndex(rarity);
                ultimateSkills = UnitStats.getPassiveSkillList(unitType);
                if (rarityIdx < 0 || rarityIdx > ultimateSkills.size() || ultimateSkills.isEmpty()) {
                    return matchingSkill;
                }
                return ultimateSkills.get(rarityIdx);
            } else {
                return ultimateSkills.get(rarityIdx - 1);
            }
        }
    }

    /**
     * Only LEGENDARY_GEAR has a gear slot; -1 tells getSkillByRarity there is none.
     */
    private static int getGearSlotIndex(ItemRarity rarity) {
        switch (rarity) {
            case LEGENDARY_GEAR:
                return 0;
            default:
                break;
        }
        return -1;
    }

    /**
     * LEGENDARY_GEAR is forced to -1 so it never indexes the ultimate list, whatever its ordinal.
     */
    private static int getRarityIndex(ItemRarity rarity) {
        switch (rarity) {
            case LEGENDARY_GEAR:
                return -1;
            default:
                break;
        }

        return rarity.ordinal();
    }

    /**
     * Works from the unit type alone, so RED and GOLD, which depend on a hero's faction, have
     * fixed answers: RED always true and GOLD always false.
     */
    private static boolean hasSkillForRarity(UnitType unitType, ItemRarity rarity) {
        if (rarity == ItemRarity.RARITY_RED) {
            return true;
        }

        if (rarity == ItemRarity.RARITY_GOLD) {
            return false;
        }

        // Return if there is a skill type for the given rarity.
        return SkillStats.getSkillByRarity(unitType, rarity) != AbilityType.DEFAULT;
    }

    /**
     * A skill with no category compares unequal to ACTIVE and counts as not active.
     */
    public static boolean isActiveSkill(AbilityType skillType) {
        return GeneralSkillStats.getInstance().categories.get(skillType) == SkillCategory.ACTIVE;
    }

    public static SkillCategory getSkillType(AbilityType ability) {
        return GeneralSkillStats.getInstance().categories.get(ability);
    }

    /**
     * getCastTime, getCooldown, getChargeTime, getDelay and getMaxStacks read visualDurations,
     * durations, cooldowns, initCooldowns and priorities in that order, with no fallback for a
     * missing skill.
     */
    public static long getCastTime(AbilityType type) {
        return GeneralSkillStats.getInstance().visualDurations.get(type);
    }

    public static long getCooldown(AbilityType type) {
        return GeneralSkillStats.getInstance().durations.get(type);
    }

    public static long getChargeTime(AbilityType type) {
        return GeneralSkillStats.getInstance().cooldowns.get(type);
    }

    public static long getDelay(AbilityType type) {
        return GeneralSkillStats.getInstance().initCooldowns.get(type);
    }

    public static int getMaxStacks(AbilityType type) {
        return GeneralSkillStats.getInstance().priorities.get(type);
    }

    /**
     * The power a skill at the given level adds to its hero, from the upgrade table's POWER
     * column; levels past the end of the table reuse the last row, as the costs do.
     */
    public static int getPowerForLevel(int level) {
        // Clamped index: with 11 power entries, level 15 reads index 10.
        int powerIdx = Math.min(level, upgradeCostStats.powers.length - 1);
        return upgradeCostStats.powers[powerIdx];
    }

    /**
     * A missing entry gives -1, as in getMinRange, which reads splashRanges, and getThreshold,
     * which reads miscRanges; this one reads triggerRanges.
     */
    public static float getRange(AbilityType type) {
        Float value = GeneralSkillStats.getInstance().triggerRanges.get(type);
        return value != null ? value.floatValue() : -1;
    }

    public static float getMinRange(AbilityType type) {
        Float value = GeneralSkillStats.getInstance().splashRanges.get(type);
        return value != null ? value.floatValue() : -1;
    }

    public static float getThreshold(AbilityType type) {
        Float value = GeneralSkillStats.getInstance().miscRanges.get(type);
        return value != null ? value.floatValue() : -1;
    }

    public static DamageType getEffectRule(AbilityType type) {
        return GeneralSkillStats.getInstance().damageTypes.get(type);
    }

    /**
     * The list is a fixed-size view over a fresh copy made by toArray, so callers cannot add to
     * it.
     */
    public static Collection<StatusEffectType> getModifiers(AbilityType type) {
        Array<StatusEffectType> array = GeneralSkillStats.getInstance().tags.get(type);
        // A skill without a tag row has no modifiers.
        return array == null ? java.util.Collections.<StatusEffectType>emptyList() : java.util.Arrays.asList(array.toArray(StatusEffectType.class));
    }

    public static boolean hasModifier(AbilityType type, StatusEffectType modifier) {
        Array<StatusEffectType> array = GeneralSkillStats.getInstance().tags.get(type);
        if (array == null) {
            return false;
        }
        // Passing false makes contains compare with equals.
        return array.contains(modifier, false);
    }

    public static boolean isHidden(AbilityType skillType) {
        return GeneralSkillStats.getInstance().temporarilyDisabled.contains(skillType);
    }

    /**
     * DEFAULT and abilities without a projectileTypes entry both map to NONE.
     */
    public static AttackVariant getTargetType(AbilityType type) {
        if (type == AbilityType.DEFAULT) {
            return AttackVariant.NONE;
        }

        if (!GeneralSkillStats.getInstance().projectileTypes.containsKey(type)) {
            return AttackVariant.NONE;
        }

        return GeneralSkillStats.getInstance().projectileTypes.get(type);
    }

    /**
     * getBaseValue, getValues and getEffects read energyGains, threatGains and threatRecipients
     * respectively.
     */
    public static float getBaseValue(AbilityType type) {
        return GeneralSkillStats.getInstance().energyGains.get(type);
    }

    public static float[] getValues(AbilityType type) {
        return GeneralSkillStats.getInstance().threatGains.get(type);
    }

    public static TargetGroup[] getEffects(AbilityType type) {
        return GeneralSkillStats.getInstance().threatRecipients.get(type);
    }

    /**
     * Prices exactly one upgrade from currentAbilityLevel using the base tables, with no bonus
     * levels.
     */
    public static int getCostForLevels(ItemRarity rarity, int currentAbilityLevel, int delta) {
        return getTotalCost(rarity, currentAbilityLevel, 1, 0);
    }

    /**
     * Sums one getLevelCost per level from currentAbilityLevel up to but not including
     * currentAbilityLevel + numberOfUpgrades; e.g. level 3 with 2 upgrades adds the costs at 3 and
     * 4, and a count of zero or less gives 0.
     */
    public static int getTotalCost(ItemRarity rarity, int currentAbilityLevel, int numberOfUpgrades, int bonusLevel) {
        int cost = 0;
        for (int i = currentAbilityLevel; i < currentAbilityLevel + numberOfUpgrades; ++i) {
            cost += getLevelCost(rarity, i, bonusLevel);
        }
        return cost;
    }

    /**
     * Rarity color slots use the honor tables, others the standard ones; with no bonus levels the
     * cost is the table row for currentLevel, capped at the last row, and with bonus levels
     * AscensionStats prices the prismatic level built from both.
     */
    private static int getLevelCost(ItemRarity rarity, int currentLevel, int bonusLevels) {
        if (HeroEssenceHelper.isRarityColorSlot(rarity)) {
            if (bonusLevels == 0) {
                // e.g. a costs array of length 31 with currentLevel 40 reads index 30.
                int costIdx = Math.min(currentLevel, honorUpgradeCostStats.costs.length - 1);
                return honorUpgradeCostStats.costs[costIdx];
            }

            return AscensionStats.getHonorSkillCost(AbilityRules.toPrismaticLevel(currentLevel, bonusLevels));
        }

        if (bonusLevels == 0) {
            int costIdx = Math.min(currentLevel, upgradeCostStats.costs.length - 1);
            return upgradeCostStats.costs[costIdx];
        }

        return AscensionStats.getSkillCost(AbilityRules.toPrismaticLevel(currentLevel, bonusLevels));
    }

    /**
     * Returns the cost at row owned + 1, clamped to the last row; e.g. with costs of length 6,
     * owned 2 reads index 3 and owned 5 or more reads index 5.
     */
    public static int getNextPurchaseCost(int owned) {
        if (owned >= purchaseCostStats.costs.length - 1) {
            return purchaseCostStats.costs[purchaseCostStats.costs.length - 1];
        }
        return purchaseCostStats.costs[owned + 1];
    }

    /**
     * Shifting left by 2 multiplies by 4, so slot 1 gives 0, slot 2 gives 4, slot 3 gives 8 and
     * slot 0 gives -4.
     */
    public static int getSlotOffset(int slotIndex) {
        return (slotIndex - 1) << 2;
    }
}
