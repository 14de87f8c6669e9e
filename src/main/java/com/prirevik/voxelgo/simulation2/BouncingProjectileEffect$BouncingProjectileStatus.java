/*
 * Buff that carries a projectile's remaining bounce count; each bounce gives the new projectile a
 * fresh one holding a count one lower.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

public class BouncingProjectileEffect$BouncingProjectileStatus extends SimpleDurationBuff implements IUnclearableBuff {
    public int bouncesLeft;

    public BouncingProjectileEffect$BouncingProjectileStatus(final int bouncesLeft) {
        super();
        this.setDuration(-1L);
        this.bouncesLeft = bouncesLeft;
    }
}
