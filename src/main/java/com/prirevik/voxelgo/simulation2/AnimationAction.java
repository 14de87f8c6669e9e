package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * A task that plays an animation on an entity.  The task can
 * terminate based on when an animation completes or through a timer.
 */
public class AnimationAction extends SimulationTask<GameEntity> implements SimMarker {

    private String animationName;
    protected int loops;
    private long duration;
    private float blendTime;
    private boolean looping = true;
    private float speed = 1.0f;
    private AnimationPlayer controller;
    private AnimationEventListener activeCallback = null;

    private AnimationEventListener loopListener = new AnimationLoopListener(this);
    
    public AnimationAction() {
        super(null);
    }

    /**
     * Prepares a count-based run: the clip plays loopCount times and the task finishes once the
     * loop listener brings loops down to zero.
     */
    public final void startWithCount(GameEntity subject, String clipName, int loopCount) {
        this.target = subject;
        this.animationName = clipName;
        this.loops = loopCount;
        // Default the duration to -1
        duration = -1;

        // A single loop plays without looping.
        if(loopCount == 1) {
            looping = false;
        }
    }

    /**
     * Prepares a timed run: loops of -1 marks timer mode, so the loop listener leaves the count
     * alone and update counts duration down instead.
     */
    public final void startTimed(GameEntity subject, String clipName, long timerMS) {
        this.target = subject;
        this.animationName = clipName;
        this.loops = -1;
        this.duration = timerMS;
    }

    @Override
    public final void start() {
        super.start();

        // A timed run with no positive duration has nothing to play, so it finishes at once with
        // no leftover time.
        if(loops == -1 && duration <= 0) {
            finish(0L);
            return;
        }

        // Get a reference to the controller.
        this.controller = target.getModel();
        if(this.controller != null) {
            // Duration above zero means timer mode, which plays a looping clip until the timer
            // runs out; otherwise the controller is told the loop count.
            if(duration <= 0) {
                controller.animate(animationName, loops);
            } else {
                controller.playLoop(animationName, looping);
            }
            controller.addListener(loopListener);
            // Starting the clip blendTime seconds in, for example 0.2 seconds into the clip.
            if(blendTime > 0.0f) {
                // Advance the animation by the blend time.
                controller.update(blendTime);
            }
        } else {
            // If we don't have a controller for the thing, we need to terminate the process or we'll sit forever.
            if(loops != -1) {
                finish(0L);
            }
        }
    }

    @Override
    public void update(long ms) {
        // Converts milliseconds to seconds and scales by speed and stride; for example 50 ms at
        // speed 2 and stride 1 gives 0.1 seconds.
        float msfloat = ((float)ms) / 1000.0f;
        float animDeltaSeconds = msfloat * speed * target.getStrideFactor();
        // The model may appear after start, so this keeps trying to find it and then starts the
        // clip as a plain loop.
        if (controller == null) {
            controller = target.getModel();
            if (null != controller) {
                controller.playLoop(animationName, looping);
            }
        }
        if (null != controller) {
            controller.update(animDeltaSeconds);
        }
        
        // Loop counts are decremented by the AnimationLoopListener.

        if (loops == 0) {
            finish(0L);
        } else if (loops == -1) {
            duration -= ms;
            // Finish when the duration has elapsed.
            if (duration <= 0) {
                // Passes on the overshoot; for example 20 ms left and a 50 ms tick leaves duration
                // at -30, so 30 ms are handed on.
                finish(-duration);
            }
        }
    }

    @Override
    protected final void finish(long remains) {
        super.finish(remains);
        if(controller != null) {
            controller.removeListener(loopListener);
        }
    }

    @Override
    public final void clearState() {
        duration = 0L;
        speed = 1.0f;
        loops = 0;
        blendTime = 0.0f;
        looping = true;
        animationName = null;
        if(controller != null) {
            controller.removeListener(loopListener);
        }
        activeCallback = null;
        controller = null;
    }

    /**
     * Turns the run into a timed one, as startTimed does: the clip plays until the given number of
     * milliseconds has passed, whatever loop count it was started with. For example, a loop clip
     * given half a 2000 ms cast time ends after 1000 ms.
     */
    public final AnimationAction setDuration(float durationMs) {
        this.loops = -1;
        this.duration = (long) durationMs;
        return this;
    }

    public final AnimationAction setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    @Override
    public final boolean isRecyclable() {
        if (animationName != null &&
                (
                     animationName.equals(AnimationState.deathClip(target)) ||
                     animationName.equals("death_wings")
                )
           ) {
            return false;
        }
        return recyclable;
    }
    
    public final AnimationAction setSpeed(float speed) {
        this.speed = speed;
        return this;
    }
    
    public final AnimationAction setBlendTime(float blendTime) {
        this.blendTime = blendTime;
        return this;
    }
}
