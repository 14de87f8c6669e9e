/*
 * Immunity type; the skill keeps one shared instance of unlimited duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;

public class IceBergSkill2$IceBergSlowImmune extends SimpleDurationBuff$SoloMaxDurationBuff {
}
