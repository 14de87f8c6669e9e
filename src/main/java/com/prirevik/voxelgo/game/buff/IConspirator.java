/*
 * A member-free LabeledBuff subtype that serves purely as a type tag.
 */
package com.prirevik.voxelgo.game.buff;

public interface IConspirator extends LabeledBuff {

}
