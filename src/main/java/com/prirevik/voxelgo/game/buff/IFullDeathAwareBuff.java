/*
 * A full-death callback that takes the owner and a forced-death flag.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IFullDeathAwareBuff extends LabeledBuff {
    public void onFullDeath(GameEntity owner, boolean forceDeath);
}
