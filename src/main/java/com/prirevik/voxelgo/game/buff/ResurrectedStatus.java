package com.prirevik.voxelgo.game.buff;

/**
 * Buff for units that have been resurrected.
 */
public class ResurrectedStatus extends SimpleDurationBuff$SoloMaxDurationBuff {
}
