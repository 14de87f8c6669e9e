/*
 * An empty LabeledBuff marker, separate from the IDebuff-based IImmobilized tag.
 */
package com.prirevik.voxelgo.game.buff;

public interface IImmovable extends LabeledBuff {

}
