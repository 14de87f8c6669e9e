package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

/**
 * Marks an entity as a potential execute target.
 */
public class PotentialExecuteTargetBuff extends SimpleDurationBuff implements IPotentialExecuteTargetBuff {
}
