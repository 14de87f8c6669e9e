/*
 * Enum keys for three launch stats: angle, speed and gravity.
 */
package com.prirevik.voxelgo.game.data.unit;

public enum LaunchStat {

    STAT_LAUNCH_ANGLE,
    STAT_LAUNCH_SPEED,
    STAT_GRAVITY

}
