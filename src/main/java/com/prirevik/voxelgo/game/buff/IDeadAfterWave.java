package com.prirevik.voxelgo.game.buff;

/**
 * Marks a buff as making a unit be dead after a wave is complete.
 */
public interface IDeadAfterWave extends LabeledBuff {

}
