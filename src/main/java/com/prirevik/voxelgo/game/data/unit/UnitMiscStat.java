/*
 * Enum keys for level scaling, enemy display level and healing-related unit values.
 */
package com.prirevik.voxelgo.game.data.unit;

enum UnitMiscStat {

    LEVEL_SCALAR,
    ENEMY_DISPLAY_LEVEL,

    HEALS_DROPPED,
    HEAL_COST,
    INJURED_TIME_SECONDS,

}
