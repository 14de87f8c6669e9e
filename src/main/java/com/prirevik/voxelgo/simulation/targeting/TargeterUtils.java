package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;

import java.util.Comparator;

/**
 * Holds shared helpers; the preset classes extend it to reach compareFloats.
 */
public abstract class TargeterUtils {


	/**
	 * Flip the output of a comparator
	 */
	public static Comparator<BattleUnit> reversed(Comparator<BattleUnit> comp) {
		return new ReversedComparator(comp);
	}

	/**
	 * Picks with the given targeter among the units the filter matches, or among
	 * all units if none match.
	 */
	public static TargetPicker restricted(TargetFilter filter, TargetPicker targeter) {
		return new RestrictedTargeter(filter, targeter);
	}

	/**
	 * Compare two floats in same order as the spaceship operator
	 * 
	 * @return -1, 0, or +1 to indicate which float is larger
	 */
	protected static int compareFloats(float f1, float f2) {
		if (f1 > f2) {
			return 1;
		}
		if (f1 < f2) {
			return -1;
		}
		return 0;
	}
}
