package com.prirevik.voxelgo.game.data.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How a stat of the stat type table is shown, as its twin ItemStat shows the same stat: percent
 * stats are whole numbers read as percent, prices and counts are whole, damage, health, regeneration
 * and resistances fractional, and the same stats count for combat.
 */
public class StatTypeTest {

    @Test
    public void eachStatIsShownAsItsItemStatTwin() {
        for (final StatType stat : StatType.getValues()) {
            final ItemStat twin = ItemStat.valueOf(stat.name());
            assertEquals(stat + " percent", twin.isPercent(), stat.isPercent());
            assertEquals(stat + " whole", twin.isWhole(), stat.isIntegerValued());
            assertEquals(stat + " combat", ItemStat.COMBAT_STATS.contains(twin), StatType.COMBAT_STATS.contains(stat));
        }
        assertTrue(StatType.SPEED.isPercent());
        assertTrue(StatType.SPEED.isIntegerValued());
        assertFalse(StatType.CRIT.isPercent());
        assertFalse(StatType.ATTACK_DAMAGE.isIntegerValued());
        assertFalse(StatType.HP_REGEN.isIntegerValued());
    }
}
