/*
 * Keeps units whose direction from the source, on the horizontal x-z plane, lies within maxAngle
 * degrees of the source's facing. Instances come from a pool through ofAngle, which sets the
 * limit.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

/**
 * Filters targets based on whether they're in front of this guy
 */
public class ConeFilter extends PoolableSelector<TargetFilter> implements TargetFilter {
	private float maxAngle = 90;
	private Vector2 temp = new Vector2();

	@Override
	public final boolean matches(GameEntity source, BattleUnit other) {
		temp.set(other.getPosition().x, other.getPosition().z).sub(source.getPosition().x, source.getPosition().z);
		float angle = temp.angle();
		// Shifts the yaw about Y by 90 degrees so it can be compared with the vector angle above.
		float facingAngle = 90 - source.getRotation().getAngleAround(Vector3.Y);
		float delta = AiDispatcher.angleDelta(angle, facingAngle);
		// Strict less-than, so a unit exactly at maxAngle is excluded.
		return Math.abs(delta) < maxAngle;
	}

	/**
	 * Filters to get enemies in front of this guy
	 */
	public static ConeFilter ofAngle(float radius) {
		ConeFilter ret = PoolableSelector.obtainFromPool(ConeFilter.class);
		ret.maxAngle = radius;
		return ret;
	}
}
