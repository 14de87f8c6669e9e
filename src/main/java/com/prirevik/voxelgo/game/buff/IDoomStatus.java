/*
 * An empty LabeledBuff marker; implementing it adds no methods.
 */
package com.prirevik.voxelgo.game.buff;

public interface IDoomStatus extends LabeledBuff {

}
