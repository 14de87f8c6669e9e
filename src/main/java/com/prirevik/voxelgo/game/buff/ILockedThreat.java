/*
 * An empty LabeledBuff marker with no declared methods of its own.
 */
package com.prirevik.voxelgo.game.buff;

public interface ILockedThreat extends LabeledBuff { }
