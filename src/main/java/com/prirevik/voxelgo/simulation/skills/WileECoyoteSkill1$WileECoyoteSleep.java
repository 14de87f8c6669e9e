/*
 * A SleepDebuff subtype whose exact class WileECoyoteSkill2 filters targets by.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SleepDebuff;

public class WileECoyoteSkill1$WileECoyoteSleep extends SleepDebuff {
}
