/*
 * An empty tag joining ITransferrable and LabeledBuff, which several debuff markers extend.
 */
package com.prirevik.voxelgo.game.buff;

public interface IDebuff extends ITransferrable, LabeledBuff {}
