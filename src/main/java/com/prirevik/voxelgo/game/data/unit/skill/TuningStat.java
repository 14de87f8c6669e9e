/*
 * Six tuning keys: four generic stat slots, tick interval, effect duration.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

public enum TuningStat {
    STAT_X,
    STAT_Y,
    STAT_Z,
    STAT_W,
    TICK_INTERVAL,
    EFFECT_DURATION
}
