package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * The header's BalanceChangeListener refreshes its avatar badge at FEATURE_CASES[count - 1]:
 * an avatar change and a mailbox change (the first commit's slots 12 and 13, AVATAR and MAILBOX in
 * UserProperty's order) reach a case, a VIP level or team XP change none.
 */
public class HeaderBadgeFeatureTableTest {

    @Test
    public void avatarAndMailboxReachTheRefresh() {
        final int[] table = SlotStateSwitchMap.FEATURE_CASES;
        assertNotEquals(0, table[BattleFeature.AVATAR - 1]);
        assertNotEquals(0, table[BattleFeature.MAIL - 1]);
        assertEquals(0, table[BattleFeature.VIP_LEVEL - 1]);
        assertEquals(0, table[BattleFeature.XP_CHANGED - 1]);
    }
}
