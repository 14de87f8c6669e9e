/*
 * An empty marker extending LabeledBuff that tags a buff type without adding behavior.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBlessImmune extends LabeledBuff {

}
