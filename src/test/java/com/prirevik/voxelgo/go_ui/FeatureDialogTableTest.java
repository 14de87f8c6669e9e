package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * ScreenRequestListener picks its dialog from objectTypeOrdinals[count - 1]: a team level-up, a VIP
 * level change (the code PlayerData sends) or a victory opens its own dialog, and a guild wall or
 * mail event opens none.
 */
public class FeatureDialogTableTest {

    @Test
    public void eachFeatureReachesItsCaseAtItsCode() {
        final int[] table = EnumOrdinalMaps.objectTypeOrdinals;
        assertEquals(1, table[BattleFeature.TEAM_LEVEL_UP - 1]);
        assertEquals(2, table[BattleFeature.VIP_LEVEL - 1]);
        assertEquals(3, table[BattleFeature.VICTORY - 1]);
        assertEquals(0, table[BattleFeature.GUILD_WALL - 1]);
        assertEquals(0, table[BattleFeature.MAILBOX - 1]);
    }
}
