package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface ILifeSteal extends LabeledBuff {
    
    /** Returns a life steal rate for post shield */
    public float getLifeStealRate(GameEntity defender);
    
}
