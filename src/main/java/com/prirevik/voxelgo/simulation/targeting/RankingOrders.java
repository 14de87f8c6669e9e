/*
 * Builds energy-based comparator targeters when the class loads; ascendingRank picks the unit with
 * the most energy, and the descending-energy targeter is built but not stored.
 */
package com.prirevik.voxelgo.simulation.targeting;

public abstract class RankingOrders extends TargeterUtils {
	public static final ComparatorTargeter ascendingRank = new ComparatorTargeter(new AscendingRankComparator());

	public static final ComparatorTargeter secondaryRank;
	public static final ComparatorTargeter tertiaryRank;
	public static final ComparatorTargeter quaternaryRank;

	static {
		new ComparatorTargeter(new DescendingRankComparator());
		secondaryRank = new ComparatorTargeter(new EnergyRegenAscComparator());
		tertiaryRank = new ComparatorTargeter(new EnergyRegenDescComparator());
		quaternaryRank = new ComparatorTargeter(new EnergyBlockedSortComparator());
	}
}
