package com.prirevik.voxelgo.game.buff;

/**
 * Allows another unit to control skills usage for a unit.
 */
public interface IPosessed extends IDebuff, LabeledBuff {
}
