package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * The daily quests screen's listener reads ordinals[count - 1]: team XP, team level, monthly card,
 * VIP level and gold purchase changes (codes that are sent) reach their cases; avatar and guild wall none.
 */
public class QuestEventTableTest {

    @Test
    public void eachFeatureReachesItsCaseAtItsCode() {
        final int[] table = EventTypeOrdinals.ordinals;
        assertEquals(1, table[BattleFeature.XP_CHANGED - 1]);
        assertEquals(2, table[BattleFeature.TEAM_LEVEL - 1]);
        assertEquals(3, table[BattleFeature.MONTHLY_DIAMONDS - 1]);
        assertEquals(4, table[BattleFeature.VIP_LEVEL - 1]);
        assertEquals(5, table[BattleFeature.BUY_GOLD - 1]);
        assertEquals(0, table[BattleFeature.AVATAR - 1]);
        assertEquals(0, table[BattleFeature.GUILD_WALL - 1]);
    }
}
