package com.prirevik.voxelgo.game.buff;

/**
 * Stops a unit from acting, cancels the current skill, and prevents future
 * skills from being activated
 */
public interface IPaused extends LabeledBuff {
}
