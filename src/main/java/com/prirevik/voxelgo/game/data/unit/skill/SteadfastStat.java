/*
 * Two keys: HP percent needed to stagger, and steadfast duration.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum SteadfastStat {
    HP_PERCENT_TO_STAGGER,
    STEADFAST_DURATION
}
