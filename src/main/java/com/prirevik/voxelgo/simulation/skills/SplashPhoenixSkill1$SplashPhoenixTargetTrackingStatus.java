/*
 * Records entities in a growable list. addTarget appends, even when the entity is already present.
 * removeTarget drops only the first identity match and reports whether one was found.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;

class SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus extends BaseStatus {
	private Array<GameEntity> trackedTargets = new Array<GameEntity>(5);

	private SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus() {}

	/**
	 * The byte is ignored; the constructor only forwards to the private no-arg constructor.
	 */
	SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus(byte ignored) {
		this();
	}

	public final void addTarget(GameEntity target) {
		this.trackedTargets.add(target);
	}

	public final boolean removeTarget(GameEntity target) {
		return this.trackedTargets.removeValue(target, true);
	}
}
