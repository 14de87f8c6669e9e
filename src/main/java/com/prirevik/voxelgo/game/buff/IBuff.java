/*
 * An empty LabeledBuff tag, extended by IBlessed and implemented by Haste.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBuff extends LabeledBuff {}
