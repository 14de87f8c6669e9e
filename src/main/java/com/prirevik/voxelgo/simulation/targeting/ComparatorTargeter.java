/*
 * Picks the greatest unit under a supplied comparator in one pass, so an ascending comparator
 * yields the highest value and a descending one the lowest.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;

import java.util.Comparator;

public final class ComparatorTargeter implements TargetPicker {
	private Comparator<BattleUnit> comparator;
	private Comparator<BattleUnit> spareComparator;

	public ComparatorTargeter(Comparator<BattleUnit> comparator) {
		this.comparator = comparator;
		this.spareComparator = null;
	}

	public final Comparator<BattleUnit> getComparator() {
		return comparator;
	}

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		Comparator<BattleUnit> comparator = this.comparator;

		BattleUnit bestUnit = null;
		for (int i = 0; i < units.size; i++) {
			// A unit replaces the current best only when strictly greater, so ties keep the
			// earliest unit; an empty list returns null.
			if (bestUnit == null || comparator.compare(bestUnit, units.get(i)) < 0) {
				bestUnit = units.get(i);
			}
		}
		return bestUnit;
	}
}
