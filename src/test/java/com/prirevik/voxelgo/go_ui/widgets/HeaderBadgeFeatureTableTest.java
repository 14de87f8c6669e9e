package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * The header's BalanceChangeListener refreshes its avatar badge (avatar and team level) at
 * FEATURE_CASES[count - 1]: an avatar change and a team XP change reach a case, a VIP level change
 * and the never-sent TEAM_LEVEL none.
 */
public class HeaderBadgeFeatureTableTest {

    @Test
    public void avatarAndTeamXpReachTheRefresh() {
        final int[] table = SlotStateSwitchMap.FEATURE_CASES;
        assertNotEquals(0, table[BattleFeature.AVATAR - 1]);
        assertNotEquals(0, table[BattleFeature.XP_CHANGED - 1]);
        assertEquals(0, table[BattleFeature.VIP_LEVEL - 1]);
        assertEquals(0, table[BattleFeature.TEAM_LEVEL - 1]);
    }
}
