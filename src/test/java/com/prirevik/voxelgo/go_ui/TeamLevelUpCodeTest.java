package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * ScreenRequestListener opens the team level-up dialog at the code PlayerData's team level setter
 * sends (with the old level as the limit), BattleFeature.DUNGEON_REST.
 */
public class TeamLevelUpCodeTest {

    @Test
    public void theSentTeamLevelCodeOpensTheLevelUpDialog() {
        final int[] table = EnumOrdinalMaps.objectTypeOrdinals;
        assertEquals(1, table[BattleFeature.DUNGEON_REST - 1]);
    }
}
