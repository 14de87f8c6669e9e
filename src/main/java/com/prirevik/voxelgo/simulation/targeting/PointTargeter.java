/*
 * Picks the unit whose position has the smallest squared distance to a stored point, or null for
 * an empty list; TargeterFactory fills the point on a pooled instance.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetPicker;

/**
 * Find the unit nearest to a point
 */
class PointTargeter extends PoolableSelector<TargetPicker> implements TargetPicker {
	float pointX;
	float pointY;
	float pointZ;

	private PointTargeter() {

	}

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		BattleUnit bestUnit = null;
		float bestValue = Float.MAX_VALUE;

		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			// Squared distance keeps the same order as true distance without a square root.
			float dst = unit.getPosition().dst2(pointX, pointY, pointZ);

			if (bestValue > dst) {
				bestValue = dst;
				bestUnit = unit;
			}
		}

		return bestUnit;
	}

}
