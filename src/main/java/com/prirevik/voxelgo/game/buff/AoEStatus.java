/*
 * Base for area statuses. On each interval tick it collects targets through a configured
 * TargetQuery around the ticking entity and passes them to the subclass's applyToTargets. The
 * subclass supplies the size through getRange. A self-range filter of that size is appended to the
 * query the first time a tick runs with a positive range, and setQuery resets that flag so a new
 * query gets its own filter.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetQuery;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;

public abstract class AoEStatus extends SimpleIntervalBuff implements IAddAwareBuff, IUpdateAwareBuff {

    private TargetQuery query;
    private GameEntity target;
    private boolean rangeFilterAdded;

    public final AoEStatus setQuery(TargetQuery query) {
        this.query = query;
        this.rangeFilterAdded = false;
        return this;
    }

    @Override
    public final void onAdded(GameEntity target, GameEntity source) {
        // Stores the target, not the source parameter.
        this.target = target;
    }

    @Override
    protected final void onTick(GameEntity effected) {

        float range = getRange();
        // The tick does nothing without a query, without an entity to measure from, or without a
        // positive range. A range of 0 skips the tick and also delays adding the filter.
        if (query != null && effected != null && range > 0) {
            Array<BattleUnit> targets = GdxPools.obtainArray();
            // The range filter is added to the query once, on the first tick after it is set.
            if (!rangeFilterAdded) {
                RangeCondition cond = RangeCondition.ofSelfRange(range);
                query.addFilter(cond);
                rangeFilterAdded = true;
            }
            // Fills the pooled array with query matches around effected. The array is freed once
            // applyToTargets returns, so subclasses must not keep it.
            TargetSelector.collectFromQuery(effected, targets, query);
            applyToTargets(targets);
            GdxPools.freeArray(targets);
        }
    }

    /**
     * Read on every tick, but only the value seen on the first qualifying tick is fixed into the
     * query's range filter.
     */
    protected abstract float getRange();

    public abstract void applyToTargets(Array<BattleUnit> targets);

}
