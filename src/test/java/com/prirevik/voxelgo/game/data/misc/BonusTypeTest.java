package com.prirevik.voxelgo.game.data.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Which VIP bonuses are special purchases, left out of a level's perk list: mountain resets, fast
 * forward and mercenary hall heroes, and no other.
 */
public class BonusTypeTest {

    @Test
    public void onlyTheThreePurchasesAreSpecial() {
        assertTrue(BonusType.MOUNTAIN_RESETS.isSpecialPurchase());
        assertTrue(BonusType.FAST_FORWARD.isSpecialPurchase());
        assertTrue(BonusType.MERCENARY_HALL_HEROES.isSpecialPurchase());
        assertFalse(BonusType.MOUNTAIN_COOLDOWN.isSpecialPurchase());
        assertFalse(BonusType.CHALLENGE_RESETS.isSpecialPurchase());
        assertFalse(BonusType.BONUS_DIAMOND_PERCENT.isSpecialPurchase());
    }
}
