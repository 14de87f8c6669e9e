/*
 * Timed status added by RampageBuff's removal hook; it has no logic of its own beyond the duration
 * base and the locked energy and health markers.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

public class RampageSkill$RampageVictoryBuff extends SimpleDurationBuff implements ILockedEnergy, ILockedHealth, LabeledBuff {

}
