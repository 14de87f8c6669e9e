/*
 * A death callback that receives the owner and whether the death was forced.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IDeathAwareBuff extends LabeledBuff {
    public void onDeath(GameEntity owner, boolean forceDeath);
}
