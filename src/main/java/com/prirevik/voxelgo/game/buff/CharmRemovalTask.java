/*
 * Pairs a charm buff with the unit it affects. Running the task calls removeActionsOfType on that
 * unit, and that unit's other actions and its buffs are left untouched.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ExpiringEffect;

/**
 * Removes the unit's expiring-effect actions.
 */
final class CharmRemovalTask implements Runnable {

    private CharmBuff charmBuff;
    private GameEntity unit;

    CharmRemovalTask(CharmBuff charmBuff, GameEntity unit) {
        this.charmBuff = charmBuff;
        this.unit = unit;
    }

    @Override
    public final void run() {
        unit.removeActionsOfType(ExpiringEffect.class);
    }
}
