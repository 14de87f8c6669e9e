package com.prirevik.voxelgo.game.buff;

/**
 * If a round ends, this unit will not enter the next round, and will just be
 * completely ignored
 */
public interface IPariah extends LabeledBuff {
}
