package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * The daily quests screen's listener reads ordinals[count - 1]: team XP, quest, progress, resource
 * and weekly changes reach their cases, and an avatar or guild wall change reaches none.
 */
public class QuestEventTableTest {

    @Test
    public void eachFeatureReachesItsCaseAtItsCode() {
        final int[] table = EventTypeOrdinals.ordinals;
        assertEquals(1, table[BattleFeature.XP_CHANGED - 1]);
        assertEquals(2, table[BattleFeature.QUESTS_CHANGED - 1]);
        assertEquals(3, table[BattleFeature.QUEST_PROGRESS_CHANGED - 1]);
        assertEquals(4, table[BattleFeature.RESOURCES_CHANGED - 1]);
        assertEquals(5, table[BattleFeature.WEEKLY_CHANGED - 1]);
        assertEquals(0, table[BattleFeature.AVATAR - 1]);
        assertEquals(0, table[BattleFeature.GUILD_WALL - 1]);
    }
}
