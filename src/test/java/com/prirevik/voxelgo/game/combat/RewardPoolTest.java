package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import org.junit.Test;

/**
 * Whether a chest's drop was given: the pool lists every drop it rolled, but only a drop the
 * player was given counts as held by the pool.
 */
public class RewardPoolTest {

    @Test
    public void onlyGivenDropsAreHeld() {
        final RewardPool pool = new RewardPool();
        final RewardDrop given = new RewardDrop();
        final RewardDrop refused = new RewardDrop();
        pool.items.add(given);
        pool.items.add(refused);
        pool.itemSet.add(given);

        assertTrue(pool.contains(given));
        assertFalse(pool.contains(refused));
        assertFalse(new RewardPool().contains(given));
    }
}
