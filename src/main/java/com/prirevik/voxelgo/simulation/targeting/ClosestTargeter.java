/*
 * Picks the unit nearest the source by AiDispatcher.distance in a single scan, or null for an
 * empty list.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

final class ClosestTargeter implements TargetPicker {
	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		BattleUnit bestUnit = null;
		float bestDist = Float.MAX_VALUE;

		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			float dist = AiDispatcher.distance(source, unit);
			// Strict comparison keeps the earliest unit on ties, and a NaN distance never wins.
			if (bestDist > dist) {
				bestDist = dist;
				bestUnit = unit;
			}
		}

		return bestUnit;
	}

}
