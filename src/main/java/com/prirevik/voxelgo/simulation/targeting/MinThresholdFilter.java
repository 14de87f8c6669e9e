package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/** Filters targets that do not meet a certain threshold */
public class MinThresholdFilter extends PoolableSelector<TargetFilter> implements TargetFilter {
	private float threshold = 0;

	/**
	 * Package-private constructor; instances come from withThreshold so they are taken from the
	 * pool.
	 */
	MinThresholdFilter() { }

	@Override
	public final boolean matches(GameEntity source, BattleUnit candidate) {
		// The comparison is inclusive, so a unit whose rank equals the threshold passes.
		return candidate.getComputedRank() >= threshold;
	}
	
	/** Creates a threshold filter that allows targets with a computed rank at or above a given threshold
	 */
	public static MinThresholdFilter withThreshold(float threshold) {
		// A pooled instance may carry an old threshold, so it is always overwritten before
		// returning.
		MinThresholdFilter result = obtainFromPool(MinThresholdFilter.class);
		result.threshold = threshold;
		return result;
	}
}
