package com.prirevik.voxelgo.game.data.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How an item's stat values are shown: percent stats (speed, the speed modifiers, life steal) are
 * whole numbers read as percent, prices and counts are whole, and damage, health, regeneration and
 * resistances are fractional.
 */
public class ItemStatTest {

    @Test
    public void percentStatsAreWholeAndCombatValuesFractional() {
        for (final ItemStat stat : ItemStat.getValues()) {
            if (stat.isPercent()) {
                assertTrue(stat + " is percent but not whole", stat.isWhole());
            }
        }
        assertTrue(ItemStat.SPEED.isPercent());
        assertTrue(ItemStat.LIFE_STEAL_RATING.isPercent());
        assertFalse(ItemStat.CRIT.isPercent());
        assertTrue(ItemStat.CRIT.isWhole());
        assertTrue(ItemStat.GOLD_PRICE.isWhole());
        assertTrue(ItemStat.EPIC_TOKEN_PRICE.isWhole());
        for (final ItemStat stat : new ItemStat[] {ItemStat.ATTACK_DAMAGE, ItemStat.MAX_HP, ItemStat.HP_REGEN,
                ItemStat.ENERGY_REGEN_PER_SEC, ItemStat.MAGIC_RESIST, ItemStat.PHYSICAL_RESIST, ItemStat.ATTACK_SPEED}) {
            assertFalse(stat + " is whole", stat.isWhole());
            assertFalse(stat + " is percent", stat.isPercent());
        }
    }
}
