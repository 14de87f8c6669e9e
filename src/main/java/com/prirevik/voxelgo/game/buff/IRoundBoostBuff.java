package com.prirevik.voxelgo.game.buff;

/**
 * Interface to be implemented by unclearable buffs that apply a round boost.
 */
public interface IRoundBoostBuff extends IUnclearableBuff, IBuff {

    /**
     * Applies the round boost.
     */
    void applyRoundBoost();

}
