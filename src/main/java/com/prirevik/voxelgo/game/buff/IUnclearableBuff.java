package com.prirevik.voxelgo.game.buff;

/**
 * Buffs that are marked unclearable will not be cleared by anything that is
 * supposed to clear buffs.
 */
public interface IUnclearableBuff extends LabeledBuff {
}
