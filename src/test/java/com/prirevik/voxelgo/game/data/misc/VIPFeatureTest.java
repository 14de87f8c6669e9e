package com.prirevik.voxelgo.game.data.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Which VIP features hold a cooldown rather than an amount: the challenge and mountain cooldowns
 * do, tickets, bonuses and permanent unlocks don't.
 */
public class VIPFeatureTest {

    @Test
    public void cooldownsAreCooldownFeaturesAndAmountsAreNot() {
        assertTrue(VIPFeature.CHALLENGES_COOLDOWN.isCooldownFeature());
        assertTrue(VIPFeature.MOUNTAIN_COOLDOWN.isCooldownFeature());
        assertFalse(VIPFeature.VIP_TICKETS.isCooldownFeature());
        assertFalse(VIPFeature.RAID_TICKETS.isCooldownFeature());
        assertFalse(VIPFeature.BONUS_DIAMOND_PERCENT.isCooldownFeature());
        assertFalse(VIPFeature.PEDDLER_PERM.isCooldownFeature());
        assertFalse(VIPFeature.BONUS_RAID_CRUSADE_TICKETS.isCooldownFeature());
    }
}
