/*
 * Walks a unit toward a point, as the parent does, and also watches a second entity and the unit's
 * own progress. Each update first runs the parent's step. If the chased entity is within maxRange,
 * the unit's status-effect nodes are cleared and its move actions are dropped. If the unit stops
 * closing on its destination, or drifts away from it, the status effects are cleared and all its
 * actions go. In both cases keepAlive keeps the actions in place. clearState restores the
 * constructor's defaults, so a recycled instance behaves like a new one.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

public class ChaseTargetAction extends MoveToTargetAction {
    /**
     * The entity whose distance is checked each tick; while null, the range stop is skipped.
     */
    protected GameEntity chaseTarget;
    /**
     * -1 turns the range stop off.
     */
    protected float maxRange;
    private boolean allowOvershoot;
    private boolean checkApproach;
    /**
     * Half the per-tick gain in distance the unit must make to count as approaching.
     */
    private float arrivalTolerance;

    public ChaseTargetAction() {
        this.chaseTarget = null;
        this.maxRange = -1.0f;
        this.allowOvershoot = true;
        this.checkApproach = true;
        this.arrivalTolerance = 1.0f;
    }

    @Override
    public final void clearState() {
        super.clearState();
        this.chaseTarget = null;
        this.maxRange = -1.0f;
        this.allowOvershoot = true;
        this.checkApproach = true;
        this.arrivalTolerance = 1.0f;
    }

    /**
     * The chase stops once the chased entity is within this range.
     */
    public final ChaseTargetAction setMaxRange(final float maxRange) {
        this.maxRange = maxRange;
        return this;
    }

    public final ChaseTargetAction setKeepAlive() {
        this.keepAlive = true;
        return this;
    }

    @Override
    public final void update(final long ms) {
        super.update(ms);
        if (this.completed) {
            return;
        }
        // Measured on every tick that isn't completed, before the range test uses it.
        final float dis = AiDispatcher.distance((GameEntity)this.target, this.chaseTarget);
        // The comparison is strict: with maxRange 3, a distance of 2.5 stops the chase but exactly
        // 3 does not.
        if (this.maxRange != -1.0f && this.chaseTarget != null && dis < this.maxRange) {
            ((BattleUnit)this.target).getStatusEffects().nodes.clear();
            if (!this.keepAlive) {
                // Only move actions are removed here, whereas the stall stop below clears every
                // action.
                this.target.removeMoveActions();
            }
            return;
        }
        boolean overshoot = false;
        // distance and previousDistance come from the parent's update in this tick. Example:
        // previousDistance 10, distance 9.5, tolerance 1: the gain of 0.5 is under 2, so the unit
        // counts as stalled.
        if (this.checkApproach && this.previousDistance - this.distance < this.arrivalTolerance * 2.0f) {
            overshoot = true;
        }
        if (this.allowOvershoot && this.distance > this.previousDistance) {
            overshoot = true;
        }
        // A stall only counts once the parent's elapsedMs is over 250.
        if (overshoot && this.elapsedMs > 250L) {
            ((BattleUnit)this.target).getStatusEffects().nodes.clear();
            if (!this.keepAlive) {
                this.target.clearActions(false);
            }
        }
    }

    public final void disableApproachCheck(final boolean disable) {
        this.checkApproach = false;
    }

    public final void disableOvershoot(final boolean disable) {
        this.allowOvershoot = false;
    }

    public final ChaseTargetAction zeroArrivalTolerance(final float amount) {
        this.arrivalTolerance = 0.0f;
        return this;
    }
}
