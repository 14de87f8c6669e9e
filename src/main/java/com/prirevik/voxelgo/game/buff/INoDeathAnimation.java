/*
 * An empty LabeledBuff marker interface that carries no methods.
 */
package com.prirevik.voxelgo.game.buff;

public interface INoDeathAnimation extends LabeledBuff {

}
