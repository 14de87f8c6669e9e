package com.prirevik.voxelgo.game.buff;

/**
 * Prevents the usage of skills, but still allows attacking
 */
public interface ISilence extends IDebuff {
}
