/*
 * Orders units by threat, highest first, by negating the ascending result, so a ComparatorTargeter
 * using it picks the lowest-threat unit.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

final class DescendingScoreComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		float scoreA = a.getThreat();
		float scoreB = b.getThreat();
		return -TargeterUtils.compareFloats(scoreA, scoreB);
	}
}
