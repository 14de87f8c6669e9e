/*
 * An empty LabeledBuff marker, implemented by Haste alongside IBuff and ITransferrable.
 */
package com.prirevik.voxelgo.game.buff;

public interface IHaste extends LabeledBuff {

}
