package com.prirevik.voxelgo.game.buff;

/**
 * Skills that do not wear off when a skill is interrupted
 */
public interface IUninteruptableStatus extends ISimActionAddAwareBuff, LabeledBuff {
}
