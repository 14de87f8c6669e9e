package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/**
 * Compares two battle units based on their current energy
 */
final class AscendingRankComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		return TargeterUtils.compareFloats(a.getEnergy(), b.getEnergy());
	}	
}
