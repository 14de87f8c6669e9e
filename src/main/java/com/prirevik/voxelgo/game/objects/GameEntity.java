/*
 * Holds the shared state of every battlefield entity: health, energy, threat, transform, a list of
 * buffs, and two lists of simulation tasks. The per-tick update(long, boolean) drives everything.
 * Update-aware buffs run first, filtered by freeze and pause. Then the head of the serial action
 * list spends the accumulated ticks, every queued task advances in parallel, the subclass hook
 * runs, AI is dispatched when no actions remain, and the model transform is synced. Buff presence
 * gates most mutations: locked buffs block health, energy and threat changes, and an
 * uninterruptable status or an add-aware buff can veto task changes. Health reaching zero enters a
 * death path that notifies death-aware buffs here and full-death-aware buffs on units returned by
 * TargetSelector.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IDebuffBlockingStatus;
import com.prirevik.voxelgo.game.buff.IEntityInitializationStatus;
import com.prirevik.voxelgo.game.buff.IFullDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffPostAddAware;
import com.prirevik.voxelgo.game.buff.IOtherBuffRemoveAware;
import com.prirevik.voxelgo.game.buff.IPaused;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.ISimActionAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.ISourceAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.buff.TutorialPreventActive;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.hud.DamageLabel;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.MoveToTargetAction;
import com.prirevik.voxelgo.simulation2.SimulationLog;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill1;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * All objects that can be added to the
 * {@link com.prirevik.voxelgo.game.objects.ObjectManager battefield} extend this class
 */
public abstract class GameEntity implements BuffTarget {

    private static final FlatObject s_castAlways = new FlatObject();
    private int team;
    /**
     * Gates the side effects: energy, threat and health events are sent only while active, and the
     * death path runs only while active.
     */
    protected boolean active = false;

    /** The hit points for this entity. **/
    protected float health = 0.0f;
    /**
     * Health before the most recent setHealth or applyHealthChange; the death and damage events
     * report previousHealth minus the new value as the amount.
     */
    private float previousHealth = 0.0f;

    /** The amount of energy this entity has. **/
    protected float energy = 0.0f;
    /**
     * Kept within 0..100 by applyThreat.
     */
    protected float threat = 0.0f;

    /** The position of this entity in world space. */
    private final Vector3 position = new Vector3();
    /**
     * getVelocity hands out this live vector, while setVelocity copies into it, so the field
     * itself is never replaced.
     */
    private final Vector3 velocity = new Vector3();
    /**
     * setRotation stores the caller's quaternion by reference, so later changes to that object
     * also move this entity.
     */
    private Quaternion rotation = new Quaternion();
    /** The local scale factor of this entity, in the world's X, Y, and Z axes. */
    protected final Vector3 scale = new Vector3(1f, 1f, 1f);

    /** The hit radius of this object. */
    protected float hitRadius = 25.0f;

    /**
     * A DelayedRemovalArray, so removeBuff calls made between begin() and end() are deferred until
     * end(); loops over it keep valid indices and size while removing.
     */
    private final DelayedRemovalArray<LabeledBuff> buffs = new DelayedRemovalArray<>();
    /**
     * Serial task list: only the task at index 0 is started and updated each tick, and the next
     * one begins only after it completes.
     */
    protected final Array<SimulationTask<?>> actions = new Array<>();
    /**
     * Parallel task list: every queued task is updated with the full delta each tick, independent
     * of the others.
     */
    protected final Array<SimulationTask<?>> queuedActions = new Array<>();
    /**
     * Nesting counter changed by markDetached; isLocked is true while it is above zero.
     */
    private int lockDepth = 0;
    private int slot = -1;

    /**
     * A negative value means no override; the base getMaxHP returns this field as is, including
     * the -1 default.
     */
    protected float healthOverride = -1f;
    /**
     * A negative value means no base override, and getUndebuffedMaxHP falls back to getMaxHP.
     */
    protected float baseMaxHPOverride = -1f;

    /**
     * Returned live by getModifiers; callers add to and remove from this same array.
     */
    private Array<DamageLabel> modifiers = new Array<>();

    private boolean visibleFlag = true;
    /**
     * Private and never assigned after construction, so isSelectable and isInteractable both
     * return true.
     */
    private boolean selectableFlag = true;
    private boolean interactableFlag = true;

    /** The speed this entity is running to it's path/target. */
    private float speed, lastSpeed;

    /**
     * May be null: update then skips the transform sync, and getBounds falls back to a tiny box
     * around the position.
     */
    private AnimationPlayer model;

    /**
     * Reset to zero at the start of each in-bounds update and grown by addMoveDistance, so it
     * holds only the distance covered during the current tick.
     */
    private float moveDistance;

    private boolean visible = true;
    /**
     * Tick budget carried from one serial task to the next within a single update; see the loop in
     * update.
     */
    private long tickAccumulator;
    /**
     * Counted down by delta each unfrozen, unpaused tick and floored at zero.
     */
    private long delayTicks;
    private float fadeAlpha = -1;
    /**
     * Set to 60 when threat is applied without the cooldown rule; it counts down by delta, and
     * while it is positive, cooldown-respecting threat updates are dropped.
     */
    private int threatCooldown;
    /** Marked by doom and dead-after-wave statuses: the entity is to be taken out and reused. */
    private boolean recyclable;

    protected ObjectManager owner;
    /**
     * Returned by both getEntityId and getEntityKey.
     */
    protected long entityId;

    /**
     * Set by release, addBuff and removeBuff, and cleared through retain at the start of the next
     * update.
     */
    protected boolean dirty;

    /**
     * The owner may be null (the no-argument constructor passes null), so code that needs the
     * manager must wait for setOwner.
     */
    public GameEntity(ObjectManager owner) {
        this.owner = owner;
    }

    /**
     * Resets an entity for reuse. Buffs are removed first, unclearable ones included, so no
     * uninterruptable status is left to veto the clearActions and clearQueuedActions calls that
     * follow. Every removed buff fires its remove hooks and events, which set dirty, so dirty is
     * cleared only afterwards. Fields such as health, energy, position and buffs set later are not
     * touched here.
     */
    public void clearState() {
        this.previousHealth = 0f;
        disableRemoveOnFinish(true);
        this.dirty = false;
        this.lastSpeed = 0f;
        clearActions(true);
        clearQueuedActions(true);
        this.moveDistance = 0;
        lockDepth = 0;
        tickAccumulator = 0;
        delayTicks = 0;
        threatCooldown = 0;
        recyclable = false;
    }

    public GameEntity() {
        this(null);
    }

    public final void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public final boolean isRecyclable() {
        return this.recyclable;
    }

    public final void setOwner(ObjectManager owner) {
        this.owner = owner;
    }

    /**
     * lastSpeed changes only on a real change. For example, setSpeed(5) from 3 gives speed 5 and
     * lastSpeed 3, and a second setSpeed(5) leaves lastSpeed at 3.
     */
    public final void setSpeed(float speed) {
        if(this.speed != speed) {
            this.lastSpeed = this.speed;
            this.speed = speed;
        }
    }

    /**
     * Returns the current speed last set by setSpeed.
     */
    public final float free() {
        return this.speed;
    }

    /**
     * Returns the live vector, so writing to it moves the entity without going through the
     * setters.
     */
    public Vector3 getPosition() {
        return this.position;
    }

    /**
     * Copies the components, so the caller's vector is not retained.
     */
    public final void setPosition(Vector3 position) {
        setPositionXYZ(position.x, position.y, position.z);
    }

    /** Sets the X and Z coordinates of this object's position. */
    public final void setPositionXZ(float x, float z) {
        setPositionXYZ(x, this.position.y, z);
    }

    /** Sets the X, Y, and Z coordinates of this object's position. */
    public final void setPositionXYZ(float x, float y, float z) {
        this.position.set(x, y, z);
    }

    /**
     * Only activation of a BattleUnit notifies the initialization statuses; deactivation notifies
     * nothing. Each call with true notifies them again, even if the entity is already active.
     */
    public final void setActive(boolean active) {
        this.active = active;

        // If we're a battle unit, let previously-cast buffs of type "IEntityInitializationStatus" know we've started
        if (active && this instanceof BattleUnit) {
            Array<IEntityInitializationStatus> initializationStatuses = this.getBuffsOfType(IEntityInitializationStatus.class);

            for (IEntityInitializationStatus status : initializationStatuses) {
                status.onEntityInit();
            }
        }

    }

    public final boolean isActive() {
        return this.active;
    }

    public final int getBuffCount() {
        return buffs.size;
    }

    /**
     * A null task throws at once. Only the first ISimActionAddAwareBuff found is consulted, and a
     * false from it drops the task silently. The flag passed here overwrites the task's own
     * recyclable setting before the task is appended.
     */
    public final void addAction(SimulationTask<?> action, boolean recyclable) {
        if (action == null) {
            throw new IllegalArgumentException();
        }
        ISimActionAddAwareBuff buff = getBuffOfType(ISimActionAddAwareBuff.class);

        if (buff != null) {
            if (!buff.onSimActionAddTarget(action, this, true)) {
                return;
            }
        }
        action.setRecyclable(recyclable);
        this.actions.add(action);
    }

    /**
     * Keeps the task's current recyclable setting by passing it back through the two-argument
     * form.
     */
    public final void addAction(SimulationTask<?> action) {
        addAction(action, action.isRecyclable());
    }

    /**
     * Same gating as addAction, but the buff is asked through onSimActionAddSource, and the task
     * joins the parallel queue.
     */
    public final void addQueuedAction(SimulationTask<?> action, boolean recyclable) {
        if (action == null) {
            throw new IllegalArgumentException();
        }
        ISimActionAddAwareBuff buff = getBuffOfType(ISimActionAddAwareBuff.class);

        if (buff != null) {
            if (!buff.onSimActionAddSource(action, this, true)) {
                return;
            }
        }
        action.setRecyclable(recyclable);
        this.queuedActions.add(action);
    }

    public final void addQueuedAction(SimulationTask<?> action) {
        addQueuedAction(action, action.isRecyclable());
    }

    /**
     * Hook that is false here. In applyHealthChange and handleDeath, a true result selects the
     * branch that adds a ResurrectedStatus instead of calling onDeath.
     */
    protected boolean getTimestamp() {
        return false;
    }

    /**
     * Hook that is false here. When true, a lethal change only sends the damage event and returns,
     * with no onDeath and no unit event.
     */
    protected boolean canResurrect() {
        return false;
    }

    /**
     * Returns the target of the first MoveToTargetAction in the serial list, which may not be the
     * head. Otherwise it returns the live position vector, not a copy.
     */
    public Vector3 onAttach() {
        if (actions.size > 0) {
            // Find the first MoveToTargetAction and use its location
            for (int i = 0, n = this.actions.size; i < n; i++) {
                SimulationTask action = this.actions.get(i);
                if (action instanceof MoveToTargetAction) {
                    return ((MoveToTargetAction) action).getTarget();
                }
            }
        }
        // Otherwise use our current position
        return position;
    }

    /**
     * Returns the head of the serial list, meaning the task currently running, or null when the
     * list is empty.
     */
    public final SimulationTask<?> onDetach() {
        if (actions.size > 0) {
            return actions.get(0);
        }
        return null;
    }

    public final Array<SimulationTask<?>> getActions() {
        return actions;
    }

    /**
     * Returns the serial action list itself, not a filtered view.
     */
    public final Iterable<SimulationTask<?>> isCompleted() {
        return actions;
    }

    /**
     * True when any serial task reports getTimestamp equal to handle; queued tasks are not
     * searched.
     */
    public final boolean update(long handle) {

        Array<SimulationTask<?>> completed = this.actions;

        for (int i = 0; i < completed.size; i++) {
            if (completed.get(i).getTimestamp() == handle) {
                return true;
            }
        }

        return false;
    }

    public final Iterable<SimulationTask<?>> getQueuedActions() {
        return queuedActions;
    }

    /**
     * If an uninterruptable status returns false, nothing is removed and the result is false.
     * Otherwise the method removes every task when includeRecyclables is set, or only recyclable
     * tasks when it is not. For example, with [A recyclable, B not, C recyclable] and
     * includeRecyclables false, A and C are removed, B stays, and the result is false.
     */
    public final boolean clearQueuedActions(boolean includeRecyclables) {
        IUninteruptableStatus uninteruptatable = this.getBuffOfType(IUninteruptableStatus.class);
        if (uninteruptatable != null) {
            if (!uninteruptatable.onSimActionAdd(this, true, includeRecyclables)) {
                return false;
            }
        }
        boolean success = true;
        for (int i = 0; i < queuedActions.size; i++) {
            SimulationTask action = queuedActions.get(i);
            if (includeRecyclables || action.isRecyclable()) {
                // Stepping i back keeps the scan from skipping the element that shifts into the
                // freed slot.
                queuedActions.removeIndex(i--);
                action.onAttach();
                action.release();
            } else {
                success = false;
            }
        }
        return success;
    }

    /**
     * Acts on the first task with a matching getTimestamp only; if removeAction refuses that task,
     * later matches are not tried.
     */
    public final boolean removeActionById(long actionId, boolean includeRecyclables) {
        for (int i = 0; i < actions.size; ++i) {
            SimulationTask action = actions.get(i);
            if (action.getTimestamp() == actionId) {
                return removeAction(action, includeRecyclables);
            }
        }
        return false;
    }

    /**
     * A non-recyclable task is refused unless includeRecyclables is set. Lookup is by identity,
     * and no uninterruptable status is consulted on this path.
     */
    public final boolean removeAction(SimulationTask<?> action, boolean includeRecyclables) {
        if (!includeRecyclables && !action.isRecyclable()) {
            return false;
        }
        final int removeIndex = actions.indexOf(action, true);
        if (removeIndex == -1) {
            return false;
        }
        actions.removeIndex(removeIndex);
        action.onAttach();
        action.release();
        return true;
    }

    public final boolean removeQueuedActionById(long actionId, boolean includeRecyclables) {
        for (int i = 0; i < queuedActions.size; ++i) {
            SimulationTask action = this.queuedActions.get(i);
            if (action.getTimestamp() == actionId) {
                return removeQueuedAction(action, includeRecyclables);
            }
        }
        return false;
    }

    /**
     * The recyclable check runs before the uninterruptable veto, so a refused non-recyclable task
     * returns false without consulting the buff.
     */
    public final boolean removeQueuedAction(SimulationTask<?> action, boolean includeRecyclables) {
        if (!includeRecyclables && !action.isRecyclable()) {
            return false;
        }
        IUninteruptableStatus uninteruptatable = this.getBuffOfType(IUninteruptableStatus.class);
        if (uninteruptatable != null) {
            if (!uninteruptatable.onSimActionAdd(this, true, includeRecyclables)) {
                return false;
            }
        }
        final int removeIndex = queuedActions.indexOf(action, true);
        if (removeIndex == -1) {
            return false;
        }
        queuedActions.removeIndex(removeIndex);
        action.onAttach();
        action.release();
        return true;
    }

    /**
     * Same rules and result as clearQueuedActions, applied to the serial list; it is overridable,
     * unlike the queued variant.
     */
    public boolean clearActions(boolean includeRecyclables) {
        IUninteruptableStatus uninteruptatable = this.getBuffOfType(IUninteruptableStatus.class);
        if (uninteruptatable != null) {
            if (!uninteruptatable.onSimActionAdd(this, true, includeRecyclables)) {
                return false;
            }
        }
        boolean success = true;
        Array<SimulationTask<?>> myActions = this.actions;
        for (int i = 0; i < myActions.size; ++i) {
            SimulationTask action = myActions.get(i);
            if (includeRecyclables || action.isRecyclable()) {
                myActions.removeIndex(i--);
                action.onAttach();
                action.release();
            } else {
                success = false;
            }
        }
        return success;
    }

    /**
     * Removes recyclable tasks of actionClass or any subclass from both lists; non-recyclable
     * tasks are never touched, and no uninterruptable status is consulted.
     */
    public final void removeActionsOfType(Class<?> actionClass) {
        removeActionsOfTypeFrom(actionClass, actions);
        removeActionsOfTypeFrom(actionClass, queuedActions);
    }

    private static void removeActionsOfTypeFrom(Class<?> actionClass, Array<? extends SimulationTask<?>> actionList) {
        for (int i = 0; i < actionList.size; ++i) {
            SimulationTask<?> action = actionList.get(i);
            if (action.isRecyclable() && actionClass.isAssignableFrom(action.getClass())) {
                actionList.removeIndex(i--);
                action.onAttach();
                action.release();
            }
        }
    }

    /**
     * Scans from the head and stops at the first non-recyclable task. For example, with [Move1
     * recyclable, Attack non-recyclable, Move2 recyclable], only Move1 is removed.
     */
    public final void removeMoveActions() {
        Array<SimulationTask<?>> myActions = this.actions;
        for (int i = 0; i < myActions.size; ++i) {
            SimulationTask action = myActions.get(i);
            if (!action.isRecyclable()) {
                break;
            } else if (MoveToTargetAction.class.isAssignableFrom(action.getClass())) {
                myActions.removeIndex(i--);
                action.onAttach();
                action.release();
            }
        }
    }

    /**
     * update calls this once per dirty period at the start of the next in-bounds or out-of-bounds
     * tick, so an override sees each batch of buff changes once.
     */
    protected void retain() {
        this.dirty = false;
    }

    public final void release() {
        this.dirty = true;
    }

    /**
     * The dirty flag is handled even when boundsActive is false; in that case nothing else runs,
     * so moveDistance keeps its last value.
     */
    public final void update(final long delta, boolean boundsActive) {

        if (this.dirty) {
            retain();
        }
        if (!boundsActive) {
            return;
        }

        //See if we're frozen or paused. We don't need the buff queried multiple times
        boolean isFrozen = hasBuffOfType(CastingFreeze.class);
        boolean isPaused = hasBuffOfType(IPaused.class);

        moveDistance = 0;

        // Runs even while frozen or paused, so the threat cooldown keeps counting down.
        this.decayThreatCooldown(delta, isFrozen);

        // begin() defers buff removals made by onUpdate until end(), keeping the buff list stable
        // during the pass.
        buffs.begin();
        // Run update aware buffs

        Array<IUpdateAwareBuff> array = getBuffsOfType(IUpdateAwareBuff.class);
        for (int i = 0, size = array.size; i < size; ++i) {
            // The loop bound is captured once, so this guard protects against the snapshot
            // shrinking under it.
            if (array.size <= i) {
                SimulationLog.info("Buffs have been emptied on " + this.toString() + " - skipping update cycle");
                continue;
            }
            IUpdateAwareBuff buff = array.get(i);

            // While frozen only the freeze itself updates; while paused only pause buffs update
            if (isFrozen && !(buff instanceof CastingFreeze)) {
                continue;
            } else if (!isFrozen && isPaused && !(buff instanceof IPaused)) {
                continue;
            }

            buff.onUpdate(this, delta);
            DebugUtil.checkpoint();
        }
        // The snapshot came from GdxPools and goes back there once the pass is done.
        GdxPools.freeArray(array);

        buffs.end();

        // Do not update actions if casting is frozen or paused
        if (!isFrozen && !isPaused) {
            delayTicks = Math.max(delayTicks - delta, 0);

            tickAccumulator += delta;
            // The head task receives the whole budget. If it completes, it is removed only if it
            // is still at the head, and whatever getElapsed reports becomes the budget for the
            // next head. For example, with a delta of 16, the first task completes and reports 6,
            // and the next task then runs update(6) in the same tick. An unfinished task zeroes
            // the budget.
            while (tickAccumulator > 0 && actions.size != 0) {
                SimulationTask action = actions.get(0);
                if (!action.isStarted()) {
                    action.start();
                }
                DebugUtil.checkpoint();
                action.update(tickAccumulator);
                if (action.isCompleted()) {
                    if (actions.size != 0 && actions.get(0) == action) {
                        actions.removeIndex(0);
                        action.onDetach();
                        action.release();
                    }
                    tickAccumulator = action.getElapsed();
                } else {
                    tickAccumulator = 0;
                }
            }

            // Each queued task gets the full delta. Completed ones are released directly, without
            // the onDetach call that serial tasks receive.
            for (int i = 0; i < queuedActions.size; ++i) {
                SimulationTask action = queuedActions.get(i);
                if (!action.isStarted()) {
                    action.start();
                }
                DebugUtil.checkpoint();
                action.update(delta);
                if (action.isCompleted()) {
                    queuedActions.removeIndex(i--);
                    action.release();
                }
            }

            // Do implementation-specific updates
            onTick(delta, boundsActive);

            // Consider running AI
            if (actions.size == 0) {
                AiDispatcher.update(this);
            }
        }

        // Runs even when frozen or paused, so the model always reflects the current position,
        // rotation and scale.
        AnimationPlayer animation = this.model;

        if (animation != null) {
            final ModelInstance modelInstance = animation.getModelInstance();
            if (modelInstance != null)
                modelInstance.transform.set(position, rotation, scale);
        }
    }

    protected void onTick(long delta, boolean boundsActive) {
        // Hook for implementation-specific updates
    }

    /**
     * The long delta is narrowed into the int field by the compound assignment. The value can go
     * below zero: 60 with a delta of 16 goes 44, 28, 12, then -4, after which it stays put. The
     * frozen flag is ignored here.
     */
    protected void decayThreatCooldown(final long delta, boolean hasActiveThreat) {
        if (threatCooldown > 0) {
            threatCooldown -= delta;
        }
    }

    public final float getHealth() {
        return this.health;
    }

    /**
     * The most health this entity can have: its health override. Units and the world root work it
     * out from their own stats.
     */
    public float getMaxHP() {
        return this.healthOverride;
    }

    /**
     * Only an upper cap applies; there is no lower bound. The events are skipped when sourceName
     * is null. The lost/gained choice compares previousHealth with the requested value, not the
     * capped one. For example, with health 80 and max 100, setHealth(120, "x") stores 100, sends
     * an amount of -20, and picks HEALTH_GAINED.
     */
    public final void setHealth(float health, String sourceName) {
        previousHealth = this.health;
        this.health = Math.min(getMaxHP(), health);

        if (sourceName != null) {
            EventBus.send(EffectFactory.createNamedEntityEvent(this, previousHealth - this.health, sourceName));
            EventBus.send(
                EffectFactory.createTextEffect(this, sourceName,
                    previousHealth > health ? GameConstants.HEALTH_LOST : GameConstants.HEALTH_GAINED));
        }
    }

    public final void changeHealth(float deltaHealth) {
        // Sends an empty source name with reduced true, so the damage event is enabled.
        changeHealthWithFlag(deltaHealth, "", true);
    }

    public final void changeHealthWithSource(float deltaHealth, String sourceName) {
        changeHealthWithFlag(deltaHealth, sourceName, true);
    }

    public final void changeHealthWithFlag(float deltaHealth, String sourceName, boolean reduced) {
        applyHealthChange(deltaHealth, sourceName, reduced, true);
    }

    /**
     * The deltaHealth argument is stored as the new health value, capped at getMaxHP.
     * previousHealth is recorded before the locked-health check. If health is already zero or
     * below and deltaHealth is zero or below, nothing changes. For example, health 0 with -5
     * returns early, while health 0 with 10 stores 10.
     */
    protected void applyHealthChange(float deltaHealth, String sourceName, boolean reduced, boolean energizesSource) {
        this.previousHealth = this.health;
        if (previousHealth <= 0 && deltaHealth <= 0) {
            return;
        }
        if (hasBuffOfType(ILockedHealth.class)) {
            return;
        }
        // New health is capped at getMaxHP. When health is locked the method returns before
        // previousHealth is used for any event.
        if (deltaHealth >= getMaxHP()) {
            deltaHealth = getMaxHP();
        }
        this.health = deltaHealth;
        if (active) {
            if (deltaHealth <= 0) {
                if (canResurrect()) {
                    NamedEntityEvent event = EffectFactory.createNamedEntityEvent(this, previousHealth - deltaHealth, sourceName);
                    event.setEnabled(reduced);
                    EventBus.send(event);
                    return;
                } else if (getTimestamp()) {
                    // The ResurrectedStatus is added before the death-aware buffs are told, so
                    // they see it present. handleDeath adds it after notifying.
                    this.addBuff(new ResurrectedStatus(), this);
                    Array<IDeathAwareBuff> buffs = getBuffsOfType(IDeathAwareBuff.class);
                    for (IDeathAwareBuff buff : buffs) {
                        buff.onDeath(this, false);
                    }
                    // Full-death-aware buffs are notified on both unit sets TargetSelector
                    // returns, with true passed in each case.
                    Array<BattleUnit> opposition = TargetSelector.findOwnSide(this);
                    for (BattleUnit enemy : opposition) {
                        Array<IFullDeathAwareBuff> enemyBuffs = enemy.getBuffsOfType(IFullDeathAwareBuff.class);
                        for (IFullDeathAwareBuff buff : enemyBuffs) {
                            buff.onFullDeath(this, true);
                        }
                        GdxPools.freeArray(enemyBuffs);
                    }
                    Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this);
                    for (BattleUnit ally : allies) {
                        Array<IFullDeathAwareBuff> allyBuffs = ally.getBuffsOfType(IFullDeathAwareBuff.class);
                        for (IFullDeathAwareBuff buff : allyBuffs) {
                            buff.onFullDeath(this, true);
                        }
                        GdxPools.freeArray(allyBuffs);
                    }
                    GdxPools.freeArray(buffs);
                    return;
                } else {
                    onDeath();
                    EventBus.send(EffectFactory.createUnitEvent(this));
                }
            }
            // Sent both for a plain lethal change, after onDeath and the unit event, and for any
            // non-lethal change while active.
            NamedEntityEvent event = EffectFactory.createNamedEntityEvent(this, previousHealth - deltaHealth, sourceName);
            event.setEnabled(reduced);
            EventBus.send(event);
        }
    }

    /**
     * Forwards with damagePreviousHealth true.
     */
    public final void setHealthZero(boolean resurrectionDisabled) {
        handleDeath(resurrectionDisabled, true);
    }

    /**
     * Health is zeroed even when inactive. previousHealth is not refreshed here, so the "kill"
     * event amount uses the value stored by the last health change. With resurrectionDisabled set,
     * both resurrection branches are skipped and onDeath always runs for an active entity.
     */
    protected void handleDeath(boolean resurrectionDisabled, boolean damagePreviousHealth) {
        this.health = 0.0f;
        if (active) {
            if (!(resurrectionDisabled)) {
                if (canResurrect()) {
                    NamedEntityEvent event = EffectFactory.createNamedEntityEvent(this, previousHealth - health, "kill");
                    event.setEnabled(false);
                    EventBus.send(event);
                    return;
                } else if (getTimestamp()) {
                    Array<IDeathAwareBuff> buffs = getBuffsOfType(IDeathAwareBuff.class);
                    for (IDeathAwareBuff buff : buffs) {
                        buff.onDeath(this, false);
                    }
                    Array<BattleUnit> opposition = TargetSelector.findOwnSide(this);
                    for (BattleUnit enemy : opposition) {
                        Array<IFullDeathAwareBuff> enemyBuffs = enemy.getBuffsOfType(IFullDeathAwareBuff.class);
                        for (IFullDeathAwareBuff buff : enemyBuffs) {
                            buff.onFullDeath(this, true);
                        }
                        GdxPools.freeArray(enemyBuffs);
                    }
                    Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this);
                    for (BattleUnit ally : allies) {
                        Array<IFullDeathAwareBuff> allyBuffs = ally.getBuffsOfType(IFullDeathAwareBuff.class);
                        for (IFullDeathAwareBuff buff : allyBuffs) {
                            buff.onFullDeath(this, true);
                        }
                        GdxPools.freeArray(allyBuffs);
                    }
                    GdxPools.freeArray(buffs);
                    this.addBuff(new ResurrectedStatus(), this);
                    return;
                }
            }
            onDeath();
            EventBus.send(EffectFactory.createUnitEvent(this));

            NamedEntityEvent event = EffectFactory.createNamedEntityEvent(this, previousHealth - health, "kill");
            event.setEnabled(false);
            EventBus.send(event);
        }
    }

    /**
     * Passes true to death-aware buffs, whereas the resurrection branches pass false. It then
     * notifies full-death-aware buffs on units from findOwnSide and findEnemiesInBounds.
     * Subclasses may override it.
     */
    public void onDeath() {
        Array<IDeathAwareBuff> buffs = getBuffsOfType(IDeathAwareBuff.class);
        for (IDeathAwareBuff buff : buffs) {
            buff.onDeath(this, true);
        }
        GdxPools.freeArray(buffs);
        Array<BattleUnit> opposition = TargetSelector.findOwnSide(this);
        for (BattleUnit enemy : opposition) {
            Array<IFullDeathAwareBuff> enemyBuffs = enemy.getBuffsOfType(IFullDeathAwareBuff.class);
            for (IFullDeathAwareBuff buff : enemyBuffs) {
                buff.onFullDeath(this, true);
            }
            GdxPools.freeArray(enemyBuffs);
        }
        Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this);
        for (BattleUnit ally : allies) {
            Array<IFullDeathAwareBuff> allyBuffs = ally.getBuffsOfType(IFullDeathAwareBuff.class);
            for (IFullDeathAwareBuff buff : allyBuffs) {
                buff.onFullDeath(this, true);
            }
            GdxPools.freeArray(allyBuffs);
        }
    }

    /**
     * The argument is treated as the target energy, not an increment, and the method returns the
     * actual change. For example, with energy 30, setEnergy(150) clamps to 100 and returns 70.
     */
    public final float setEnergy(float deltaEnergy) {
        return applyEnergyChange(deltaEnergy, true);
    }

    protected float applyEnergyChange(float deltaEnergy, boolean checkTutorial) {
        if (hasBuffOfType(ILockedEnergy.class)) {
            return 0f;
        }
        float maxEnergy = 100;

        TutorialPreventActive preventActive = getBuffOfType(TutorialPreventActive.class);
        if (preventActive != null) {
            // The cap drops to the activations left. For example, with 2 left and energy 30,
            // setEnergy(50) stores 2 and returns -28.
            maxEnergy = Math.min(maxEnergy, preventActive.getActivationsLeft());
        }

        float clampedEnergy = Math.max(0, Math.min(deltaEnergy, maxEnergy));
        float deltaEnergyActual = clampedEnergy - energy;
        this.energy = clampedEnergy;
        if (active && deltaEnergyActual != 0) {
            EventBus.send(EffectFactory.energyEvent(this, deltaEnergyActual));
        }
        return deltaEnergyActual;
    }

    public final float getEnergy() {
        return this.energy;
    }

    /**
     * NaN is ignored, and the value is clamped to 0..100. With useCooldown, the update is dropped
     * while the cooldown is positive. Without it, the update always applies and restarts the
     * cooldown at 60. The event delta is computed from the clamped value.
     */
    protected void applyThreat(float threat, boolean useCooldown) {
        if (hasBuffOfType(ILockedThreat.class)) {
            return;
        }
        if (Float.isNaN(threat)) {
            return;
        }
        float maxThreat = 100.0f;
        threat = MathUtils.clamp(threat, 0.0f, maxThreat);
        float delta = threat - this.threat;
        if (useCooldown) {
            if (this.threatCooldown > 0) {
                return;
            }
        } else {
            this.threatCooldown = 60;
        }
        this.threat = threat;
        if (this.active) {
            EventBus.send(EffectFactory.threatEvent(this, delta));
        }
    }

    /**
     * Always bypasses the cooldown and restarts it, so later cooldown-respecting calls are dropped
     * for roughly 60 ticks.
     */
    public final void setThreat(float threat) {
        applyThreat(threat, false);
    }

    public final float getThreat() {
        return this.threat;
    }

    /** Returns the object manager that owns this entity. */
    public final ObjectManager getOwner() {
        return this.owner;
    }

    public final void setId(long id) {
        entityId = id;
    }

    public final long getEntityId() {
        return entityId;
    }

    /**
     * Runs checks in order: solo statuses, the debuff rules, clearing debuffs on a bless, the
     * pre-add veto, insertion, and then the post-add hooks. One pooled array serves every collect
     * call, since collectBuffsOfType clears it first. After a successful add, the owner and source
     * are wired, onAdded and onSourceSet fire, dirty is set, and an attachment event is sent.
     */
    public final boolean addBuff(LabeledBuff buff, GameEntity source) {
        Class key = ISoloStatus.class;

        Array<LabeledBuff> checkBlock = GdxPools.obtainArray();

        Array<ISoloStatus> soloBlockers = collectBuffsOfType(key, checkBlock);
        // A solo status blocks further buffs of its own type
        for (int i = 0; i < soloBlockers.size; ++i) {
            // Blocks when the new buff's class equals or extends an existing solo status's class.
            // With solo status S present, adding S or a subclass of S fails, while adding a
            // superclass of S succeeds.
            if (soloBlockers.get(i).getClass().isAssignableFrom(buff.getClass())) {
                GdxPools.freeArray(checkBlock);
                return false;
            }
        }
        // Make sure a debuff can be added at all
        boolean isDebuff = buff instanceof IDebuff;
        boolean isBless = buff instanceof IBlessed;
        boolean isImmune = buff instanceof IBlessImmune;
        boolean hasMagpie = hasBuffOfType(MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff.class);
        // A debuff is refused under a bless unless the linked no-bless buff is present or the
        // debuff is bless-immune; an IDebuffBlockingStatus refuses it regardless.
        if (isDebuff) {
            if (hasBuffOfType(IBlessed.class) && !hasMagpie && !isImmune) {
                return false;
            } else if (hasBuffOfType(IDebuffBlockingStatus.class)) {
                return false;
            }
        }
        if (isBless && !hasMagpie) {
            removeBuffsOfType(IDebuff.class);
        }
        Array<IOtherBuffAddAwareBuff> otherBuffs = collectBuffsOfType(IOtherBuffAddAwareBuff.class, checkBlock);
        for (int i = 0; i < otherBuffs.size; ++i) {
            // A true return vetoes the addition before the buff enters the list.
            if (otherBuffs.get(i).onOtherBuffAdd(this, source, buff)) {
                GdxPools.freeArray(checkBlock);
                return false;
            }
        }
        buffs.add(buff);
        Array<IOtherBuffPostAddAware> otherPost = collectBuffsOfType(IOtherBuffPostAddAware.class, checkBlock);
        for (int i = 0; i < otherBuffs.size; ++i) {
            if (otherPost.get(i).onOtherBuffPostAdd(this, source, buff)) {
                GdxPools.freeArray(checkBlock);
                return false;
            }
        }
        GdxPools.freeArray(checkBlock);
        if (buff instanceof BaseStatus) {
            BaseStatus status = (BaseStatus) buff;
            status.setOwner(this);
            status.setSource(source);
        }
        if (buff instanceof IAddAwareBuff) {
            ((IAddAwareBuff) buff).onAdded(this, source);
        }
        if (buff instanceof ISourceAwareBuff) {
            ((ISourceAwareBuff) buff).onSourceSet(source);
        }
        this.dirty = true;
        EventBus.send(EffectFactory.createBuffAttachment(source, this, buff));
        return true;
    }

    /**
     * Only a BLOCKED roll refuses; any other result goes through the normal addBuff checks.
     */
    public final boolean addBuffFromSkill(LabeledBuff buff, GameEntity source, SkillInstance skill) {
        if (BuffHelper.rollBuffResult(this, skill) != BuffResult.BLOCKED) {
            return addBuff(buff, source);
        } else {
            return false;
        }
    }

    /**
     * Removal is by identity. The remove hooks and timer event fire only when the buff was
     * present. Within a begin/end pair, the actual removal waits until end().
     */
    public final boolean removeBuff(LabeledBuff buff) {
        boolean success = buffs.removeValue(buff, true);
        if (success) {
            if (buff instanceof IRemoveAwareBuff) {
                ((IRemoveAwareBuff) buff).onRemove(this);
            }
            Array<IOtherBuffRemoveAware> buffs = getBuffsOfType(IOtherBuffRemoveAware.class);
            for (int i = 0; i < buffs.size; ++i) {
                buffs.get(i).onOtherBuffRemove(this, buff);
            }
            GdxPools.freeArray(buffs);
            this.dirty = true;
            EventBus.send(EffectFactory.createBuffTimer(this, this, buff, 0L, true));
        }
        return success;
    }

    public final Array<LabeledBuff> getBuffs() {
        return buffs;
    }

    /**
     * Particles are matched by reference; between begin and end, each removal is deferred, so
     * every buff in the list is visited.
     */
    public final void removeParticleBuffs(ParticleEffect2 removeParticle) {
        buffs.begin();
        for (int i = 0; i < buffs.size; ++i) {
            LabeledBuff buff = buffs.get(i);
            if (buff instanceof ParticleStatus) {
                ParticleStatus particleStatus = (ParticleStatus) buff;
                if (particleStatus.particle == removeParticle) {
                    removeBuff(buff);
                }
            }
        }
        buffs.end();


    }

    /**
     * Matches buffClass and its subclasses, and fires each buff's remove hooks.
     */
    public final void removeBuffsOfType(Class<? extends LabeledBuff> buffClass) {
        buffs.begin();
        for (int i = 0; i < buffs.size; ++i) {
            LabeledBuff buff = buffs.get(i);
            if (buffClass.isAssignableFrom(buff.getClass())) {
                removeBuff(buff);
            }
        }
        buffs.end();
    }

    /** Removes all buffs; unclearable buffs only when the flag is set. */
    public final void disableRemoveOnFinish(boolean removeUncleableBuffs) {
        buffs.begin();
        for (int i = 0; i < buffs.size; ++i) {
            LabeledBuff buff = buffs.get(i);
            // With the flag false, IUnclearableBuff instances stay; with it true, every buff goes,
            // which is what clearState relies on.
            if (removeUncleableBuffs || !(buff instanceof IUnclearableBuff)) {
                removeBuff(buff);
            }
        }
        buffs.end();

    }

    /**
     * The result comes from GdxPools in insertion order; callers hand it back with
     * GdxPools.freeArray after iterating.
     */
    public final <B extends LabeledBuff> Array<B> getBuffsOfType(Class<B> buffClass) {
        @SuppressWarnings("unchecked") Array<B> out = (Array<B>) (Array<?>) GdxPools.obtainArray();
        for (LabeledBuff buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                out.add((B) buff);
            }
        }
        return out;
    }

    /**
     * The shield the entity holds: its shield buffs' current amounts summed, as its health bar
     * totals them.
     */
    public final float getShield() {
        float total = 0f;
        Array<IShieldBuff> shields = getBuffsOfType(IShieldBuff.class);
        for (int i = 0; i < shields.size; i++) {
            total += shields.get(i).getShieldAmount();
        }
        GdxPools.freeArray(shields);
        return total;
    }

    /**
     * Counts subclass matches without allocating a pooled array.
     */
    public final int countBuffsOfType(Class<? extends LabeledBuff> buffClass) {
        int count = 0;
        for (LabeledBuff buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Clears the given array first, so one pooled array can be reused across calls, as addBuff
     * does.
     */
    public final <B extends LabeledBuff> Array<B> collectBuffsOfType(Class<B> buffClass,
        Array<? super B> buffs) {
        buffs.clear();
        for (LabeledBuff buff : this.buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                buffs.add((B) buff);
            }
        }
        return (Array<B>) (Array) buffs;
    }

    /**
     * Stops at the first match; most gates in this class use it.
     */
    public final boolean hasBuffOfType(Class<? extends LabeledBuff> buffClass) {
        for (LabeledBuff buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identity check, so an equal but distinct buff object does not count.
     */
    public final boolean hasBuff(LabeledBuff buff) {
        for (LabeledBuff b : buffs) {
            if (b == buff) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final <B extends LabeledBuff> B getBuffOfType(Class<? extends B> buffClass) {

        for (LabeledBuff buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                return (B) buff;
            }
        }

        return null;
    }

    public final Vector3 getVelocity() {
        return velocity;
    }

    /**
     * Copies the components; the caller's vector is not retained.
     */
    public void setVelocity(Vector3 velocity) {
        this.velocity.set(velocity);
    }

    public final int getTeam() {
        return this.team;
    }

    public final void setTeam(int team) {
        this.team = team;
    }

    public final void setModel(AnimationPlayer model) {
        this.model = model;
    }

    public final AnimationPlayer getModel() {
        return model;
    }

    /**
     * Returns false when no model is set; the listener is not kept for a model assigned later.
     */
    public final boolean attachModelPart(AnimationEventListener listener) {
        if (model != null) {
            model.addListener(listener);
            return true;
        } else {
            return false;
        }
    }

    public final void detachModelPart(AnimationEventListener listener) {
        if (model != null) {
            model.removeListener(listener);
        }
    }

    public final boolean isLocked() {
        return lockDepth > 0;
    }

    /**
     * Locks nest: lock, lock, unlock leaves a depth of 1, so the entity is still locked. Extra
     * unlocks clamp at zero instead of going negative.
     */
    public final void markDetached(boolean lock) {
        lockDepth += lock ? 1 : -1;
        if (lockDepth < 0) {
            lockDepth = 0;
        }
    }

    public final float getHitRadius() {
        return this.hitRadius;
    }

    /**
     * inf() resets the box first so stale extents are dropped. Without a model, the box is a
     * 0.002-wide cube centred on the position.
     */
    public BoundingBox getBounds(BoundingBox out) {
        out.inf();
        if (model != null) {
            out.set(model.getBounds());
        } else {
            // Use an extremely thin bounding box
            out.ext(position.x - 0.001f, position.y - 0.001f, position.z - 0.001f);
            out.ext(position.x + 0.001f, position.y + 0.001f, position.z + 0.001f);
        }
        return out;
    }

    /**
     * Returns entityId here; subclasses may override it with another key.
     */
    public long getEntityKey() {
        return entityId;
    }

    /** Returns this object's scale factor in the world's X, Y, and Z axes. */
    public final Vector3 getScale() {
        return this.scale;
    }

    /**
     * Both setters copy into the final scale vector, which update writes into the model transform.
     */
    public void setScale(Vector3 scale) {
        this.scale.set(scale);
    }

    public void setScaleXYZ(float x, float y, float z) {
        this.scale.set(x, y, z);
    }

    public void setScaleUniform(float f) {
        this.scale.set(f, f, f);
    }

    public float getStrideFactor() {
        return 1.0f;
    }

    /**
     * Health is pushed back through setHealth with an empty, non-null source name, so events are
     * sent even when nothing changes. For example, health 150 under a new override of 100 becomes
     * 100, and the reported amount is 50.
     */
    public final void setHealthOverride(float healthOverride) {
        this.healthOverride = healthOverride;
        if (health > getMaxHP()) {
            setHealth(getMaxHP(), "");
        } else {
            setHealth(health, "");
        }
    }

    public final void setBaseMaxHPOverride(float baseMaxHPOverride) {
        this.baseMaxHPOverride = baseMaxHPOverride;
    }

    /**
     * An unset override is first seeded from getMaxHP, which subclasses may compute; the result is
     * then floored at zero. For example, a seed of 200 with a delta of -50 gives 150.
     */
    public final void adjustHealthOverride(float delta) {
        if (healthOverride < 0) {
            healthOverride = getMaxHP();
        }
        setHealthOverride(Math.max(0, healthOverride + delta));
    }

    /**
     * With no base max HP override, the value returned comes from getMaxHP.
     */
    public float getUndebuffedMaxHP() {
        if (baseMaxHPOverride >= 0)
            return baseMaxHPOverride;
        else
            return getMaxHP();
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final Quaternion getRotation() {
        return rotation;
    }

    /**
     * The quaternion is stored by reference, and update copies it into the model transform each
     * tick.
     */
    public final void setRotation(Quaternion rotation) {
        this.rotation = rotation;
    }

    public final Array<DamageLabel> getModifiers() {
        return this.modifiers;
    }

    public final boolean isSelectable() {
        return selectableFlag;
    }

    public final boolean isInteractable() {
        return interactableFlag;
    }

    /**
     * Under IImmovable, this reports zero while addMoveDistance keeps accumulating, so the stored
     * distance reappears once the buff is gone.
     */
    public final float getMoveDistance() {
        if (hasBuffOfType(IImmovable.class)) {
            return 0f;
        }
        return moveDistance;
    }

    public final void addMoveDistance(float distance) {
        moveDistance += distance;
    }

    public final void setMoveDistance(float distance) {
        moveDistance = distance;
    }

    /**
     * Default label; subclasses may return their own.
     */
    public String getHitLocationType() {
        return "HitLocation";
    }

}
