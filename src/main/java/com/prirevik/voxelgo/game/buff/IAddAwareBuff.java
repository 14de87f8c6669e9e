/*
 * A callback hook that receives the owner and the caster when a buff is added.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IAddAwareBuff extends LabeledBuff {

    public void onAdded(GameEntity owner, GameEntity caster);
    
}
