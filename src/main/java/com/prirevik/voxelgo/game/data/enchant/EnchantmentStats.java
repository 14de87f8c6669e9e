/*
 * Static lookup for enchanting. It builds six tables when the class initializes: a cost table and
 * a cost modifier table for gold, the same pair for vials, stat modifiers, and refunds. getStats
 * returns all six. Public getters pick the table for a resource or stat and use neutral defaults
 * (1 for modifiers, 0 for refunds, -1 for costs) when no row exists.
 */
package com.prirevik.voxelgo.game.data.enchant;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnchantmentStats
{
    private static EnchantmentStats$ResourceEnchantmentCostModifierStats goldModifierStats = new EnchantmentStats$ResourceEnchantmentCostModifierStats("enchant_gold_modifiers.tab");
    private static EnchantmentStats$ResourceEnchantmentCostModifierStats vialModifierStats = new EnchantmentStats$ResourceEnchantmentCostModifierStats("enchant_vial_modifiers.tab");
    
    private static EnchantmentStats$ResourceEnchantmentCostStats goldCostStats = new EnchantmentStats$ResourceEnchantmentCostStats("enchant_gold_costs.tab");
    private static EnchantmentStats$ResourceEnchantmentCostStats vialCostStats = new EnchantmentStats$ResourceEnchantmentCostStats("enchant_vial_costs.tab");
    
    private static EnchantmentStats$EnchantmentStatModifierStats statModifierStats = new EnchantmentStats$EnchantmentStatModifierStats();
    
    private static EnchantmentStats$EnchantmentRefundStats refundStats = new EnchantmentStats$EnchantmentRefundStats();
    
    /**
     * All six tables are already loaded by their constructors when this list is built.
     */
    private static final List<? extends GeneralStats<?,?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            goldModifierStats, vialModifierStats, goldCostStats, vialCostStats, statModifierStats, refundStats);
    
    public static Collection<? extends GeneralStats<?,?>> getStats() {
        return allStats;
    }
    
    /**
     * Returns the fraction stored for the type, or 0 when its row is absent.
     */
    public static float getRefundPercent(ResourceType type) {
        Float refund = refundStats.refundPercents.get(type);
        return refund == null ? 0 : refund.floatValue();
    }
    
    /**
     * Each call returns a new HashMap with one entry per listed resource. An entry of -1 means no
     * cost row exists for that tier and star.
     */
    public static Map<ResourceType, Integer> getEnchantCosts(RarityTier tier, int star) {
        Map<ResourceType, Integer> ret = new HashMap<>();
        ret.put(ResourceType.GOLD, goldCostStats.getCost(tier, star));
        // Polish and shine both read the vial cost table, so they always get the same cost.
        ret.put(ResourceType.EPIC_GEAR_POLISH, vialCostStats.getCost(tier, star));
        ret.put(ResourceType.EPIC_GEAR_SHINE, vialCostStats.getCost(tier, star));
        
        return ret;
    }
    
    /**
     * Stats other than attack damage and max HP, and stars with no row, give 1.
     */
    public static float getStatModifier(ItemStat stat, int star) {
        switch (stat) {
        case ATTACK_DAMAGE:
            Float attackModifier = statModifierStats.attackModifiers.get(star);
            return attackModifier == null ? 1 : attackModifier.floatValue();
        case MAX_HP:
            Float hpModifier = statModifierStats.hpModifiers.get(star);
            return hpModifier == null ? 1 : hpModifier.floatValue();
        default:
            return 1;
        }
    }
    
    /**
     * Polish and shine share the vial modifier table, and every other resource gives 1. A star
     * with no row resolves to the nearest row, as described in
     * ResourceEnchantmentCostModifierStats.getModifier.
     */
    public static float getCostModifier(ResourceType type, int star) {
        switch (type) {
        case GOLD:
            return goldModifierStats.getModifier(star);
        case EPIC_GEAR_POLISH:
        case EPIC_GEAR_SHINE:
            return vialModifierStats.getModifier(star);
        default:
            return 1;
        }
    }
    
    /**
     * This matches the five EnchantmentStarLevel columns stored as stars 1 to 5 by the cost
     * tables.
     */
    public static int getMaxStars() {
        return 5;
    }
}
