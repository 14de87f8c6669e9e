package com.prirevik.voxelgo.simulation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

/**
 * Simulation task that applies a delayed visual effect to a scene entity.
 * Manages timer-based effect application with optional animation scaling.
 */
public class DelayedEffectTask extends SimulationTask<GameEntity> implements Updatable {

    private TweenManager timer;
    private boolean scalesWithSpeed;
    private float[] values;
    private Object ref;
    private int code;
    private boolean notifiesOwner;
    private boolean autoApply;
    private long elapsedMs;

    /**
     * Constructs a delayed effect task without a target.
     */
    public DelayedEffectTask() {
        // No target is set at construction; the caller supplies one later.
        super(null);
        this.timer = new TweenManager();
        this.scalesWithSpeed = false;
        // Notifications are on by default until disableNotify is called.
        this.notifiesOwner = true;
        this.autoApply = true;
        this.elapsedMs = 0L;
    }

    /**
     * Clears all pooled state for object recycling.
     * Resets timer, flags, values, and effect reference.
     */
    @Override
    protected final void clearState() {
        // The timer is reset only when it reports a positive value, which skips needless work on
        // recycling.
        if (timer.size() > 0) {
            timer.killAll();
            timer.update(0.0f);
        }
        this.elapsedMs = 0L;
        this.scalesWithSpeed = false;
        this.values = null;
        this.ref = null;
        this.code = 0;
        this.autoApply = true;
        this.notifiesOwner = true;
    }

    /**
     * Updates the delay timer and optionally scales model animation with unit's striding factor.
     * Marks task finished when timer completes, and notifies scene object if attached.
     * @param deltaMs frame delta in milliseconds
     */
    @Override
    public final void update(long deltaMs) {
        this.elapsedMs += deltaMs;
        // For example, 16 ms gives 0.016 s.
        float deltaSec = (float) deltaMs / 1000.0f; // convert ms to seconds
        timer.update(deltaSec);

        // The model advances by the frame time times the stride factor. For example, 0.016 s with
        // a stride of 1.5 advances it by 0.024.
        if (scalesWithSpeed && target != null && target.getModel() != null) {
            float speedScale = deltaSec * target.getStrideFactor();
            target.getModel().update(speedScale);
        }

        // finish receives 0 rather than deltaMs.
        if (timer.size() == 0) {
            this.finish(0L);
        }

        // The owner is notified on every update, including the update that finishes the task.
        if (notifiesOwner && target instanceof SceneObject
                && ((SceneObject) target).getLink() != null) {
            ((SceneObject) target).getLink().onUpdate((SceneObject) target, 0.0f);
        }
    }

    /**
     * Adds the given entry to this task's timer.
     * @param listener the entry to add
     * @return this task for method chaining
     */
    public final DelayedEffectTask addListener(BaseTween<?> listener) {
        this.timer.add(listener);
        return this;
    }

    /**
     * Disables the striding factor from automatically scaling model animation speed.
     * Only affects scene entities with attached models.
     * @param keepOriginal ignored
     * @return this task for method chaining
     */
    public final DelayedEffectTask disableScaling(boolean keepOriginal) {
        // The argument is not read, and nothing in this class sets scaling back on.
        this.scalesWithSpeed = false;
        return this;
    }

    /**
     * Sets the object reference, effect code, and parameter values to apply.
     * The configured effect is applied when the task attaches and when it detaches.
     * @param ref the object to apply the effect to
     * @param code the effect code to invoke
     * @param values the effect parameter values
     * @return this task for method chaining
     */
    public final DelayedEffectTask setEffect(Object ref, int code, float... values) {
        this.ref = ref;
        this.code = code;
        // The varargs array is stored as given, so later changes by the caller are seen when the
        // effect applies.
        this.values = values;
        return this;
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        // The effect is applied again on detach with the same code and values.
        this.applyEffect();
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        this.applyEffect();
    }

    /**
     * Applies the configured effect to the configured entity using the effect handler.
     * Helper method called by onAttach/onDetach.
     */
    private void applyEffect() {
        // With no ref or no handler for its class, attach and detach have no effect.
        if (this.autoApply && this.ref != null) {
            TweenAccessor handler = Tween.getRegisteredAccessor(this.ref.getClass());
            if (handler != null) {
                handler.setValues(this.ref, this.code, this.values);
            }
        }
    }

    /**
     * Sets whether the configured effect is applied when the task attaches and detaches; on until
     * set otherwise.
     * @param autoApply false to keep the effect from being applied
     * @return this task for method chaining
     */
    public final DelayedEffectTask setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
        return this;
    }

    /**
     * Disables notification of the owning scene object when the task updates.
     * By default, the owner scene object is notified on each frame.
     * @param keepOriginal ignored
     * @return this task for method chaining
     */
    public final DelayedEffectTask disableNotify(boolean keepOriginal) {
        // The argument is not read; once disabled, notification stays off until the task is recycled.
        this.notifiesOwner = false;
        return this;
    }

    /**
     * Sets whether the unit's action clears may drop this task; a task that cannot be cancelled is
     * kept as a non-recyclable action.
     * @param cancelable true if clearActions may remove the task
     * @return this task for method chaining
     */
    public final DelayedEffectTask setCancelable(boolean cancelable) {
        setRecyclable(cancelable);
        return this;
    }

    /**
     * Sets whether this task is blocking. As with InterpolatedMoveAction and PlayAnimationAction, a
     * task is recyclable only while it is blocking.
     * @param blocking true to make the task blocking
     * @return this task for method chaining
     */
    public final DelayedEffectTask setBlocking(boolean blocking) {
        setRecyclable(blocking);
        return this;
    }
}
