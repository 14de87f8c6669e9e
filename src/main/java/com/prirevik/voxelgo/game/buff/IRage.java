package com.prirevik.voxelgo.game.buff;

/**
 * Additional skill rage is gained
 */
public interface IRage extends LabeledBuff {
}
