package com.prirevik.voxelgo.game.buff;

/**
 * Even with this interface present, isInvincible decides whether the unit is invincible.
 */
public interface IInvincible extends LabeledBuff {

    /** Returns whether a unit is invincible to damage and healing */
    boolean isInvincible();
    
}
