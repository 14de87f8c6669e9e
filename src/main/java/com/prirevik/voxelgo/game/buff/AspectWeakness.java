/*
 * Marker type for this kind of debuff, adding nothing beyond IDebuff.
 */
package com.prirevik.voxelgo.game.buff;

public interface AspectWeakness extends IDebuff {}
