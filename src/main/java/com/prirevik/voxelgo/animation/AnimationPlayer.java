/*
 * Plays named animations on one model instance through a libGDX AnimationController and turns
 * time-stamped keyframes into named events for registered listeners. Each update calls advance,
 * which steps the controller and then fires the keyframes whose times were crossed during that
 * step. End and loop callbacks come from the controller through a ListenerForwarder that reads the
 * same listeners array. animate looks up the animation by name, retrying with a capitalized first
 * letter, and sets idleOverride, which makes advance skip every other update.
 */
package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationListener;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.simulation2.AnimationState;
import app.SupportUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnimationPlayer {
    private static Log log = LogFactory.getLog(AnimationPlayer.class);
    private final AnimationController controller;
    private final ModelInstance instance;
    private final BoundingBox bounds = new BoundingBox();
    /**
     * Package-visible so ListenerForwarder iterates the same array; listeners are notified in the
     * order they were added.
     */
    Array<AnimationEventListener> listeners = new Array<>();
    private Array<Keyframe> keyframes = new Array<>();
    private float radius;
    /**
     * Together with idleOverride this makes idle playback alternate: when idleOverride is true,
     * one update advances and clears this flag, and the next is skipped and sets it again.
     */
    private boolean resetPending = true;
    private boolean idleOverride = false;
    private AnimationListener listener = new ListenerForwarder(this);

    public AnimationPlayer(AnimationController controller, BoundingBox bounds, Array<Keyframe> keyframes) {
        this.controller = controller;
        // Lets the controller restart the animation that is already playing; animate returns early
        // on its own only for a repeated infinite loop.
        controller.allowSameAnimation = true;
        instance = controller.target;
        this.bounds.set(bounds);

        // store a representative radius
        radius = Math.max(Math.max(bounds.getHeight() / 2, bounds.getWidth() / 2), bounds.getDepth() / 2);

        // store the animation keyframes
        if (keyframes != null) this.keyframes.addAll(keyframes);
    }

    public final boolean hasNode(String name) {
        return instance == null ? false : instance.getNode(name, true) != null;
    }

    public final Node getNode(String name) {
        return instance == null ? null : instance.getNode(name, true);
    }

    public final void update(float delta) {
        advance(delta, false);
    }

    private void advance(float delta, boolean discreteKeyframesOnly) {
        // don't ever go backwards
        if (delta < 0) return;

        // Every markStart is paired with a markEnd on the same path; the negative-delta return
        // comes before the first one, so the pairs stay balanced.
        PerfStats.markStart();

        // advance the current animation unless idle playback is paused
        AnimationDesc state = controller.current;
        // With idleOverride on, the skipped update's delta is dropped rather than carried over, so
        // idle plays at about half speed.
        boolean isIdle = idleOverride && !resetPending;
        if (state != null && !isIdle) {
            float lastTime = state.time;

            // update controller
            PerfStats.markStart();
            controller.update(delta);
            PerfStats.markEnd();

            // check for events
            if (delta > 0) {
                PerfStats.markStart();
                float now = state.time;
                // Keyframes fire on the half-open window [lastTime, now): from 0.4 to 0.6, a
                // keyframe at 0.4 fires and one at 0.6 waits for the next step. When a looping
                // animation wraps, now is below lastTime and this step fires nothing.
                if (lastTime < now) {
                    int i, s = keyframes.size;
                    for (i = 0; i < s; i++) {
                        Keyframe f = keyframes.get(i);
                        if ((f.time >= lastTime) && (f.time < now) && (f.animation.equals(state.animation.id))) {
                            fireEvent(f);
                        }
                    }
                }
                // If the update moved on to a queued or blended animation, every keyframe of that
                // animation earlier than its current time fires. For example, with a new time of
                // 0.05, only keyframes below 0.05 fire.
                AnimationDesc nextState = controller.current;
                if (nextState != null && nextState != state) {
                    now = nextState.time;
                    int i, s = keyframes.size;
                    for (i = 0; i < s; i++) {
                        Keyframe f = keyframes.get(i);
                        if ((f.time < now) && (f.animation.equals(nextState.animation.id))) {
                            fireEvent(f);
                        }
                    }
                }
                PerfStats.markEnd();
            }
            resetPending = false;
        } else {
            // nothing advanced; let the next update through
            resetPending = true;
        }

        PerfStats.markEnd();
    }

    private void fireEvent(Keyframe f) {
        for (AnimationEventListener l : listeners) {
            l.onEvent(f.name, f.data);
        }
    }

    public final void playLoop(String animation, boolean loop) {
        // In libGDX a loopCount of -1 loops forever and 0 plays once.
        animate(animation, loop ? -1 : 0);
    }

    public final void animate(String animation, int loopCount) {
        // if already animating with this animation and it's on an infinite loop, don't change anything
        AnimationDesc cur = controller.current;
        // Replaying the same infinite loop would restart it from the beginning, so an identical
        // request is ignored.
        if (cur != null && cur.animation != null && cur.animation.id.equals(animation) && cur.loopCount == -1 && loopCount == -1)
            return;

        String resolvedAnim = animation;
        Animation anim = instance.getAnimation(animation);
        // For example, "walk" is retried as "Walk"; an empty name skips the retry and falls
        // through to the missing-animation branch.
        if (anim == null && animation.length() > 0) {
            resolvedAnim = animation.substring(0, 1).toUpperCase() + animation.substring(1, animation.length()); // ensure the first letter of the animation is capitalized
            anim = instance.getAnimation(resolvedAnim);
        }
        if (anim == null) {
            if (GameConfig.buildType != BuildType.RELEASE) {
                if (instance.nodes.size > 0)
                    log.debug("Animation " + animation + " doesn't exist on instance " + instance.nodes.get(0).id);
                else
                    log.debug("Animation " + animation + " does not exist and model instance has no nodes");
            }
        } else {
            // Idle skipping is enabled only for an idle animation, on a battle screen, in a
            // developer build; any other animate call clears it.
            idleOverride = anim.id.equalsIgnoreCase(AnimationState.idle.name()) && (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleScreen) && (GameConfig.buildType == BuildType.DEVELOPER);
            // 0.1f is the transition time in seconds used to blend from the current animation.
            controller.animate(resolvedAnim, loopCount, listener, 0.1f);
        }
    }

    public final String getCurrentAnimation() {
        AnimationDesc state = controller.current;
        // When nothing is playing, the idle state's name is reported.
        return state != null && state.animation != null ? state.animation.id : AnimationState.idle.name();
    }

    public final float getAnimationDuration(String name) {
        Animation animation = this.instance.getAnimation(name);
        if (animation != null) {
            return animation.duration;
        } else {
            return 0.0F;
        }
    }

    public final ModelInstance getModelInstance() {
        return instance;
    }

    public final AnimationController getController() {
        return controller;
    }

    public final void addListener(AnimationEventListener listener) {
        if (listener == null) throw new IllegalArgumentException("Animation listener can't be null");
        listeners.add(listener);
    }

    public final void removeListener(AnimationEventListener listener) {
        // Uses identity comparison, so only the same listener object is removed.
        listeners.removeValue(listener, true);
    }

    public final BoundingBox getBounds() {
        return bounds;
    }

    public final void recalculateTransforms() {
        instance.calculateTransforms();
    }

    public static float durationOf(GameEntity entity, String animName) {
        return (entity == null || entity.getModel() == null) ? 0 : entity.getModel().getAnimationDuration(animName);
    }

    public static long durationMillisOf(GameEntity entity, String animName) {
        // The result is truncated, not rounded: 1.2505 s gives 1250 ms; a missing entity or model
        // gives 0.
        return (long) (1000 * durationOf(entity, animName));
    }

}
