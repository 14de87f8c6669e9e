/*
 * Holds shared ComparatorTargeter instances, each wrapping one comparator.
 */
package com.prirevik.voxelgo.simulation.targeting;

/**
 * Comparator-based target orderings.
 */
public final class TargetOrders extends TargeterUtils {
    public static final ComparatorTargeter primaryOrdering = new ComparatorTargeter(new AttackDamageComparator());
    public static final ComparatorTargeter secondaryOrdering = new ComparatorTargeter(new AttackDamageRefreshComparator());
    /**
     * Static fields initialise in textual order, so primaryOrdering must stay above this line.
     * Otherwise getComparator would be called on null during class initialisation.
     */
    @SuppressWarnings( "unused" )
    private static final ComparatorTargeter inverseOrdering = new ComparatorTargeter(reversed(primaryOrdering.getComparator()));
    public static final ComparatorTargeter tertiaryOrdering = new ComparatorTargeter(new HollowCursePriorityComparator());
}
