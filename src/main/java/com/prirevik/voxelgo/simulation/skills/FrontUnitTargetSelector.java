/*
 * Picks one unit from the candidates and returns null for an empty list. It prefers units whose
 * class info is FRONT and, among units with the same front status, the one with the most health.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.TargetPicker;

final class FrontUnitTargetSelector implements TargetPicker {

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> candidates) {
		if (candidates.size == 0) {
			return null;
		} else {
			int i = 1;
			BattleUnit bestMatch = candidates.get(0);
			boolean bestMatchFront = UnitStats.getClassInfo(bestMatch.getUnitInfo().getUnitType()) == BattleSide.FRONT;
			float bestScale = bestMatch.getHealth();

			// Front-line units win over others; among equals the larger value wins
			for (int size = candidates.size; i < size; ++i) {
				BattleUnit match = candidates.get(i);
				boolean isFront = UnitStats.getClassInfo(match.getUnitInfo().getUnitType()) == BattleSide.FRONT;
				float matchScale = match.getHealth();
				// Example: best is a non-front unit at 500 health and match is a front unit at
				// 100, so the first clause wins. A non-front unit never replaces a front one, and
				// on equal health the earlier candidate stays.
				if (!bestMatchFront && isFront || isFront == bestMatchFront && matchScale > bestScale) {
					bestMatch = match;
					bestMatchFront = isFront;
					bestScale = matchScale;
				}
			}

			return bestMatch;
		}
	}
}
