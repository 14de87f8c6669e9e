/*
 * Marker interface grouping resistance statuses under LabeledBuff; it adds no methods.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public interface IResistanceStatus extends LabeledBuff {
}
