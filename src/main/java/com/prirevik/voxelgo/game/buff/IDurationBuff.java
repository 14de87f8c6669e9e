/*
 * For buffs that report their duration as a long through getDuration.
 */
package com.prirevik.voxelgo.game.buff;

public interface IDurationBuff extends LabeledBuff {
    
    public long getDuration();
    
}
