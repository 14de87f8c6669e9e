/*
 * Holds shared targeters for ordering by threat and for front-first or back-first selection.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation2.TargetPicker;

public abstract class TargetingPresets extends TargeterUtils {

	public static final TargetPicker descendingScore = new ComparatorTargeter(new DescendingScoreComparator());
	public static final TargetPicker ascendingScore = new ComparatorTargeter(new AscendingScoreComparator());
	public static final TargetPicker frontFirst = new FrontBackTargeter(true);
	public static final TargetPicker backFirst = new FrontBackTargeter(false);

	/** @return true if the specified TargetPicker is frontFirst or backFirst */
	public static boolean isFrontOrBack(TargetPicker picker) {
		// Reference equality, so only these two shared instances match; a separately built
		// FrontBackTargeter returns false.
		return picker == backFirst || picker == frontFirst;
	}
}
