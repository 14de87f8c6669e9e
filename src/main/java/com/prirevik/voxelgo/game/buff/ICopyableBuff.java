/*
 * Declares copyTo, which takes the buff that receives this one's state.
 */
package com.prirevik.voxelgo.game.buff;

public interface ICopyableBuff extends LabeledBuff {
    public void copyTo(LabeledBuff newBuff);
}
