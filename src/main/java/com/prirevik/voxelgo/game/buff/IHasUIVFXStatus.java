/*
 * An empty LabeledBuff marker that requires no methods of its implementers.
 */
package com.prirevik.voxelgo.game.buff;

public interface IHasUIVFXStatus extends LabeledBuff {

}
