/*
 * Runs a battle simulation in fixed time steps. Team 1 units live in unitsList and all other units
 * in otherUnits, next to projectiles, missiles and loose entities, and each of these gets a rising
 * id from nextId when it is added. advanceTime feeds accumulated time into updateObjects, which
 * updates every object over snapshot arrays, notes any CastingFreeze buff, runs actions queued
 * with postRunnable and then pushes overlapping units apart. Units taken out of play move to the
 * inactive lists, from which restoreUnit can bring them back, and listeners and the EventBus hear
 * of each add and remove.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.IDoomStatus;
import com.prirevik.voxelgo.game.buff.IUnpushable;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EmptyConfigState;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import app.SupportUtils;

public class SimulationWorld implements EventListener2<EmptyConfigState>, ObjectManager {
    private List<Integer> unitIds;
    private Map<WarBuffType, Float> statModifiers;
    private PowerType syncState;
    private final GameEntity rootObject;
    public int level = 0;
    private boolean forcedFlag = false;
    public Random random;
    public Array<BattleUnit> units = new Array();
    private Array<BattleListener> listeners;
    /**
     * Next id to hand out. It starts at 1 and is shared by units, projectiles, missiles and
     * entities, so no two objects added to one world get the same id.
     */
    private long nextId;
    public Array<ParticleEffect2> effects = new Array();
    public Array<String> names;
    public Array<GameEntity> allObjects;
    /**
     * Team 1 units and other units that removeUnit took out of play, elite units excepted.
     * restoreUnit and getDeadUnits read them, and clearFrameState prunes them.
     */
    public Array<BattleUnit> inactiveUnits = new Array();
    public Array<BattleUnit> inactiveOthers = new Array();
    /**
     * Length of one simulation step: the fixed step from CombatConstants, truncated to an int.
     * isTimedOut compares steps times this length against a timeout in milliseconds.
     */
    public int timeStep = (int) CombatConstants.getFixedTimeStep();
    /**
     * Snapshot arrays let units be added or removed while updateObjects iterates them, because
     * iteration runs over the copy that begin() returns.
     */
    public SnapshotArray<BattleUnit> unitsList = new SnapshotArray(BattleUnit.class);
    public SnapshotArray<BattleUnit> otherUnits = new SnapshotArray(BattleUnit.class);
    private SnapshotArray<SceneObject> projectiles = new SnapshotArray(SceneObject.class);
    public SnapshotArray<SizedObject> missiles = new SnapshotArray(SizedObject.class);
    /**
     * Actions queued with postRunnable. They run once at the end of the next updateObjects and are
     * dropped by clearFrameState.
     */
    private Array<Runnable> pendingActions = new Array();
    public Array<Formation> collidables;
    public Array<Formation> collidablesSnapshot;
    public boolean hasCollided;
    public boolean hasPending;
    public boolean hasDirty;
    /**
     * castingFrozen is rebuilt on every step; wasCastingFrozen keeps the value from the step
     * before.
     */
    private boolean castingFrozen = false;
    private boolean wasCastingFrozen = false;
    public BattleMapType mapType = BattleMapType.FOREST_1;
    public float time = 0.0f;
    /**
     * Time given to advanceTime that has not yet filled a whole step.
     */
    public int timeAccumulator;
    /**
     * Counts of team 1 units (addedCount) and of other units (removedCount) moved to the inactive
     * lists since clearFrameState. onEvent lowers them again.
     */
    public int addedCount;
    public int removedCount;
    private boolean isUpdating;
    private boolean paused;
    /**
     * Reused result arrays, so the arrays that getAllUnits and getDeadUnits return are overwritten
     * by their next call.
     */
    private final Array<BattleUnit> allUnits = new Array(BattleUnit.class);
    private final Array<BattleUnit> deadUnits = new Array(BattleUnit.class);
    private int tickCount;
    private EnumSet<ObjectFlag> flags;
    private ObjectIntMap<Object> counters;
    public int bonusCount;
    /** Set by the battle screen once the last round has ended, with playerWon its outcome. */
    public boolean roundOver;
    public boolean playerWon;
    /**
     * Colliding units stored two at a time, and the units that were actually pushed, both rebuilt
     * by detectCollisions.
     */
    private Array<GameEntity> collidingPairs;
    private Array<GameEntity> pushedObjects;
    /** Background offset handed to the renderer's loadEnvironment for this battle's map. */
    public float backgroundOffset;
    /** Read-only level of a scripted battle; the tutorial attack screen sets 2. */
    public int readOnlyMode;
    /** Centre of the play area on the world x/z plane, refreshed by setMapType. */
    private final Vector3 centerPosition = new Vector3();
    /** The spawn index of the units in play, and the last index handed out by getSpawnIndex. */
    private int currentSpawnIndex;
    private int lastSpawnIndex;
    /** The tick at which the current round started, for isTimedOut. */
    private int roundStartTick;

    public SimulationWorld(Random random) {
        this.random = random;
        this.listeners = new Array();
        this.nextId = 1;
        this.flags = EnumSet.noneOf(ObjectFlag.class);
        this.counters = new ObjectIntMap();
        this.collidingPairs = new Array();
        this.pushedObjects = new Array();
        // The root object is built with this world both as its SimulationWorld and as its
        // ObjectManager.
        this.rootObject = new WorldRootObject(this, this);
        this.names = new Array();
        this.allObjects = new Array(GameEntity.class);
        // With both at the same value, the first getSpawnIndex call returns currentSpawnIndex + 1.
        this.lastSpawnIndex = this.currentSpawnIndex;
        updateCenterPosition();
        // Registering here lets onEvent adjust the inactive counters for the whole life of the
        // world.
        EventBus.register(EmptyConfigState.class, this);
    }

    /**
     * Resets the per-frame state and prunes the inactive lists. A team 1 unit stays only if it, or
     * the unit returned by its getNextUnit, is in STATE_DONE; any other unit stays only if it is
     * in STATE_DONE itself.
     */
    public final void clearFrameState() {
        this.pendingActions.clear();
        this.castingFrozen = false;
        this.wasCastingFrozen = false;
        this.addedCount = 0;
        this.removedCount = 0;
        this.hasCollided = false;
        this.hasDirty = false;
        int i = 0;
        while (i < this.inactiveUnits.size) {
            BattleUnit unit = this.inactiveUnits.get(i);
            if (unit.getSummonCount() != PhaseType.STATE_DONE && (unit.getNextUnit() == null || unit.getNextUnit().getSummonCount() != PhaseType.STATE_DONE)) {
                this.inactiveUnits.removeIndex(i);
                // Stepping i back offsets the i++ below, so the element that shifted into slot i
                // is checked as well.
                i--;
            }
            i++;
        }
        i = 0;
        while (i < this.inactiveOthers.size) {
            if (this.inactiveOthers.get(i).getSummonCount() != PhaseType.STATE_DONE) {
                this.inactiveOthers.removeIndex(i);
                i--;
            }
            i++;
        }
        // Entities added with addEntity last only until this call, and they get no removal notice.
        this.allObjects.clear();
    }

    public final void setStatModifiers(Map<WarBuffType, Float> modifiers) {
        this.statModifiers = modifiers;
    }

    public final Map<WarBuffType, Float> getStatModifiers() {
        return this.statModifiers;
    }

    /** The buffs of the war node the battle is fought on, each at its level. */
    private Map<WarBuffType, Integer> nodeBuffs;

    public final void setNodeBuffs(Map<WarBuffType, Integer> nodeBuffs) {
        this.nodeBuffs = nodeBuffs;
    }

    public final void setSyncState(PowerType state) {
        this.syncState = state;
    }

    public final PowerType getSyncState() {
        return this.syncState;
    }

    public final void setPendingIds(List<Integer> ids) {
        this.unitIds = ids;
    }

    public final List<Integer> getPendingIds() {
        return this.unitIds;
    }

    // Runs as many fixed time steps as the accumulated time allows.
    public final long advanceTime(long amount, boolean skipFrames) {
        // Leftover time below one step stays in the accumulator. With a step of 16, a call with 40
        // runs two steps, returns 32 and keeps 8; a following call with 10 then runs one step and
        // keeps 2.
        this.timeAccumulator = (int) (((long) this.timeAccumulator) + amount);
        long elapsed = 0;
        while (this.timeAccumulator >= this.timeStep) {
            updateObjects(this.timeStep, true);
            this.timeAccumulator -= this.timeStep;
            elapsed += (long) this.timeStep;
        }
        return elapsed;
    }

    /**
     * One simulation step. Each of the four collections is walked over its begin() snapshot with
     * the size read at that moment, so objects added or removed by an update only take part from
     * the next step on. castingFrozen starts the step false and is set again by any updated object
     * that carries a CastingFreeze buff.
     */
    public final void updateObjects(long delta, boolean skipFrames) {
        int i;
        PerfStats.markPause();
        this.wasCastingFrozen = this.castingFrozen;
        this.castingFrozen = false;
        this.isUpdating = true;
        BattleUnit[] currentUnits = this.unitsList.begin();
        int unitsCount = this.unitsList.size;
        BattleUnit[] currentOthers = this.otherUnits.begin();
        int othersCount = this.otherUnits.size;
        SceneObject[] currentProjectiles = this.projectiles.begin();
        int projectilesCount = this.projectiles.size;
        SizedObject[] currentMissiles = this.missiles.begin();
        int missilesCount = this.missiles.size;
        PerfStats.markPause();
        for (i = 0; i < unitsCount; i++) {
            BattleUnit u = currentUnits[i];
            u.update(delta, skipFrames);
            if (u.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }
        PerfStats.elapsedNanos();
        PerfStats.markPause();
        for (i = 0; i < othersCount; i++) {
            BattleUnit u = currentOthers[i];
            u.update(delta, skipFrames);
            if (u.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }
        PerfStats.elapsedNanos();
        PerfStats.markPause();
        for (i = 0; i < projectilesCount; i++) {
            SceneObject p = currentProjectiles[i];
            p.update(delta, skipFrames);
            if (p.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }
        PerfStats.elapsedNanos();
        PerfStats.markPause();
        for (i = 0; i < missilesCount; i++) {
            SizedObject m = currentMissiles[i];
            m.update(delta, skipFrames);
            if (m.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }
        PerfStats.elapsedNanos();
        this.unitsList.end();
        this.otherUnits.end();
        this.projectiles.end();
        this.missiles.end();
        this.isUpdating = false;
        PerfStats.markPause();
        // A finished battle never stays casting-frozen, so isPaused cannot hold up the end of the
        // battle.
        if (isFinished()) {
            this.castingFrozen = false;
        }
        // Queued actions run after all updates and end() calls, so they may change the arrays
        // freely. Because the size is read on every pass, actions queued from inside this loop run
        // in the same pass before the clear.
        for (int i2 = 0; i2 < this.pendingActions.size; i2++) {
            this.pendingActions.get(i2).run();
        }
        this.pendingActions.clear();
        PerfStats.elapsedNanos();
        PerfStats.markPause();
        detectCollisions();
        PerfStats.elapsedNanos();
        PerfStats.elapsedNanos();
        // Counts the steps run, for getTickCount and isTimedOut.
        this.tickCount++;
    }

    /**
     * Tests every unordered pair of units in play, with both teams treated as one index range of
     * unitSize + otherSize: indexes below unitSize read unitsList and the rest read otherUnits.
     * The cost grows with the square of the unit count. Returns whether any unit was pushed.
     */
    private boolean detectCollisions() {
        this.collidingPairs.clear();
        this.pushedObjects.clear();
        int unitSize = this.unitsList.size;
        int otherSize = this.otherUnits.size;
        int count = unitSize + otherSize;
        for (int i = 0; i < count; i++) {
            for (int k = i + 1; k < count; k++) {
                BattleUnit unitA = i < this.unitsList.size ? (BattleUnit) this.unitsList.get(i) : (BattleUnit) this.otherUnits.get(i - unitSize);
                BattleUnit unitB = k < this.unitsList.size ? (BattleUnit) this.unitsList.get(k) : (BattleUnit) this.otherUnits.get(k - unitSize);
                if (SupportUtils.isColliding(unitA, unitB)) {
                    this.collidingPairs.add(unitA);
                    this.collidingPairs.add(unitB);
                }
            }
        }
        if (this.collidingPairs.size <= 0) {
            return false;
        }
        SimulationWorld.resolveCollisions(this.collidingPairs, this.pushedObjects);
        return this.pushedObjects.size > 0;
    }

    // Pushes each colliding pair apart, weighted by movement and the unpushable buff.
    private static void resolveCollisions(Array<GameEntity> entities, Array<GameEntity> result) {
        // A pooled vector for the push direction; it is returned to the pool after all pairs are
        // handled.
        Vector2 pushBack = GdxPools.obtainVector2();
        for (int i = 0; i < entities.size - 1; i += 2) {
            GameEntity g1 = entities.get(i);
            GameEntity g2 = entities.get(i + 1);
            // pushBack is passed in here and later normalised as the direction of the push. Only a
            // positive overlap is resolved.
            float xDiff = SupportUtils.getOverlapDistance(g1, g2, pushBack);
            if (xDiff > 0.0f) {
                float pushMod1;
                float pushMod2;
                boolean u = g1.hasBuffOfType(IUnpushable.class);
                boolean v = g2.hasBuffOfType(IUnpushable.class);
                // When exactly one unit has an unpushable buff, that unit takes 10% of the push
                // and the other takes 90%.
                if (u != v) {
                    pushMod1 = u ? 0.1f : 0.9f;
                    pushMod2 = 1.0f - pushMod1;
                } else {
                    // Otherwise each unit's share follows how far it moved: distances 3 and 1 give
                    // 0.75 and 0.25, and 19 and 1 give 0.95, which is capped to 0.9 and 0.1. Equal
                    // distances, including both zero, split 0.5 each, so a division by zero never
                    // happens.
                    float velocity1 = Math.abs(g1.getMoveDistance());
                    float velocity2 = Math.abs(g2.getMoveDistance());
                    if (velocity1 == velocity2) {
                        pushMod1 = 0.5f;
                        pushMod2 = 0.5f;
                    } else {
                        float velocityTotal = velocity1 + velocity2;
                        pushMod1 = velocity1 / velocityTotal;
                        pushMod2 = velocity2 / velocityTotal;
                    }
                    if (pushMod1 > 0.9f) {
                        pushMod1 = 0.9f;
                        pushMod2 = 0.1f;
                    } else if (pushMod2 > 0.9f) {
                        pushMod1 = 0.1f;
                        pushMod2 = 0.9f;
                    }
                }
                boolean arenaA = AiDispatcher.isInArena(g1.getPosition());
                boolean arenaB = AiDispatcher.isInArena(g2.getPosition());
                // The arena overrides the shares. A unit outside the arena is never moved. When
                // only one unit is inside, it takes the whole push. When both are outside, neither
                // moves.
                if (arenaA || arenaB) {
                    pushMod1 = arenaA ? arenaB ? pushMod1 : 1.0f : 0.0f;
                    pushMod2 = arenaA ? arenaB ? pushMod2 : 0.0f : 1.0f;
                } else {
                    pushMod1 = 0.0f;
                    pushMod2 = 0.0f;
                }
                // Each push is capped at a quarter of the overlap plus 5. With an overlap of 40
                // and a share of 0.5, min(20, 15) gives 15, so the two units may remain partly
                // overlapping.
                float pushDistance = Math.min(pushMod1 * xDiff, (xDiff / 4.0f) + 5.0f);
                if (pushDistance > 0.0f) {
                    pushBack.nor().scl(pushDistance);
                    // g1 moves along pushBack and g2 against it, on the x/z plane, with y
                    // unchanged.
                    g1.getPosition().add(pushBack.x, 0.0f, pushBack.y);
                }
                float pushDistance2 = Math.min(pushMod2 * xDiff, (xDiff / 4.0f) + 5.0f);
                if (pushDistance2 > 0.0f) {
                    pushBack.nor().scl(pushDistance2);
                    g2.getPosition().sub(pushBack.x, 0.0f, pushBack.y);
                }
                // Both units are clamped back into the arena only when both started inside it.
                if (arenaA && arenaB) {
                    AiDispatcher.clampToArena(g1.getPosition());
                    AiDispatcher.clampToArena(g2.getPosition());
                }
                // The push distance replaces each unit's move distance, which then weights the
                // shares of the next collision it is part of.
                g1.setMoveDistance(pushDistance);
                g2.setMoveDistance(pushDistance2);
                result.add(g1);
                result.add(g2);
            }
        }
        GdxPools.freeVector2(pushBack);
    }

    public final void addListener(BattleListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(BattleListener listener) {
        this.listeners.removeValue(listener, true);
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void addUnit(BattleUnit unit) {
        unit.setOwner(this);
        long j = this.nextId;
        this.nextId = 1 + j;
        unit.setId(j);
        if (unit.getTeam() == 1) {
            this.unitsList.add(unit);
        } else {
            this.otherUnits.add(unit);
        }
        notifyAdded(unit);
        EventBus.send(EffectFactory.createItemListState(unit, this.unitsList));
    }

    public final boolean removeUnitWithEvent(BattleUnit unit) {
        // The item list event is sent before the removal, while a team 1 unit is still in
        // unitsList. The removal is not final and uses STATE_IDLE.
        EventBus.send(EffectFactory.createItemListState(unit, this.unitsList));
        return removeUnit(unit, false, PhaseType.STATE_IDLE);
    }

    @Override
    public final boolean removeUnit(BattleUnit unit, boolean isFinalRemoval, int phaseType) {
        boolean found = false;
        if (unit.getTeam() == 1) {
            found = this.unitsList.removeValue(unit, true);
            if (found && !unit.isElite()) {
                unit.setSummonCount(phaseType);
                this.inactiveUnits.add(unit);
                this.addedCount++;
            }
        } else {
            found = this.otherUnits.removeValue(unit, true);
            if (found && !unit.isElite()) {
                unit.setSummonCount(phaseType);
                this.inactiveOthers.add(unit);
                this.removedCount++;
            }
        }
        if (found) {
            notifyRemoved(unit, isFinalRemoval);
        }
        return found;
    }

    @Override
    public final Array<BattleUnit> getUnits() {
        return this.unitsList;
    }

    /**
     * The active counterpart of getInactiveUnits: the team 1 units in play.
     */
    @Override
    public final Array<BattleUnit> getActiveUnits() {
        return this.unitsList;
    }

    /**
     * Both teams' units in play, team 1 first. The returned array is refilled on every call.
     */
    @Override
    public final Array<BattleUnit> getAllUnits() {
        this.allUnits.clear();
        this.allUnits.addAll(this.unitsList);
        this.allUnits.addAll(this.otherUnits);
        return this.allUnits;
    }

    @Override
    public final Array<BattleUnit> getEntities() {
        return getAllUnits();
    }

    @Override
    public final Array<BattleUnit> getOtherUnits() {
        return this.otherUnits;
    }

    @Override
    public final Array<BattleUnit> getInactiveUnits() {
        return this.inactiveUnits;
    }

    @Override
    public final Array<BattleUnit> getInactiveOthers() {
        return this.inactiveOthers;
    }

    /**
     * Both teams' units taken out of play that have no health left, team 1 first. The returned
     * array is refilled on every call.
     */
    @Override
    public final Array<BattleUnit> getDeadUnits() {
        this.deadUnits.clear();
        for (int i = 0; i < this.inactiveUnits.size; i++) {
            if (this.inactiveUnits.get(i).getHealth() <= 0.0f) {
                this.deadUnits.add(this.inactiveUnits.get(i));
            }
        }
        for (int i = 0; i < this.inactiveOthers.size; i++) {
            if (this.inactiveOthers.get(i).getHealth() <= 0.0f) {
                this.deadUnits.add(this.inactiveOthers.get(i));
            }
        }
        return this.deadUnits;
    }

    /**
     * The number of fixed time steps updateObjects has run in this world.
     */
    @Override
    public final int getTickCount() {
        return this.tickCount;
    }

    /**
     * True when no unit of either team, projectile or missile is in play.
     */
    @Override
    public final boolean isEmpty() {
        return this.unitsList.size == 0 && this.otherUnits.size == 0 && this.projectiles.size == 0 && this.missiles.size == 0;
    }

    /**
     * True while the battle screen's state resets run (the hasPending bracket).
     */
    @Override
    public final boolean hasPendingChanges() {
        return this.hasPending;
    }

    /**
     * True when the object was added with addMissile and not removed since.
     */
    @Override
    public final boolean isRegistered(SizedObject obj) {
        return this.missiles.contains(obj, true);
    }

    /**
     * A unit can be placed where it stands when that spot is inside the arena and it overlaps no
     * other unit of either team in play.
     */
    @Override
    public final boolean canPlaceUnit(BattleUnit unit, boolean recordResult, int debugId) {
        if (!AiDispatcher.isInArena(unit.getPosition())) {
            return false;
        }
        for (int i = 0; i < this.unitsList.size; i++) {
            BattleUnit other = this.unitsList.get(i);
            if (other != unit && SupportUtils.isColliding(unit, other)) {
                return false;
            }
        }
        for (int i = 0; i < this.otherUnits.size; i++) {
            BattleUnit other = this.otherUnits.get(i);
            if (other != unit && SupportUtils.isColliding(unit, other)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first entity added with addEntity since the last clearFrameState, or null when there is
     * none.
     */
    @Override
    public final GameEntity getFirstEntity() {
        return this.allObjects.size > 0 ? this.allObjects.first() : null;
    }

    private void notifyAdded(BuffTarget sceneObject) {
        for (BattleListener listener : this.listeners) {
            listener.onTargetAdded(sceneObject);
        }
    }

    /**
     * Listeners hear of the removal first, without being told whether it is final. The EventBus
     * event then carries that flag.
     */
    private void notifyRemoved(BuffTarget sceneObject, boolean isFinalRemoval) {
        for (BattleListener listener : this.listeners) {
            listener.onTargetRemoved(sceneObject);
        }
        EventBus.send(EffectFactory.createReadyEntityEvent((GameEntity) sceneObject, isFinalRemoval));
    }

    /**
     * Empties the array from its end, popping each object before its actions and queued actions
     * are cleared. Listeners and the EventBus hear of each object only when isFinalRemoval is set.
     * Cleared objects do not go to the inactive lists.
     */
    private void clearObjects(Array<? extends GameEntity> objects, boolean isFinalRemoval) {
        for (int i = objects.size - 1; objects.size > 0; i--) {
            GameEntity o = objects.get(i);
            objects.pop();
            o.clearActions(true);
            o.clearQueuedActions(true);
            if (isFinalRemoval) {
                notifyRemoved(o, true);
            }
        }
        objects.clear();
    }

    /**
     * Clears every collection in play. Entities are dropped without notice, and the inactive lists
     * are left as they are.
     */
    public final void removeAllUnits() {
        clearObjects(this.unitsList, true);
        clearObjects(this.otherUnits, true);
        clearObjects(this.projectiles, true);
        clearObjects(this.missiles, true);
        clearObjects(this.allObjects, false);
        this.collidingPairs.clear();
        this.pushedObjects.clear();
    }

    public final void removeProjectiles() {
        clearObjects(this.projectiles, true);
    }

    /**
     * Clears everything in play except the team 1 units.
     */
    public final void removeMissiles() {
        clearObjects(this.otherUnits, true);
        clearObjects(this.projectiles, true);
        clearObjects(this.missiles, true);
        clearObjects(this.allObjects, false);
        this.collidingPairs.clear();
        this.pushedObjects.clear();
    }

    /**
     * Clears only the team 1 units; the other teams, projectiles and missiles stay.
     */
    public final void removeUnitsOnly() {
        clearObjects(this.unitsList, true);
        this.collidingPairs.clear();
        this.pushedObjects.clear();
    }

    @Override
    public final EntityFactory<SceneObject> getProjectileFactory() {
        return ObjectFactoryRegistry.getFactory();
    }

    @Override
    public final void addProjectile(SceneObject projectile) {
        projectile.setOwner(this);
        long j = this.nextId;
        this.nextId = 1 + j;
        projectile.setId(j);
        this.projectiles.add(projectile);
        notifyAdded(projectile);
    }

    @Override
    public final boolean removeProjectile(SceneObject projectile) {
        boolean removed = this.projectiles.removeValue(projectile, true);
        if (removed) {
            notifyRemoved(projectile, false);
        }
        // disableRemoveOnFinish(true) is called whether or not the projectile was found.
        projectile.disableRemoveOnFinish(true);
        return removed;
    }

    public final void addMissile(SizedObject missile) {
        missile.setOwner(this);
        long j = this.nextId;
        this.nextId = 1 + j;
        missile.setId(j);
        this.missiles.add(missile);
        notifyAdded(missile);
    }

    @Override
    public final boolean removeMissile(SizedObject missile) {
        boolean removed = this.missiles.removeValue(missile, true);
        if (removed) {
            notifyRemoved(missile, false);
        }
        return removed;
    }

    @Override
    public final Array<? extends SceneObject> getProjectiles() {
        return this.projectiles;
    }

    @Override
    public final void addEntity(GameEntity entity) {
        entity.setOwner(this);
        long j = this.nextId;
        this.nextId = 1 + j;
        entity.setId(j);
        this.allObjects.add(entity);
    }

    @Override
    public final Array<? extends GameEntity> getAllObjects() {
        return this.allObjects;
    }

    @Override
    public final Random getRandom() {
        return this.random;
    }

    @Override
    public final boolean hasCollided() {
        return this.hasCollided;
    }

    public final void setMapType(BattleMapType mapType) {
        this.mapType = mapType;
        // PlayArea is switched to the map's layout first, because updateCenterPosition reads
        // PlayArea.bounds.
        PlayArea.setLayoutMode(mapType);
        updateCenterPosition();
    }

    private void updateCenterPosition() {
        // The play area's y and height span the world z axis.
        this.centerPosition.set(PlayArea.bounds.x + PlayArea.bounds.width / 2.0f, 0.0f, PlayArea.bounds.y + PlayArea.bounds.height / 2.0f);
    }

    /**
     * The centre of the play area for the current map.
     */
    public final Vector3 getCenterPosition() {
        // Returns the field itself, so changing the vector changes the world's centre until the
        // next setMapType.
        return this.centerPosition;
    }

    @Override
    public final int getCurrentSpawnIndex() {
        return this.currentSpawnIndex;
    }

    /**
     * Hands out a new spawn index past the current one. DeathFinisher marks a dying unit with it,
     * so skills that look for units of the current spawn index pass it over.
     */
    @Override
    public final int getSpawnIndex() {
        // Each call moves one step further from the starting value: starting from 0, calls return
        // 1, 2, 3 and so on.
        this.lastSpawnIndex++;
        return this.lastSpawnIndex;
    }

    /**
     * True once the last round has ended (roundOver, set by the battle screen).
     */
    @Override
    public final boolean isEnding() {
        return this.roundOver;
    }

    /**
     * True when the current round has run for the full battle timeout of simulated time.
     */
    public final boolean isTimedOut() {
        // The step difference is cast to long before the multiplication, so the product does not
        // overflow an int. For example, 5000 steps of 16 count as 80000.
        return (long) (this.tickCount - this.roundStartTick) * this.timeStep >= CombatHelper.TIMEOUT_MILLIS;
    }

    /**
     * Starts a new round: the round's outcome flags are cleared and its timeout counts from now.
     */
    public final void resetRoundState() {
        this.roundOver = false;
        this.playerWon = false;
        // The timeout is measured from this tick and not from the start of the world.
        this.roundStartTick = this.tickCount;
    }

    /**
     * Gold is still being split while defenders other than the one that just fell are alive; the
     * last one takes the remainder.
     */
    public final boolean isSplitGold() {
        return hasLivingOtherUnits();
    }

    /**
     * Clears the skill targets of every unit in play, so they choose their targets again.
     */
    public final void refreshTargets() {
        for (int i = 0; i < this.unitsList.size; i++) {
            this.unitsList.get(i).recalculateSkillData();
        }
        for (int i = 0; i < this.otherUnits.size; i++) {
            this.otherUnits.get(i).recalculateSkillData();
        }
    }

    @Override
    public final boolean isCastingFrozen() {
        return this.castingFrozen;
    }

    @Override
    public final void postRunnable(Runnable r) {
        // The action runs once, at the end of the next updateObjects.
        this.pendingActions.add(r);
    }

    @Override
    public final boolean isPaused() {
        // True when paused through setPaused, or while any object carried CastingFreeze in the
        // last step.
        return this.paused || this.castingFrozen;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public final boolean isUpdating() {
        return this.isUpdating;
    }

    @Override
    public final boolean hasFlag(ObjectFlag flag) {
        return this.flags.contains(flag);
    }

    public final void setFlag(ObjectFlag flag, boolean on) {
        if (on) {
            this.flags.add(flag);
        } else {
            this.flags.remove(flag);
        }
    }

    @Override
    public final Array<? extends SizedObject> getMissiles() {
        return this.missiles;
    }

    public final void addEffect(ParticleEffect2 effect) {
        this.effects.add(effect);
    }

    public final void addName(String name) {
        this.names.add(name);
    }

    /**
     * A team 1 unit counts as living when its health is above 0, its type is not a special enemy
     * and it has no doom buff.
     */
    public final boolean hasLivingPlayerUnits() {
        int size = this.unitsList.size;
        for (int i = 0; i < size; i++) {
            if (this.unitsList.get(i).getHealth() > 0.0f && !UnitStats.isSpecialEnemy(this.unitsList.get(i).getUnitType()) && !this.unitsList.get(i).hasBuffOfType(IDoomStatus.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same test over unitsList, and also leaves out units that carry IDeadAfterWave.
     */
    public final boolean hasLivingEnemyUnits() {
        int size = this.unitsList.size;
        for (int i = 0; i < size; i++) {
            BattleUnit u = this.unitsList.get(i);
            if (u.getHealth() > 0.0f && !u.hasBuffOfType(IDeadAfterWave.class) && !UnitStats.isSpecialEnemy(u.getUnitType()) && !this.unitsList.get(i).hasBuffOfType(IDoomStatus.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same living test as hasLivingPlayerUnits, over otherUnits.
     */
    public final boolean hasLivingOtherUnits() {
        int size = this.otherUnits.size;
        for (int i = 0; i < size; i++) {
            if (this.otherUnits.get(i).getHealth() > 0.0f && !UnitStats.isSpecialEnemy(this.otherUnits.get(i).getUnitType()) && !this.otherUnits.get(i).hasBuffOfType(IDoomStatus.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attackers are the team 1 units, the ones addUnit puts into unitsList.
     */
    public final boolean isAttacker(BattleUnit unit) {
        return unit.getTeam() == 1;
    }

    /**
     * Unlike hasLivingPlayerUnits, this count includes units with a doom buff.
     */
    public final int countLivingUnits() {
        int size = this.unitsList.size;
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (this.unitsList.get(i).getHealth() > 0.0f && !UnitStats.isSpecialEnemy(this.unitsList.get(i).getUnitType())) {
                count++;
            }
        }
        return count;
    }

    public final int countLivingOtherUnits() {
        int size = this.otherUnits.size;
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (this.otherUnits.get(i).getHealth() > 0.0f && !UnitStats.isSpecialEnemy(this.otherUnits.get(i).getUnitType())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final boolean isFinished() {
        // The battle goes on while both sides have a living unit. Once one side has none, it ends
        // only when no unit of either team in play is busy; when attackers can be revived, no
        // inactive team 1 unit may be busy either.
        if (hasLivingPlayerUnits() && hasLivingOtherUnits()) {
            return false;
        }
        if (!hasBusyUnits(this.unitsList) && !hasBusyUnits(this.otherUnits)) {
            return !CombatHelper.canReviveAttackers() || !hasBusyUnits(this.inactiveUnits);
        } else {
            return false;
        }
    }

    @Override
    public final boolean isDoneOrForced() {
        // Until forceFinish has been called this returns hasCollided; after that it returns
        // isFinished.
        if (this.forcedFlag) {
            return isFinished();
        }
        return this.hasCollided;
    }

    public final void forceFinish(boolean finish) {
        // Once set, forcedFlag is not cleared anywhere in this class.
        this.forcedFlag = true;
    }

    /**
     * Also reports busy when attackers can be revived and addedCount is above 0, so team 1 units
     * that left play and are still counted keep the battle from finishing.
     */
    private boolean hasBusyUnits(Array<BattleUnit> units) {
        int size = units.size;
        for (int i = 0; i < size; i++) {
            if (units.get(i).isBusy()) {
                return true;
            }
        }
        return CombatHelper.canReviveAttackers() && this.addedCount > 0;
    }

    public final boolean containsUnit(BattleUnit u) {
        return this.unitsList.contains(u, true);
    }

    @Override
    public final void restoreUnit(BattleUnit unit) {
        if (unit.getTeam() == 1) {
            if (this.inactiveUnits.removeValue(unit, false)) {
                this.unitsList.add(unit);
                notifyAdded(unit);
                EventBus.send(EffectFactory.createRestoreEvent(unit));
            }
        } else if (this.inactiveOthers.removeValue(unit, false)) {
            this.otherUnits.add(unit);
            notifyAdded(unit);
        }
    }

    /**
     * Calls changeHealth with each team 1 unit's max HP, clears its actions and announces it to
     * listeners again as added.
     */
    public final void resetUnits() {
        for (int i = 0; i < this.unitsList.size; i++) {
            BattleUnit u = this.unitsList.get(i);
            u.changeHealth(u.getMaxHP());
            u.clearActions(true);
            notifyAdded(u);
        }
    }

    @Override
    public final GameEntity getRootObject() {
        return this.rootObject;
    }

    public static boolean isDayOrSkillActive() {
        // True only when a screen is current and its load mode is 2.
        if (SupportUtils.game.getCurrentScreen() == null) {
            return false;
        }
        return SupportUtils.game.getCurrentScreen().getLoadMode() == 2;
    }

    /**
     * War version 2 is the new war mode, in which the mage tower levels give other buffs.
     */
    public static boolean isNewWarMode() {
        return SupportUtils.game.getWarVersion() == 2;
    }

    @Override
    public void onEvent(EmptyConfigState event) {
        // Each event lowers one counter by one: addedCount when the event's entity is inactive,
        // removedCount otherwise.
        if (event.getEntity().isInactive()) {
            this.addedCount--;
        } else {
            this.removedCount--;
        }
    }
}
