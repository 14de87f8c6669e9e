package com.prirevik.voxelgo.game.buff;

/**
 * Combines add, death and remove hooks so a scale change can be applied and then undone on either
 * exit.
 */
public interface IScaleModifyingStatus extends IAddAwareBuff, IDeathAwareBuff, IRemoveAwareBuff, LabeledBuff {

    /** Every scale-modifying status is a scale effect. */
    default boolean isScaleEffect() {
        return true;
    }
}
