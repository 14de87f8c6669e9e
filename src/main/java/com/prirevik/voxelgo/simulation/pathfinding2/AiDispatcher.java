/*
 * Chooses and runs the movement AI for each battle unit, and supplies the geometry helpers those
 * AIs use. A static table built at class load maps unit types to AIs. selectAi lets a unit's own
 * current AI override that table, and update and activate forward to whichever AI it picks. The
 * movement helpers measure horizontal gaps between collision centres, turn entities by queuing a
 * RotationAnimation through startMove, and find a model's hit point. They also test or clamp
 * positions against PlayArea.bounds, whose rectangle y axis stands for world z and is split into
 * three lanes.
 */
package com.prirevik.voxelgo.simulation.pathfinding2;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.network.messages.LineupConstants;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.RotationAnimation;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.EnumMap;
import java.util.Map;

public abstract class AiDispatcher {

    /**
     * Only AiMode.PER_UNIT_TYPE is handled in selectAi; any other value sends every unit without
     * its own AI or the idle flag to NOOP.
     */
    private static int mode = AiMode.PER_UNIT_TYPE;
    /**
     * One instance shared by every unit whose owner has ObjectFlag.ONLY_IDLE_AI.
     */
    private static UnitMovementListener defaultAi = new IdleAi();
    public static final UnitMovementListener NOOP = new NoOpAi();

    /**
     * After the static block below, this holds an entry for every value of UnitType.getValues(),
     * so the lookup in selectAi does not return null for those types.
     */
    private static final Map<UnitType, UnitMovementListener> aiByType = new EnumMap<>(UnitType.class);
    static {
        UnitType[] types = UnitType.getValues();
        for (UnitType type : types) {
            // Each type except DEFAULT gets its own StandardAi instance rather than one shared
            // object.
            switch (type) {
                case DEFAULT:
                    break;
                default:
                    aiByType.put(type, new StandardAi());
                    break;
            }
        }
        // The second pass fills every type still missing an entry, which here is only DEFAULT,
        // with NOOP.
        types = UnitType.getValues();
        for (UnitType type : types) {
            UnitMovementListener ai = aiByType.get(type);
            if (ai == null) {
                aiByType.put(type, NOOP);
            }
        }
    }

    /**
     * Priority order is the unit's current AI, then the idle flag on its owner, then the per-type
     * table, so a unit of an idle-flagged owner still runs its current AI if it has one.
     */
    private static UnitMovementListener selectAi(BattleUnit unit) {
        if (unit.getCurrentAi() != null) {
            return unit.getCurrentAi();
        }
        if (unit.getOwner().hasFlag(ObjectFlag.ONLY_IDLE_AI)) {
            return defaultAi;
        }
        switch (mode) {
            case AiMode.PER_UNIT_TYPE:
                return aiByType.get(unit.getUnitInfo().getUnitType());
            default:
                return NOOP;
        }
    }

    public static void update(BuffTarget target) {
        // Targets that are not BattleUnits are ignored; the AI is chosen again on every call, so a
        // change to the unit's current AI or its owner's flag takes effect on the next update.
        if (target instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) target;
            UnitMovementListener ai = selectAi(unit);
            ai.update(unit);
        }
    }

    public static void activate(BattleUnit unit) {
        UnitMovementListener ai = selectAi(unit);
        ai.activate(unit);
    }

    // METHODS FOR MOVEMENT

    /** The distance, in world units, between two entities. */
    public static float distance(GameEntity fromEntity, GameEntity toEntity) {
        // Both collision centres are borrowed from the pool and freed before returning; only x and
        // z are used, so height differences are ignored.
        final Vector3 fromPos = DisplayDataUtil.calculateCollisionCenter(fromEntity, GdxPools.obtainVector3());
        final Vector3 toPos = DisplayDataUtil.calculateCollisionCenter(toEntity, GdxPools.obtainVector3());

        final float dx = fromPos.x - toPos.x;
        final float dz = fromPos.z - toPos.z;

        GdxPools.freeVector3(fromPos);
        GdxPools.freeVector3(toPos);

        float rawDist = (float)Math.sqrt(dx * dx + dz * dz);
        // The result is the gap between the two hit circles, never below zero: centres 5 apart
        // with radii 1 and 1.5 give 2.5, and overlapping circles give 0.
        return Math.max(0, rawDist - (fromEntity.getHitRadius() + toEntity.getHitRadius()));
    }

    /** The distance, in world units, between a location and an entity. */
    public static float distanceTo(Vector3 fromPos, GameEntity toEntity) {
        // Assume if we're calling this, we don't want to change the position of fromPos
        Vector3 toPos = DisplayDataUtil.calculateCollisionCenter(toEntity, GdxPools.obtainVector3());

        final float dx = fromPos.x - toPos.x;
        final float dz = fromPos.z - toPos.z;

        GdxPools.freeVector3(toPos);

        float rawDist = (float)Math.sqrt(dx * dx + dz * dz);
        // Only the target's hit radius is subtracted because a point has none; fromPos is only
        // read.
        return Math.max(0, rawDist - toEntity.getHitRadius());
    }

    /**
     * Drops every queued RotationAnimation on the entity before queuing the new one, so each call
     * replaces a pending turn instead of stacking another.
     */
    private static RotationAnimation startMove(GameEntity e, float angle) {
        // Clear out any other rotations first
        for (SimulationTask action : e.getQueuedActions()) {
            if (action instanceof RotationAnimation) {
                e.removeQueuedAction(action, false);
            }
        }

        // Vector2.angle() counts counterclockwise from the x axis, and 90 - angle is what the
        // factory receives, so a direction of (0, 1) gives angle 90 and a rotation value of 0;
        // 350L is passed as the last argument.
        RotationAnimation moveAction = SimulationFactory.createScaledEffect(e, 90 - angle, 350L);
        e.addQueuedAction(moveAction);
        return moveAction;
    }

    /**
     * Turns the entity to face the given direction.
     * 
     * @param fromEntity
     *            The entity to turn.
     * @param dx
     *            The x component of the direction.
     * @param dz
     *            The z component of the direction.
     */
    public static RotationAnimation moveInDirection(GameEntity fromEntity, float dx, float dz) {
        Vector2 vec = GdxPools.obtainVector2().set(dx, dz);
        // vec.angle() yields degrees from 0 to 360 for startMove; the pooled vector is freed once
        // the angle is read.
        RotationAnimation rotAction = startMove(fromEntity, vec.angle());
        GdxPools.freeVector2(vec);
        return rotAction;
    }

    /**
     * Turns the entity to face another entity.
     * 
     * @param fromEntity
     *            The entity doing the chasing.
     * @param toEntity
     *            The entity to chase.
     */
    public static RotationAnimation moveTowards(GameEntity fromEntity, GameEntity toEntity) {
        // Uses raw positions, not collision centres, and only the x and z axes.
        float dx = toEntity.getPosition().x - fromEntity.getPosition().x;
        float dz = toEntity.getPosition().z - fromEntity.getPosition().z;
        return moveInDirection(fromEntity, dx, dz);
    }

    /**
     * Does the same thing as moveTowards().
     * 
     * @param fromEntity
     *            The entity doing the chasing.
     * @param toEntity
     *            The entity to chase.
     */
    public static RotationAnimation chase(GameEntity fromEntity, GameEntity toEntity) {
        return moveTowards(fromEntity, toEntity);
    }

    /**
     * Turns the entity forward for its team: 0 degrees for team 1, 180 degrees otherwise.
     * 
     * @param entity
     *            The entity whose direction will be changed
     */
    public static RotationAnimation moveForward(GameEntity entity) {
        // startMove applies 90 - angle to this value, so team 1 passes a rotation of 90 to the
        // factory and every other team -90.
        float toRot = entity.getTeam() == 1 ? 0.0f : 180.0f;
        return startMove(entity, toRot);
    }

    public static void faceAverageOf(GameEntity fromEntity, Array<? extends GameEntity> targetList) {
        // A null or empty list leaves the entity's rotation and action queue untouched.
        if (targetList == null || targetList.size <= 0) {
            return;
        }
        Vector2 vec = GdxPools.obtainVector2();

        float averageRot = 0.0f;
        for (int i = 0; i < targetList.size; i++) {
            GameEntity e = targetList.get(i);
            float dx = e.getPosition().x - fromEntity.getPosition().x;
            float dy = e.getPosition().z - fromEntity.getPosition().z;
            vec.set(dx, dy);
            float targetRot = vec.angle();
            // Running circular mean: at step i the newest target keeps weight 1/(i+1) and the
            // previous average is pulled along the shorter arc. For targets at 350 and 10 degrees,
            // step two gives 10 + angleDelta(10, 350) / 2 = 10 - 10 = 0, not the naive 180.
            averageRot = targetRot + angleDelta(targetRot, averageRot) * i / (i + 1);
            // Java's % keeps the sign of its left operand, so a negative result is lifted back
            // into 0 to 360 below.
            averageRot = averageRot % 360f;
            if (averageRot < 0) {
                averageRot += 360f;
            }
        }

        startMove(fromEntity, averageRot);

        GdxPools.freeVector2(vec);
    }

    /**
     * Finds the smallest delta between two angles. The value will always be between -180 and 180 (inclusive). Add the
     * result to {@code angle1} to get {@code angle2}.
     */
    public static float angleDelta(float angle1, float angle2) {
        // Example: angle1 = 350 and angle2 = 10 give v = -340, which wraps to 20, and 350 + 20
        // lands on 10.
        float v = angle2 - angle1;
        if (Math.abs(v) <= 180f) {
            return v;
        }

        // turn into positive value range
        if (v < 0f) {
            return v + 360f;
        }

        // turn into negative value range
        return v - 360f;
    }

    /** Calculates the angle between the nodes, in degrees, absolute * */
    private static final Vector2 scratchVector = new Vector2();

    public static float angleBetween(GameEntity e, GameEntity e2) {
        // Reuses one static vector instead of the pool; measured in the x-z plane like the other
        // helpers.
        scratchVector.set(e2.getPosition().x - e.getPosition().x, e2.getPosition().z - e.getPosition().z);
        return scratchVector.angle();
    }

    public static void getHitLocation(GameEntity target, Vector3 out) {
        Vector3 outBuffer = out;
        // Falls back to the entity's plain position when it has no model or the model has no
        // "HitLocation" node.
        outBuffer.set(target.getPosition());
        AnimationPlayer player = target.getModel();
        if (player != null) {
            Node node = player.getModelInstance().getNode("HitLocation", true);
            if (node != null) {
                Vector3 vec = GdxPools.obtainVector3();
                // Transforms are recalculated first so the node's globalTransform matches the
                // current pose before its translation is read.
                player.recalculateTransforms();
                node.globalTransform.getTranslation(vec);
                // Multiplying by the instance transform takes the node point from model space into
                // world space.
                vec.mul(player.getModelInstance().transform);

                outBuffer.x = vec.x;
                outBuffer.y = vec.y;
                // z gets a 0.001 nudge, plus 10 more when KaijuSkillHelper.isKaijuEnabled reports
                // true for the unit's type.
                outBuffer.z = vec.z + 0.001f + (target instanceof BattleUnit && KaijuSkillHelper.isKaijuEnabled(((BattleUnit)target).getUnitType()) ? 10.0f : 0);
                if (target instanceof BattleUnit) {
                    BattleUnit unit = (BattleUnit) target;
                    float dy = 0.0f;
                    switch (unit.getUnitInfo().getUnitType()) {
                        case GRUG:
                        case HULK:
                        case DARK_MAGICAL_GIRL:
                        case HOUSE:
                        case MAGIC_SHREK:
                        case NOOB_HERO:
                            dy += 0.0f;
                            break;
                        default:
                            break;
                    }
                    dy += (float) Math.random() * 0.0f;
                    outBuffer.y += dy;
                }

                GdxPools.freeVector3(vec);
            }
        }
    }

    public static void clampToArena(Vector3 destination) {
        // PlayArea.bounds x maps to world x and its y maps to world z; the destination's y is left
        // as is.
        destination.x = Math.max(destination.x, PlayArea.bounds.x);
        destination.x = Math.min(destination.x, PlayArea.bounds.x + PlayArea.bounds.width);

        destination.z = Math.max(destination.z, PlayArea.bounds.y);
        destination.z = Math.min(destination.z, PlayArea.bounds.y + PlayArea.bounds.height);
    }

    public static boolean isInArena(Vector3 pos) {
        // Edges count as inside, matching the limits clampToArena clamps to, so a point clamped
        // there passes this test.
        return pos.x >= PlayArea.bounds.x &&
            pos.x <= PlayArea.bounds.x + PlayArea.bounds.width &&
            pos.z >= PlayArea.bounds.y &&
            pos.z <= PlayArea.bounds.y + PlayArea.bounds.height;
    }

    public static Vector3 pointBetween(GameEntity e1, GameEntity e2, float distFromE1) {
        Vector3 p1 = e1.getPosition();
        Vector3 p2 = e2.getPosition();
        // Unlike the distance helpers this uses all three axes. The result is a fresh pooled
        // vector the caller must free: e1 at (0,0,0), e2 at (10,0,0) and 3 give (3,0,0). If both
        // positions coincide, nor leaves the zero vector, so p1 is returned.
        return GdxPools.obtainVector3().set(p2).sub(p1).nor().scl(distFromE1).add(p1);
    }

    /** Returns the lane that the given entity is in */
    public static int getLane(GameEntity unit) {
        return getLaneOf(unit.getPosition());
    }

    /** Returns the lane that the given position is in; the arena is split into three lanes along z */
    public static int getLaneOf(Vector3 position) {
        // Example with bounds y = 0 and height 30: z below 10 is THIRD, below 20 SECOND, otherwise
        // FIRST; points outside the arena still fall into the nearest outer lane.
        float laneHeight = PlayArea.bounds.height / 3.0f;
        float firstBoundary = PlayArea.bounds.y + laneHeight;
        if (position.z < firstBoundary) {
            return LineupConstants.THIRD;
        } else if (position.z < firstBoundary + laneHeight) {
            return LineupConstants.SECOND;
        } else {
            return LineupConstants.FIRST;
        }
    }
}
