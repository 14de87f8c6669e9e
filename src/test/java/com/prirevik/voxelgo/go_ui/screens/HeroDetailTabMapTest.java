package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * HeroDetailScreen.showTab reads TabMap.itemSlotOrdinals[mode - 1]: the modes the skills panel
 * sends reach the progression case (6), which reads their subclass and tier, and the hero list's
 * ascension mode reaches the stats case (4), where the ascend section is.
 */
public class HeroDetailTabMapTest {

    @Test
    public void rarityAndSkillDetailOpenTheProgressionCase() {
        final int[] table = TabMap.itemSlotOrdinals;
        assertEquals(6, table[HeroDetailMode.RARITY - 1]);
        assertEquals(6, table[HeroDetailMode.SKILL_DETAIL_TAB - 1]);
        assertEquals(6, table[HeroDetailMode.PROGRESSION - 1]);
    }

    @Test
    public void ascensionOpensTheStatsCase() {
        assertEquals(4, TabMap.itemSlotOrdinals[HeroDetailMode.ASCENSION - 1]);
    }
}
