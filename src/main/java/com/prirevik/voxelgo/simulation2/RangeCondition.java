package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Target filter that accepts objects within a range of a point, an object or the filter owner.
 */
public class RangeCondition extends PoolableSelector<TargetFilter> implements TargetFilter {

    @Override
    public final boolean matches(GameEntity ourObject, BattleUnit otherObject) {
        // An owner left out by setIncludeSelf(false) never matches.
        if (!includeSelf && otherObject == ourObject) {
            return false;
        }
        // Only one reference is used, checked in order: point first, then object, then the owner.
        float distance;
        if (hasTargetPoint) {
            distance = AiDispatcher.distanceTo(targetPoint, otherObject);
        }
        else if (targetObject != null) {
            distance = AiDispatcher.distance(targetObject, otherObject);
        }
        else {
            distance = AiDispatcher.distance(ourObject, otherObject);
        }
        // The bound is inclusive, so an object exactly at range matches; a range of 0 matches only
        // at zero distance.
        return distance <= range;
    }

    private boolean hasTargetPoint;
    private Vector3 targetPoint;
    private GameEntity targetObject;
    public float range;
    private boolean includeSelf;

    RangeCondition() {
        this.hasTargetPoint = false;
        // The point is kept in this instance's own vector and copied into, so callers may reuse or
        // free the vector they pass.
        this.targetPoint = new Vector3();
        this.targetObject = null;
        this.range = 0;
        this.includeSelf = true;
    }

    /** Whether the filter owner itself may match; true unless set otherwise. */
    public final RangeCondition setIncludeSelf(boolean includeSelf) {
        this.includeSelf = includeSelf;
        return this;
    }

    public final RangeCondition setTargetPoint(Vector3 point) {
        if (point == null ) {
            // The old coordinates stay in targetPoint but are ignored while hasTargetPoint is
            // false.
            this.hasTargetPoint = false;
        }
        else {
            this.hasTargetPoint = true;
            this.targetPoint.set(point);
        }
        return this;
    }

    /**
     * Creates a range condition that compares range to distance from the given object
     * @param object The object to compare to, or null to compare to the owner of the filter
     * @param range The max range for the condition
     */
    public static RangeCondition ofObject(GameEntity object, float range) {
        // The pooled instance may carry state from an earlier use, so every field that matches()
        // reads is set again here.
        RangeCondition rtn = (RangeCondition)obtainFromPool(RangeCondition.class);
        rtn.range = range;
        rtn.setTargetPoint(null);
        rtn.targetObject = object;
        rtn.includeSelf = true;
        return rtn;
    }

    /**
     * Creates a range condition that compares range to distance from the given point
     * @param range The max range for the condition
     */
    public static RangeCondition ofPoint(Vector3 point, float range) {
        RangeCondition rtn = (RangeCondition)obtainFromPool(RangeCondition.class);
        rtn.range = range;
        rtn.setTargetPoint(point);
        rtn.targetObject = null;
        rtn.includeSelf = true;
        return rtn;
    }

    /**
     * Creates a range condition that compares range to distance from the filter owner
     * @param range The max range for the condition
     */
    public static RangeCondition ofSelfRange(float range) {
        return RangeCondition.ofObject(null, range);
    }

    /**
     * Creates a range condition around the point at our hit radius from our collision center,
     * in the horizontal direction of the target point
     * @param ourObject The object that needs to approach the target point
     * @param maxRange The max range for the condition
     * @param targetPoint The target point for the condition
     */
    public static RangeCondition ofApproachPoint(GameEntity ourObject, float maxRange, Vector3 targetPoint) {
        // Get the effective center of our collision
        Vector3 pos = DisplayDataUtil.calculateCollisionCenter(ourObject, GdxPools.obtainVector3());
        // The vector is flattened to the horizontal plane before scaling, so height differences
        // never tilt the approach point.
        Vector3 rtn = GdxPools.obtainVector3().set(targetPoint).sub(pos);
        rtn.y = 0;
        // If the target is straight above or below the center, the flattened vector has zero
        // length and the result depends on how nor() treats a zero vector.
        rtn.nor().scl(ourObject.getHitRadius());
        rtn.add(pos);
        GdxPools.freeVector3(pos);
        // rtn is now the point at our hit radius from our collision center, toward the target point
        
        // Now we want to create a range condition for the given max range and given point
        RangeCondition condition = RangeCondition.ofPoint(rtn, maxRange);
        // ofPoint copies rtn into the condition, so the pooled vector can be returned here.
        GdxPools.freeVector3(rtn);
        return condition;

    }

}
