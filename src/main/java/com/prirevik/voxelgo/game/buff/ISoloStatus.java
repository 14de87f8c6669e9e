package com.prirevik.voxelgo.game.buff;

/**
 * Any status that is added while this exists will be removed
 */
public interface ISoloStatus extends LabeledBuff {
}
