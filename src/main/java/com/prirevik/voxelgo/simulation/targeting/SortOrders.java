package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

/**
 * Various sort orders.
 */
public abstract class SortOrders extends TargeterUtils {

    /**
     * Descending health ratio.
     */
    @SuppressWarnings("unused")
    private static final Comparator<BattleUnit> healthRatioDescendingA = new HealthRatioDescendingA();
    /**
     * Descending missing health.
     */
    public static Comparator<BattleUnit> defaultOrder = new MissingHealthDescendingA();
    /**
     * Ascending health.
     */
    public static final ComparatorTargeter lowestHealth = new ComparatorTargeter(new HealthAscending());
    /**
     * Descending health.
     */
    public static final ComparatorTargeter highestHealth = new ComparatorTargeter(new HealthDescending());
    /**
     * Ascending health ratio.
     */
    public static final ComparatorTargeter lowestHealthRatio = new ComparatorTargeter(new HealthRatioAscending());
    /**
     * Descending health ratio.
     */
    public static final ComparatorTargeter highestHealthRatio = new ComparatorTargeter(new HealthRatioDescendingB());
    /**
     * Ascending missing health.
     */
    public static final ComparatorTargeter leastMissing = new ComparatorTargeter(new MissingHealthAscending());
    /**
     * Descending missing health.
     */
    @SuppressWarnings("unused")
    private static final ComparatorTargeter mostMissing = new ComparatorTargeter(new MissingHealthDescendingB());
}
