/*
 * Builds comparator targeters over debuff and buff counts when the class loads; only the
 * debuff-count one is public, and both reversed ones are built but not stored.
 */
package com.prirevik.voxelgo.simulation.targeting;

public abstract class CountTargetingPresets extends TargeterUtils {
	public static final ComparatorTargeter debuffCountTargeter = new ComparatorTargeter(new DebuffCountComparator());

	private static ComparatorTargeter buffCountTargeter;

	static {
		new ComparatorTargeter(TargeterUtils.reversed(debuffCountTargeter.getComparator()));
		buffCountTargeter = new ComparatorTargeter(new BuffCountComparator());
		new ComparatorTargeter(TargeterUtils.reversed(buffCountTargeter.getComparator()));
	}
}
