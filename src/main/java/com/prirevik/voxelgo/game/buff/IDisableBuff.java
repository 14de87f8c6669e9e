package com.prirevik.voxelgo.game.buff;

/**
 * Helper class for disables such as freeze, stun, etc.
 */
public interface IDisableBuff extends IDebuff {

}
