package com.prirevik.voxelgo.game.buff;

/**
 * Status that makes a unit not able to move
 */
public interface IUnmovingStatus extends LabeledBuff {
}
