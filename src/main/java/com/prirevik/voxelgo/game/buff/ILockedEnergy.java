/*
 * An empty LabeledBuff marker interface that declares no methods.
 */
package com.prirevik.voxelgo.game.buff;

public interface ILockedEnergy extends LabeledBuff {

}
