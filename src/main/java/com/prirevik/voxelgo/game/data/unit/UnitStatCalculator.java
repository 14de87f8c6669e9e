/*
 * Computes a hero's combat stat values. populateStatMap clears the caller's map and fills one
 * entry for each stat in ItemStat.COMBAT_STATS, while computeStat returns a single value; both go
 * through computeTotalStat. That method adds the unit-type base stat to a per-stat baseline. It
 * runs MAX_HP and ATTACK_DAMAGE through slot, equipment, role, level, prestige, star and
 * enchantment terms, adds a role bonus to ATTACK_SPEED, and clamps every result to the stat's
 * bounds. The class keeps no state of its own; the StatScale passed in multiplies the equipment
 * values.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.HeroRole;

public final class UnitStatCalculator {
    /**
     * Its scale is 1.0, so equipment counts at face value; it is one shared instance, so changing
     * its package-visible scale field changes results for every caller that passes it.
     */
    public static final StatScale defaultScale = new StatScale();

    /**
     * Calculates the stats of the Hero and places them in the given map.
     */
    public static void populateStatMap(Hero hero, ObjectFloatMap<ItemStat> statMap, StatScale scale) {
        // The map is reused, so clearing it first drops entries left from earlier calls that are
        // not in COMBAT_STATS.
        statMap.clear();
        for (ItemStat stat : ItemStat.COMBAT_STATS) {
            statMap.put(stat, computeTotalStat(hero, stat, scale));
        }
    }

    /**
     * Returns the given Hero's stat value.
     */
    public static float computeStat(Hero hero, ItemStat stat, StatScale scale) {
        return computeTotalStat(hero, stat, scale);
    }

    /**
     * Returns the total value for the given stat for this hero
     */
    private static float computeTotalStat(Hero hero, ItemStat stat, StatScale scale) {
        float returnVal = 0;

        // Hero stat defs
        returnVal += UnitStats.getBaseStat(hero.getUnitType(), stat);

        // Calculate a baseline for the stat, prior to any scaling
        returnVal += UnitStats.getStatValue(stat);

        // Only MAX_HP and ATTACK_DAMAGE get the full scaling; ATTACK_SPEED gets an additive bonus,
        // and every other stat keeps its base plus baseline before the clamp.
        switch (stat) {
            case MAX_HP:
            case ATTACK_DAMAGE:
                // slot base stat bonuses
                float slotBonus = getSlotBonus(hero, stat);
                // Equipment, affected by scale
                float itemStat = sumItemStat(hero, stat, scale);

                // add role bonuses
                float roleBonus = getRoleBonus(hero, stat);

                // Promotion scales base stats
                float promoted = UnitStats.getLevelScalar(hero.getLevelScaled(false));

                // This enters the sum as an offset of (value - 1), so 1.0 leaves the stat
                // unchanged.
                float scalingPrestige = UnitStats.getNpcScalingMultiplier(hero.getUnitType(), hero.getLevelScaled(false), stat);

                float prestigeBonus = UnitStats.getPromotionScalar(hero.getRarity());
                // For ascended heroes, the prestige value becomes rarity scalar p times ascension
                // scalar s, plus a + s*a*(stars-1); with p=1.2, a=1.5, s=0.1 and 3 stars, that
                // gives 0.12 + 1.8 = 1.92.
                if (AbilityRules.isAscended(hero)) {
                    float ascensionBase = UnitStats.getPromotionScalar(AscensionStats.getRarityRequired());
                    float bonusBase = ascensionBase + AscensionStats.getPromotionScalar() * ascensionBase * (hero.getStars() - 1);
                    prestigeBonus = prestigeBonus * AscensionStats.getPromotionScalar() + bonusBase;
                }
                float starMultiplier = UnitStats.getStarScalar(hero.getStars(), hero.getAscension());

                // Enchantments can affect equipment stats
                float enchantedItemStat = sumEnchantedItemStat(hero, stat, scale);

                // Scale the base value, add equipment and role bonuses, then multiply by the star multiplier
                float basePlusPrestige = promoted - 1 + 1 + (prestigeBonus - 1) + (scalingPrestige - 1);
                // The multipliers add as offsets; promoted 2.0, prestige 1.5 and NPC scaling 1.0
                // give 2.5. With base 100, slot 20, items 30, role 10 and stars 1.2, the result is
                // (120*2.5 + 40)*1.2 = 408. An enchanted total of 36 then adds 6, giving 414.
                returnVal = ((returnVal + slotBonus) * basePlusPrestige + itemStat + roleBonus) * starMultiplier;
                // the enchantment part of equipment stats is added unscaled
                returnVal += enchantedItemStat - itemStat;
                break;
            case ATTACK_SPEED:
                // The support secondary stat is divided by 100, so a value of 15 adds 0.15, with
                // no level or star scaling.
                returnVal += getRoleBonus(hero, stat) / 100;
                break;

            default:
                break;
        }

        float statMin = UnitStats.getMinValue(stat);
        // The minimum is applied last, so if a stat's minimum exceeds its maximum, the minimum
        // wins.
        return Math.max(Math.min(returnVal, UnitStats.getMaxValue(stat)), statMin);
    }

    /**
     * Multiplies each equipped item's stat by the enchantment modifier for that slot's count, then
     * by scale; null slots add nothing.
     */
    private static float sumEnchantedItemStat(Hero hero, ItemStat stat, StatScale scale) {
        float returnVal = 0;
        for (EquipmentSlot slot : hero.getItems()) {
            if (slot != null) {
                float value = ItemStats.getStat(slot.getKind(), stat);
                value *= EnchantmentStats.getStatModifier(stat, slot.getCount());
                returnVal += scale.scale * value;
            }
        }
        return returnVal;
    }

    /**
     * This is the same sum without the enchantment modifier; the caller subtracts it from the
     * enchanted sum to isolate the enchantment share.
     */
    private static float sumItemStat(Hero hero, ItemStat stat, StatScale scale) {
        float returnVal = 0;
        for (EquipmentSlot slot : hero.getItems()) {
            if (slot != null) {
                float value = ItemStats.getStat(slot.getKind(), stat);
                returnVal += scale.scale * value;
            }
        }
        return returnVal;
    }

    /**
     * Maps MAX_HP to the TANK essence base stat, ATTACK_DAMAGE to DAMAGE, and ATTACK_SPEED to the
     * SUPPORT secondary stat; any other stat gets 0.
     */
    private static float getRoleBonus(Hero hero, ItemStat stat) {
        switch (stat) {
            case MAX_HP:
                return HeroEssenceHelper.getEssenceBaseStat(hero, hero.getFaction(), HeroRole.TANK);
            case ATTACK_DAMAGE:
                return HeroEssenceHelper.getEssenceBaseStat(hero, hero.getFaction(), HeroRole.DAMAGE);
            case ATTACK_SPEED:
                return HeroEssenceHelper.getEssenceSecondaryStat(hero, hero.getFaction(), HeroRole.SUPPORT);
        }
        return 0f;
    }

    /**
     * Only the item at BaseIndex.ONE is checked, for a health or attack bonus; other stats get 0.
     */
    private static float getSlotBonus(Hero hero, ItemStat stat) {
        switch (stat) {
            case MAX_HP:
                return BlacksmithAvailability.getBonus(hero.getItem(BaseIndex.ONE), BonusType.HEALTH_BONUS);
            case ATTACK_DAMAGE:
                return BlacksmithAvailability.getBonus(hero.getItem(BaseIndex.ONE), BonusType.ATTACK_BONUS);
        }
        return 0f;
    }
}
