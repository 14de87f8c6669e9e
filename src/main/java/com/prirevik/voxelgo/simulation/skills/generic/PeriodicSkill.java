package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

/**
 * Plays start, loop and end animations and calls onCycle once per tick interval while the loop
 * runs.
 */
public abstract class PeriodicSkill extends ListedEffectSkill {

    /**
     * Milliseconds left until the next cycle. It can go to zero or below before being refilled.
     */
    long tickTimer;
    protected boolean active;

    protected SkillBuilder effectTimer;

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.setRequiresTarget(true);
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
        primaryProfile.setReady(true);
    }

    @Override
    protected void onInit() {
        if (effectTimer == null) {
            effectTimer = SkillBuilder.create(this, DamageType.PRIMARY);
        }

        super.onInit();
    }

    @Override
    protected void onHit() {

        // Start animation, then switch the periodic ticking on
        queueEffect(SimulationFactory.createStringFlagEffect(owner, getStartAnimation(), 1, false).setSpeed(getAnimationDelay()));
        // The start task runs after the start animation, so cycling begins with the loop.
        queueEffect(SimulationFactory.createRunnableEvent(owner, new PeriodicStartTask(this)));

        // Loop animation for the effect duration, then switch the periodic ticking off
        queueEffect(SimulationFactory.createStringEffect(owner, getLoopAnimation(), getEffectDuration()).setSpeed(getAnimationDelay()));
        // Queued after the loop effect, so ticking stops when the effect duration ends.
        queueEffect(SimulationFactory.createRunnableEvent(owner, new PeriodicStopTask(this)));

        String endAnimation = getEndAnimation();
        if (endAnimation != null) {
            queueEffect(SimulationFactory.createStringFlagEffect(owner, endAnimation, 1, false).setSpeed(getAnimationDelay()));
        }
    }

    @Override
    protected void onReset() {
        // A reset clears active. Only the start task sets it again.
        active = false;
    }

    @Override
    protected void onTimer(long delta) {

        // Apply the skill effects scaled to the elapsed seconds
        applyEffectsScaled(delta / 1000.0F);

        if (active) {
            // Calc periodic
            tickTimer -= delta;
            // Catches up on missed cycles. With a 500 ms interval and 1200 ms elapsed from 0, this
            // loop runs three times. A non-positive interval would never end the loop.
            while (tickTimer <= 0) {
                tickTimer += getTickInterval();
                onCycle();
            }
        }
    }

    @Override
    protected final void onTriggerEffect(String projectile, String endpoint) {
        // If we don't have a target, seek again
        if (!hasTarget()) {
            updateTarget(false);
        }

        // If we have a target in range, finish
        if (hasTarget() && isTargetInRange(false)) {
            onFinish();
        }
    }

    @Override
    protected final boolean isInterruptible() {
        return false;
    }

    protected void onCycle() {

    }

    @Override
    protected final Array<String> getActiveProfile() {
        return null;
    }

    protected abstract String getStartAnimation();

    protected abstract String getLoopAnimation();

    protected abstract String getEndAnimation();

    protected void onFinish() {

    }
}
