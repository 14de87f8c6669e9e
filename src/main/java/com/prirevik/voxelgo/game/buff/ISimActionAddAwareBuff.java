/*
 * Three boolean hooks for adding simulation actions: one for an entity with force and onFront
 * flags, and two for a SimulationTask paired with its target or its source.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public interface ISimActionAddAwareBuff extends LabeledBuff {
	public boolean onSimActionAdd(GameEntity entity, boolean force, boolean onFront);

	public boolean onSimActionAddTarget(SimulationTask<?> task, GameEntity target, boolean onFront);

	public boolean onSimActionAddSource(SimulationTask<?> task, GameEntity source, boolean onFront);
}
