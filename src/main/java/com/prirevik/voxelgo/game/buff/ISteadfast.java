package com.prirevik.voxelgo.game.buff;

/** Prevents a unit from casting skills. Does not prevent auto attacks and passive skills. */
public interface ISteadfast extends LabeledBuff {
}
