package com.prirevik.voxelgo.simulation2;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.PowerType;

/**
 * The internal data associated with an attack.
 * 
 */
public final class AttackContext implements Poolable {
    /** Internal pool for efficiency */
    private static final Pool<AttackContext> POOL = new AttackPool();

    // Internal fields
    /** The state of the event */
    private int state;
    /** The type of damage to apply with this attack */
    private DamageType damageType;
    /** Whether or not the event has been triggered */
    private boolean triggered;
    /** Whether or not the context is enabled for processing. */
    private boolean enabled;
    /** Whether or not the context section of the attack auto-expires. */
    private boolean autoExpire;
    /** Whether or not the timing should be reversed. */
    private boolean reverse;
    /** The next attack event */
    private AttackContext next;

    // External fields
    /** Whether or not the attack is pinned */
    private boolean pinned;
    /** Whether or not the event has a definite duration */
    private boolean hasDuration;
    /** The amount */
    private float amount;
    /** The duration of the event */
    private float duration;
    /** The power source of the event */
    private PowerType source;
    /** Whether or not the entire event is finished. */
    private boolean finished;
    /** Whether or not the entire event should be animated / shown */
    private boolean visible;
    /** What category of ability the attack is. */
    private AbilityType category;

    /** Whether or not attacks can be chained */
    private boolean chainable = true;
    /** Whether or not attacks can be stacked */
    private boolean stackable = true;
    /** Whether or not the attack is disabled */
    private boolean disabled = false;
    /** Whether or not the attack is locked */
    private boolean locked = false;
    /** Whether or not the attack is mirrored */
    private boolean mirrored = false;
    /** Listener array */
    private Array<HitListener> listeners = new Array<>();
    /** Listener array */
    private Array<HitListener> postListeners = new Array<>();
    /** The target of the attack */
    private GameEntity target = null;
    /** Whether or not the trigger has a limit */
    private boolean limited = false;
    /** The limit value */
    private int limit = 1000;
    /** Whether or not the event should be interrupted */
    private boolean interrupted = false;
    /** Whether or not the event should end */
    private boolean ended = false;
    /** Whether or not the event is an ultimate */
    private boolean ultimate = false;
    /** Whether or not the event was cancelled */
    private boolean cancelled = false;
    /** Whether or not the event should be consumed */
    private boolean consumable = true;
    /** Name of the event */
    private String label = null;
    /** Whether or not this attack should be considered critical */
    private boolean critical = false;
    /** Whether or not this attack is marked as cleared */
    private boolean cleared;

    /** Initialize; package-private so the pool can create instances */
    AttackContext() {
        // The pool creates instances through this constructor, so a fresh context starts in the
        // same state as a recycled one.
        reset();
    }

    /** Obtains an instance of {@link AttackContext} from the pool */
    public static AttackContext obtain() {
        return POOL.obtain();
    }

    /** Obtains an instance of {@link AttackContext} from the pool that's set to non-stackable and inconsumable */
    public static AttackContext obtainInactive() {
        // The pooled instance has already been reset; these flags then override the reset
        // defaults, and state is set to INACTIVE again explicitly.
        AttackContext result = obtain();
        result.consumable = false;
        result.stackable = false;
        result.chainable = false;
        result.autoExpire = false;
        result.state = EventState.INACTIVE;
        return result;
    }

    /** Frees {@link AttackContext} instances from the pool */
    public static void free(AttackContext res) {
        // Frees the whole chain reachable through next, not just the head. After this call, no
        // context in the chain may be used, because the pool can hand it out again.
        while (res != null) {
            // Read next before freeing, because reset clears next once the pool takes the
            // instance.
            AttackContext next = res.next;
            POOL.free(res);
            res = next;
        }
    }

    /** Resets the attack context */
    @Override
    public final void reset() {
        // Reset also restores disabled, locked, mirrored and finished, so those values do not
        // survive a trip through the pool.
        damageType = DamageType.PHYSICAL;
        disabled = false;
        locked = false;
        mirrored = false;
        finished = false;
        amount = 0f;

        state = EventState.INACTIVE;
        triggered = false;
        enabled = true;
        autoExpire = true;
        next = null;

        chainable = true;
        stackable = true;
        consumable = true;
        target = null;
        interrupted = false;
        limited = false;
        limit = 1000;
        cancelled = false;

        // The arrays are cleared in place, so the same listener arrays stay with the instance.
        listeners.clear();
        postListeners.clear();

        ended = false;

        label = null;
        critical = false;
        source = null;
        pinned = false;

        visible = true;
        category = AbilityType.DEFAULT;

        // Timing is reset last, which also clears cleared and ultimate.
        resetTiming();
    }

    /** Resets the attack context's duration and reverse settings */
    public final void resetTiming() {
        duration = 0f;
        hasDuration = false;
        reverse = false;
        cleared = false;
        ultimate = false;
    }

    /**
     * Copies all data from the source context to this one, including a copy of its chain of next contexts. Returns
     * this for fluent coding!
     */
    public final AttackContext copyFrom(AttackContext source) {
        // Listeners are appended to this context's arrays, so copying into a context that already
        // has listeners keeps them and can add duplicates. The reverse, hasDuration and cleared
        // flags are copied with the duration.
        damageType = source.damageType;
        amount = source.amount;
        duration = source.duration;
        reverse = source.reverse;
        hasDuration = source.hasDuration;
        cleared = source.cleared;
        state = source.state;
        triggered = source.triggered;
        enabled = source.enabled;
        autoExpire = source.autoExpire;
        chainable = source.chainable;
        stackable = source.stackable;
        limited = source.limited;
        limit = source.limit;
        consumable = source.consumable;
        target = source.target;
        interrupted = source.interrupted;
        ended = source.ended;
        ultimate = source.ultimate;
        cancelled = source.cancelled;
        label = source.label;
        critical = source.critical;
        this.source = source.source;
        disabled = source.disabled;
        locked = source.locked;
        pinned = source.pinned;
        finished = source.finished;
        visible = source.visible;
        category = source.category;
        mirrored = source.mirrored;
        for (HitListener listener : source.listeners) {
            listeners.add(listener);
        }
        for (HitListener listener : source.postListeners) {
            postListeners.add(listener);
        }
        // The chain is deep-copied recursively, one pooled node per link, so freeing the copy does
        // not free the source chain.
        if (source.next != null) {
            // prevent infinite loops
            if (source.next == source) {
                SupportUtils.game.getPlatform()
                        .handleSilentException(new Throwable("Found a linked list node that references itself"));
                // The self-link is cut on the source itself, so the source chain is changed by
                // this copy.
                source.next = null;
            } else {
                next = obtain().copyFrom(source.next);
            }
        }

        return this;
    }

    /** Returns whether or not the event is active */
    public final boolean isActive() {
        // A disabled context never counts as active, whatever its state is.
        if (this.disabled) {
            return false;
        } else {
            return this.state != EventState.INACTIVE;
        }
    }

    /** Returns whether or not the event is complete */
    public final boolean isComplete() {
        return this.state == EventState.COMPLETE;
    }

    /** Sets the state of the event */
    public final AttackContext setState(int state) {
        this.state = state;
        return this;
    }

    /** Returns whether or not the event has been triggered */
    public final boolean isPinned() {
        // Despite the name, this returns triggered; isPinned2 returns pinned.
        return triggered;
    }

    /** Marks the event as triggered */
    public final AttackContext trigger(boolean trigger) {
        // The argument sets triggered. markEnded ignores its argument and always sets ended to
        // true.
        triggered = trigger;
        return this;
    }

    /** Sets the type of damage */
    public final AttackContext setDamageType(DamageType damageType) {
        this.damageType = damageType;
        return this;
    }

    /** Returns the type of damage */
    public final DamageType getDamageType() {
        // A null damage type is reported as NONE.
        return damageType == null ? DamageType.NONE : damageType;
    }

    /** Returns whether or not the attack context is enabled */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /** Sets whether or not the attack context is enabled */
    public final AttackContext setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** Sets the amount of the event */
    public final AttackContext setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    /** Sets whether or not the event is visible */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Returns whether or not the event is visible */
    public final boolean isVisible() {
        return this.visible;
    }

    /** Returns the amount of the event */
    public final float getAmount() {
        return amount;
    }

    /**
     * Sets the timing for this attack event. This is what drives animations and causes the context to expire. Returns
     * the context for fluent coding.
     */
    public final AttackContext setTiming(float duration, boolean reverse, boolean ultimate) {
        // Setting timing marks hasDuration, so hasTiming returns true even when the duration is 0.
        this.reverse = reverse;
        this.hasDuration = true;
        this.duration = duration;
        this.ultimate = ultimate;
        return this;
    }

    /** Returns whether a duration has been set this context. */
    public final boolean hasTiming() {
        return this.hasDuration;
    }

    /** Returns the duration of the event */
    public final float getDuration() {
        return duration;
    }

    /** Returns whether or not the attack auto expires */
    public final boolean isAutoExpire() {
        return autoExpire;
    }

    /** Scales the amount */
    public final AttackContext scaleAmount(float scale) {
        // Scaling has no effect while the context is disabled. Two scales multiply, so 10 scaled
        // by 1.5 and then by 2 gives 30.
        if (!this.disabled) {
            this.amount *= scale;
        }
        return this;
    }

    /** Add a hit listener */
    public final void addListener(HitListener listener) {
        listeners.add(listener);
    }

    /** Returns the hit listeners of this context */
    public final Array<HitListener> getListeners() {
        // This returns the live array, so changes made by the caller affect this context.
        return this.listeners;
    }

    /** Clears the hit listeners of this context */
    public final void clearListeners() {
        this.listeners.clear();
    }

    /** Add a hit listener */
    public final void addPostListener(HitListener listener) {
        postListeners.add(listener);
    }

    /** Returns the hit listeners of this context */
    public final Array<HitListener> getPostListeners() {
        return this.postListeners;
    }

    /** Clears the hit listeners of this context */
    public final void clearPostListeners() {
        this.postListeners.clear();
    }

    /** Whether or not the attack is in reverse */
    public final boolean isReverse() {
        return reverse;
    }

    /** Stops the attack from auto expiring */
    public final AttackContext stopAutoExpire(boolean stop) {
        this.autoExpire = !stop;
        return this;
    }

    /** Whether or not the attack is pinned */
    public final boolean isPinned2() {
        return pinned;
    }

    /** Marks the attack as pinned */
    public final AttackContext pin(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    /** Sets limit data */
    public final AttackContext setLimit(boolean limit, int limitValue) {
        this.limited = limit;
        this.limit = limitValue;
        return this;
    }

    /** Returns whether or not the trigger had a limit */
    public final boolean isLimited() {
        return limited;
    }

    /** Marks that the attack should interrupt */
    public final void interrupt(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /** Returns whether or not the attack should be interrupted */
    public final boolean isInterrupted() {
        return this.interrupted;
    }

    /** Marks that the attack should end */
    public final void markEnded(boolean end) {
        this.ended = true;
    }

    /** Returns whether or not the attack should end */
    public final boolean isEnded() {
        return this.ended;
    }

    /** Returns the event name */
    public final String getLabel() {
        return label;
    }

    /** Sets the event name */
    public final void setLabel(String label) {
        this.label = label;
    }

    /** Marks the event as cancelled */
    public final void markCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    /** Returns whether or not the event is cancelled */
    public final boolean isCancelled() {
        return cancelled;
    }

    /** Returns whether or not this attack is marked as cleared */
    public final boolean getCleared() {
        return cleared;
    }

    /** Sets whether or not this attack is marked as cleared */
    public final void setCleared(boolean b) {
        cleared = b;
    }

    /** Returns whether or not this is an ultimate */
    public final boolean isUltimate() {
        return ultimate;
    }

    /** Sets whether or not this attack context is consumed */
    public final void setConsumable(boolean consumable) {
        this.consumable = consumable;
    }

    /** Returns whether or not this attack context is consumed */
    public final boolean isConsumable() {
        return this.consumable;
    }

    /** Returns whether or not this attack context is disabled */
    public final boolean isDisabled() {
        return this.disabled;
    }

    /** Sets whether or not this attack should be considered critical */
    public final void setCritical(boolean critical) {
        this.critical = critical;
    }

    /** Returns whether or not this attack should be considered critical */
    public final boolean isCritical() {
        return this.critical;
    }

    /** Sets whether or not this attack context is disabled */
    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Returns whether or not this attack context is locked */
    public final boolean isLocked() {
        return this.locked;
    }

    /** Sets whether or not this attack context is locked */
    public final AttackContext setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /** Sets the source power */
    public final void setSource(PowerType source) {
        this.source = source;
    }

    /** Returns the source power */
    public final PowerType getSource() {
        return this.source;
    }

    /** Sets whether or not this context can chain with other contexts */
    public final AttackContext setChainable(boolean chainable) {
        this.chainable = chainable;
        return this;
    }

    /** Returns whether or not this context can chain with other contexts */
    public final boolean isChainable() {
        return this.chainable;
    }

    /** Sets whether or not this context can be stacked */
    public final AttackContext setStackable(boolean stackable) {
        this.stackable = stackable;
        return this;
    }

    /** Returns whether or not this context can be stacked */
    public final boolean isStackable() {
        return stackable;
    }

    /** Marks the entire event as finished */
    public final void markFinished(boolean finished) {
        this.finished = finished;
    }

    /** Returns whether or not the whole event is finished */
    public final boolean isFinished() {
        return finished;
    }

    /** Set whether the given effect should be mirrored */
    public final AttackContext setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    /** Returns whether or not the effect is mirrored */
    public final boolean isMirrored() {
        return this.mirrored;
    }
}
