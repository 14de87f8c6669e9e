package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

/**
 * Marker for buffs on a unit that may be the target of an execute.
 */
public interface IPotentialExecuteTargetBuff extends LabeledBuff {
}
