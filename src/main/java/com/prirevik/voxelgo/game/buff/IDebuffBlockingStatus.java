/*
 * An empty LabeledBuff marker with no members that acts only as a type tag.
 */
package com.prirevik.voxelgo.game.buff;

public interface IDebuffBlockingStatus extends LabeledBuff { }
