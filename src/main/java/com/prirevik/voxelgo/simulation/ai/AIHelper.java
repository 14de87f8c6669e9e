package com.prirevik.voxelgo.simulation.ai;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.LaneType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.RotationAnimation;
import com.prirevik.voxelgo.simulation.pathfinding2.IdleAi;
import com.prirevik.voxelgo.simulation.pathfinding2.StandardAi;
import com.prirevik.voxelgo.simulation.pathfinding2.UnitMovementListener;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.EnumMap;
import java.util.Map;

/**
 * Utility for computing AI actions
 */
public abstract class AIHelper {

    public static enum AIMode {
        /** Default mode. Give all units their proper AI. */
        COMBAT,
        /** Special mode for animation tool. Gives everything the AI that does nothing. */
        ANIM_TOOL
    }

    private static AIMode mode = AIMode.COMBAT;

    private static UnitMovementListener idleAI = new IdleAi();

    // This is the AI that doesn't do anything
    public static final UnitMovementListener NO_AI = new UnitMovementListener() {

        @Override
        public void update(BattleUnit self) {
            // nothing
        }

        @Override
        public void activate(BattleUnit self) {
            // nothing
        }

    };

    // Stores the AI to run for each type of unit.
    private static final Map<UnitType, UnitMovementListener> unitAIs;
    static {
        // The first pass gives every type except DEFAULT a StandardAi. The second pass gives any
        // type still without an entry NO_AI, so unitAIs.get never returns null.
        unitAIs = new EnumMap<>(UnitType.class);
        for (UnitType type : UnitType.getValues()) {
            switch (type) {
                case DEFAULT:
                    break;
                default:
                    unitAIs.put(type, new StandardAi());
                    break;

            }
        }

        // Anything not found gets assigned to do nothing
        for (UnitType type : UnitType.getValues()) {
            if (unitAIs.get(type) == null) {
                unitAIs.put(type, NO_AI);
            }
        }
    }

    /**
     * Resolution order is the unit's own AI first, then the scene's idle-only flag, then the
     * global mode. In COMBAT mode the lookup always finds an entry, because the static block fills
     * every unit type.
     */
    private static UnitMovementListener chooseAI(BattleUnit self) {
        UnitMovementListener retVal;
        if (self.getCurrentAi() != null) {
            retVal = self.getCurrentAi();
        } else if (self.getOwner().hasFlag(ObjectFlag.ONLY_IDLE_AI)) {
            retVal = idleAI;
        } else {
            switch (mode) {
                case COMBAT:
                    retVal = unitAIs.get(self.getUnitInfo().getUnitType());
                    break;
                default:
                    retVal = NO_AI;
                    break;
            }
        }
        return retVal;
    }

    /**
     * Runs the base ai for the given unit
     */
    public static void startAI(GameEntity unit) {
        // Non-unit game objects are ignored and get no AI.
        if (unit instanceof BattleUnit) {
            BattleUnit abstractUnit = (BattleUnit) unit;
            chooseAI(abstractUnit).activate(abstractUnit);
        }
    }

    /**
     * Runs the base ai for the given unit
     */
    public static void updateAI(BattleUnit unit) {
        chooseAI(unit).update(unit);
    }

    private static Vector2 tempVector = new Vector2();

    /**
     * Returns the distance between the edges of two entities
     */
    public static float distanceBetween(GameEntity entity1, GameEntity entity2) {

        // Both centers come from the GdxPools pool and must be freed before returning. The
        // distance is measured in the x/z plane only, so height is ignored.
        Vector3 center1 = DisplayDataUtil.calculateCollisionCenter(entity1, GdxPools.obtainVector3());
        Vector3 center2 = DisplayDataUtil.calculateCollisionCenter(entity2, GdxPools.obtainVector3());

        float dx = center1.x - center2.x;
        float dz = center1.z - center2.z;
        GdxPools.freeVector3(center1);
        GdxPools.freeVector3(center2);
        // Subtracting both radii gives the edge-to-edge gap, clamped at 0 for overlapping
        // entities. For example, centers 5 apart with radii 1 and 2 give 2.
        return Math.max(0, (float) Math.sqrt(dx * dx + dz * dz) - (entity1.getHitRadius() + entity2.getHitRadius()));
    }

    /**
     * Returns the distance between a location and an entity
     */
    public static float distanceTo(Vector3 location, GameEntity entity2) {

        Vector3 center2 = DisplayDataUtil.calculateCollisionCenter(entity2, GdxPools.obtainVector3());

        float dx = location.x - center2.x;
        float dz = location.z - center2.z;
        GdxPools.freeVector3(center2);
        // Only the entity's radius is subtracted, because the location is treated as a point.
        return Math.max(0, (float) Math.sqrt(dx * dx + dz * dz) - entity2.getHitRadius());
    }

    /**
     * Replaces the unit's move-and-attack intents with a new one heading in the given direction
     *
     * @param direction the direction to attack in
     */
    private static RotationAnimation attackInDirection(GameEntity unit, float direction) {
        // Stop any trailing move intent
        for (SimulationTask intentHandler: unit.getQueuedActions()) {
            if (intentHandler instanceof RotationAnimation) {
                unit.removeQueuedAction(intentHandler, false);
            }
        }

        // Create an attack intent the unit will use to attack
        RotationAnimation retVal = SimulationFactory.createScaledEffect(unit, 90 - direction, 350L);
        unit.addQueuedAction(retVal);
        return retVal;
    }

    /**
     * Instructs the passed in unit to move in the direction specified by (xSign, zSign) and attack what it bumps into.
     */
    public static RotationAnimation attackAlong(GameEntity attacker, float xSign, float zSign) {
        // The components only need to give a direction, so they need not be unit length. A (0,0)
        // input gives angle 0.
        Vector2 difference = GdxPools.obtainVector2().set(xSign, zSign);

        RotationAnimation retVal = attackInDirection(attacker, difference.angle());
        GdxPools.freeVector2(difference);
        return retVal;
    }

    public static RotationAnimation attackToward(GameEntity attacker, GameEntity targetCenter) {
        return attackAlong(attacker, targetCenter.getPosition().x - attacker.getPosition().x, targetCenter.getPosition().z - attacker.getPosition().z);
    }

    public static RotationAnimation attack(GameEntity attacker, GameEntity targetCenter) {
        return attackToward(attacker, targetCenter);
    }

    /**
     * Instructs the passed in unit to move in its default direction and attack what it bumps into.
     */
    public static RotationAnimation attackForward(GameEntity attacker) {
        // Team 1 heads toward angle 0, which is +x. Every other team heads toward 180.
        return attackInDirection(attacker, attacker.getTeam() == 1 ? 0.0f : 180.0f);
    }

    public static void attackTowardAverage(GameEntity attacker, Array<? extends GameEntity> targets) {
        // A null or empty list leaves the unit's intents unchanged.
        if (targets == null || targets.size <= 0) {
            return;
        }

        Vector2 difference = GdxPools.obtainVector2();

        float avgDirection = 0;
        for (int i = 0; i < targets.size; i++) {
            GameEntity unit = targets.get(i);
            difference.set(unit.getPosition().x - attacker.getPosition().x, unit.getPosition().z - attacker.getPosition().z);
            float directionTo = difference.angle();
            // calculate the offset this unit is from the initial unit
            float offset = directionTo + angleDifference(directionTo, avgDirection) * i / (i + 1);
            // update the avg direction
            avgDirection = offset % 360;
            // Java's % keeps the sign of the dividend, so negative results are shifted back into 0
            // to 360.
            if (avgDirection < 0) avgDirection += 360;
        }

        attackInDirection(attacker, avgDirection);
        GdxPools.freeVector2(difference);
    }

    /**
     * Returns the difference between two angles between -180 to 180 degrees
     */
    public static float angleDifference(float angle1, float angle2) {
        // The result is the signed shortest turn from angle1 to angle2. For example, angle1 = 10
        // and angle2 = 350 give -20. This assumes the raw difference is within ±540.
        float diff = angle2 - angle1;
        if (Math.abs(diff) <= 180) return diff;

        return (diff < 0) ? diff + 360 : diff - 360;
    }

    /**
     * This uses the shared static tempVector, so it is not reentrant across threads.
     */
    public static float angleBetween(GameEntity unitA, GameEntity unitB) {
        tempVector.set(unitB.getPosition().x - unitA.getPosition().x, unitB.getPosition().z - unitA.getPosition().z);
        return tempVector.angle();
    }

    /**
     * Sets targetLocation to the given unit's hit location. Falls back to position if there's no hit location
     */
    public static void getHitLocation(GameEntity unit, Vector3 targetLocation) {
        // The position is set first so that the early return and a missing node both leave a valid
        // fallback.
        targetLocation.set(unit.getPosition());

        AnimationPlayer renderNodeInstanceGroup = unit.getModel();
        if (renderNodeInstanceGroup == null) {
            return;
        }

        Node hitNode = renderNodeInstanceGroup.getModelInstance().getNode("HitLocation", true);
        if (hitNode != null) {
            Vector3 tempHitVec = GdxPools.obtainVector3();
            // Transforms are recalculated before reading globalTransform so the node's position
            // reflects the current pose.
            renderNodeInstanceGroup.recalculateTransforms();
            hitNode.globalTransform.getTranslation(tempHitVec);
            // The node translation is in model space. Multiplying by the instance transform moves
            // it into world space.
            tempHitVec.mul(renderNodeInstanceGroup.getModelInstance().transform);
            targetLocation.x = tempHitVec.x;
            targetLocation.y = tempHitVec.y;
            // This adds a small fixed z offset to the hit location.
            targetLocation.z = tempHitVec.z + 0.001f;
            if (unit instanceof BattleUnit) {
                BattleUnit abstractUnit = (BattleUnit) unit;
                // No unit type currently gets any vertical variance
                float variance;
                switch (abstractUnit.getUnitInfo().getUnitType()) {
                    default:
                        variance = 0.0f;
                        break;
                }
                // With variance 0 this adds nothing, but it still consumes a Math.random call.
                targetLocation.y += (float) Math.random() * variance;
            }
            GdxPools.freeVector3(tempHitVec);
        }
    }

    /**
     * Clamps the x and z of the location to the combat ground.
     */
    public static void clampToBounds(Vector3 xzLocation) {
        // PlayArea.bounds is a 2D rectangle whose y and height map to world z. Location y is
        // left untouched.
        xzLocation.x = Math.max(xzLocation.x, PlayArea.bounds.x);
        xzLocation.x = Math.min(xzLocation.x, PlayArea.bounds.x + PlayArea.bounds.width);
        xzLocation.z = Math.max(xzLocation.z, PlayArea.bounds.y);
        xzLocation.z = Math.min(xzLocation.z, PlayArea.bounds.y + PlayArea.bounds.height);
    }

    /**
     * Returns if the location is within the combat ground
     */
    public static boolean isInBounds(Vector3 location) {
        // The bounds are inclusive on all edges, matching what clampToBounds produces.
        return location.x >= PlayArea.bounds.x
            && location.x <= PlayArea.bounds.x + PlayArea.bounds.width
            && location.z >= PlayArea.bounds.y
            && location.z <= PlayArea.bounds.y + PlayArea.bounds.height;
    }

    /**
     * Returns a location that is {@code distance} away from the entity along the straight path to the target
     */
    public static Vector3 getPointToward(GameEntity entity, GameEntity target, float distance) {
        Vector3 entityCenter = entity.getPosition();
        Vector3 targetLocation = target.getPosition();
        // The result comes from the GdxPools pool, and the caller owns it and must free it. If the
        // entity and target share a position, nor leaves a zero vector and the result is the
        // entity's own position.
        return GdxPools.obtainVector3().set(targetLocation).sub(entityCenter).nor().scl(distance).add(entityCenter);
    }

    /**
     * Returns the type of lane we are standing in
     */
    public static LaneType getLane(GameEntity entity) {
        return getLaneAt(entity.getPosition());
    }

    /**
     * Returns the type of lane at the given location
     */
    public static LaneType getLaneAt(Vector3 location) {
        float laneTest = PlayArea.bounds.y;
        float z = location.z;
        // The field height is split into three equal bands along z: BOTTOM, MID and TOP from low z
        // to high. Points below the bounds count as BOTTOM, and points above count as TOP.
        float laneSize = PlayArea.bounds.height / 3f;
        return z < laneTest + laneSize ? LaneType.BOTTOM :
                z < laneTest + laneSize + laneSize ? LaneType.MID :
                LaneType.TOP;
    }
}
