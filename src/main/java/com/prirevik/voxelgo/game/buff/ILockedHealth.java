package com.prirevik.voxelgo.game.buff;

/**
 * Helper class to mark a hero as locked at a set health - the stat buff system won't continuously grow/shrink health if this
 * interface is present.
 */
public interface ILockedHealth extends LabeledBuff {

}
