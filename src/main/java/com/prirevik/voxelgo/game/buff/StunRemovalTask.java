/*
 * Holds a stun buff and the stunned unit. Running the task calls removeActionsOfType on that unit,
 * and that unit's other actions and its buffs are left in place.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ExpiringEffect;

/**
 * Removes the unit's expiring-effect actions.
 */
final class StunRemovalTask implements Runnable {

    private SimpleStunBuff stunBuff;
    private GameEntity unit;

    StunRemovalTask(SimpleStunBuff stunBuff, GameEntity unit) {
        this.stunBuff = stunBuff;
        this.unit = unit;
    }

    @Override
    public final void run() {
        unit.removeActionsOfType(ExpiringEffect.class);
    }
}
