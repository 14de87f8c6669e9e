/*
 * An empty LabeledBuff marker, unrelated by type to ITransferrable.
 */
package com.prirevik.voxelgo.game.buff;

public interface INonTransferrable extends LabeledBuff {

}
