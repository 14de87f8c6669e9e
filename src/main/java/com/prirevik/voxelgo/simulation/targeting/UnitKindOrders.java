/*
 * Shares a kind-ordering targeter and its reverse. The reverse reads kindOrder's comparator, so
 * kindOrder must be declared first.
 */
package com.prirevik.voxelgo.simulation.targeting;

/**
 * Orders and comparators for UnitKinds.
 * 
 *
 */
public final class UnitKindOrders extends TargeterUtils {

    public static final ComparatorTargeter kindOrder = new ComparatorTargeter(new UnitKindOrder());
    @SuppressWarnings( "unused" )
    private static final ComparatorTargeter reverseKindOrder = new ComparatorTargeter(
            TargeterUtils.reversed(kindOrder.getComparator()));
}
