/*
 * Channels a skill over time. onHit queues the start clip, a start callback and a looping clip.
 * onTimer drains energy each step and fires onChannelTick once the start callback has run.
 * endChanneling clears the owner's actions, plays the end clip, expires this owner's CastingFreeze
 * buffs and queues a callback that resets the flags. While ended is set, checkCastConditions
 * refuses a new channel.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * A skill held over time. Each timer step drains energy, and onChannelTick fires at the tick
 * interval once the channel has started. The channel ends on zero energy, a target change, or
 * onReset.
 */
public abstract class ChannelingSkill extends ListedEffectSkill {

    /**
     * Milliseconds left until the next onChannelTick; set to 0 when a channel begins, so the first
     * tick fires on the first timer step after the start callback.
     */
    private long tickCountdown;
    /**
     * Set by endChanneling and cleared by markChannelEnded once the queued end actions have run.
     */
    private boolean ended;
    protected SkillBuilder channelDamageSource;
    /**
     * Set by the start callback queued after the start clip, so ticks only begin after that clip
     * has played.
     */
    private boolean channelStarted;
    /**
     * One instance is made per skill and reused for every end.
     */
    private Runnable endCallback;

    public ChannelingSkill() {
        endCallback = new ChannelingEndCallback(this);
    }

    @Override
    protected void onInit() {    
        if (channelDamageSource == null) {
            channelDamageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        }
        super.onInit();
    }

    @Override
    protected final void onTargetsChanged() { // Final
        super.onTargetsChanged();
        // Any change of targets ends the channel.
        endChanneling();
    }

    protected final void markChannelStarted() {
        channelStarted = true;
    }

    /**
     * Override this in subclasses
     * @return the name of the channel end animation
     */
    protected abstract String getEndAnimation();

    /**
     * Override this in subclasses
     * @return the name of the channel start animation
     */
    protected abstract String getStartAnimation();

    /**
     * Override this in subclasses
     * @return the name of the channel loop animation
     */
    protected abstract String getLoopAnimation();

    @Override
    protected final void onHit() {
        final String startAnimation = getStartAnimation();
        if (startAnimation != null) {
            queueEffect(SimulationFactory.createStringFlagEffect(owner, startAnimation, 1, false)
                    .setSpeed(getAnimationDelay()));
        }

        // Placed between the start clip and the loop so that channelStarted flips only when the
        // start clip finishes.
        queueEffect(SimulationFactory.createRunnableEvent(owner, new ChannelingStartCallback(this)));

        String loopAnimation = getLoopAnimation();
        if (loopAnimation == null) {
            loopAnimation = AnimationState.idle.clipFor(owner);
            System.err.println("Error: ChannelingSkill must have a loop animation");
        }

        // Repeats Integer.MAX_VALUE times, so the loop lasts until endChanneling clears the
        // owner's actions.
        queueEffect(SimulationFactory.createStringFlagEffect(owner, loopAnimation, Integer.MAX_VALUE, true)
                .setSpeed(getAnimationDelay()));
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.setExcludeSelf(false);
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
      primaryProfile.setRequiresTarget(false);
    }

    @Override
    protected final boolean checkCastConditions() { // Final
        if (ended) {
            return false;
        } else {
            if (!super.checkCastConditions()) {
                return false;
            }
            tickCountdown = 0;

            onChannelBegin();
            return true;
        }
    }

    protected void onChannelBegin() {
        // optional, no-op default implementation
    }

    protected void onTargetReady() {
        // optional, no-op default implementation
    }

    @Override
    public final void onBegin() { // Final
        // Ends at once if auto-casting is not allowed when it begins.
        if (!isAutoCastAllowed()) {
            endChanneling();
        }
    }

    @Override
    protected final void onReset() { // Final
        endChanneling();
    }

    @Override
    protected final boolean isInterruptible() { // Final
        return false;
    }

    @Override
    public boolean canActOn() {
        // Auto-activation needs energy at or above the configured percent times 100; for example,
        // 0.5 means at least 50 energy.
        return !(owner.getEnergy() < CombatConstants.getChannelAutoActivationEnergyPercent() * 100.0f);
    }

    @Override
    public final boolean isSkillAvailable() { // Final
        if (!super.isSkillAvailable()) {
            return false;
        } else {
            // Manual availability uses a separate activation percent, scaled the same way.
            return owner.getEnergy() >= CombatConstants.getChannelActivationEnergyPercent() * 100.0f;
        }
    }

    @Override
    public final float getPushDistance() { // Final
        float distance = super.getPushDistance();
        // Only a negative distance is scaled: with -40 and a cost percent of 0.25, the result is
        // -10. Zero and positive values pass through unchanged.
        return distance < 0 ? distance * CombatConstants.getChannelInitialEnergyCostPercent() : distance;
    }

    @Override
    protected final void onTimer(long msPassed) { // Final
        final float timePassed = msPassed / 1000.0f;

        // Drain energy
        final float energyLoss = -owner.getStat(ItemStat.ENERGY_REGEN_PER_SEC) * timePassed;
        // The first change is minus the owner's energy regen per second times the elapsed seconds.
        CombatHelper.tryAddEnergy(owner, owner, energyLoss, false, false, false, null);

        // Cost to maintain the channel.
        final float channelLoss = -Math.max(1.0f, SkillStats.getStatW(this)) * timePassed;
        // The upkeep is at least 1 energy per second: with stat W of 0.4 and 500 ms, the loss is
        // max(1, 0.4) × 0.5 = 0.5.
        CombatHelper.tryAddEnergy(owner, owner, channelLoss, true, true, false, this);

        // Energy is clamped to 0 and the channel ends, but the method does not return: scaled
        // effects and any due ticks still run for this step.
        if (owner.getEnergy() <= 0) {
            owner.setEnergy(0);
            endChanneling();
        }

        applyEffectsScaled(timePassed);

        if (channelStarted) {
            tickCountdown -= msPassed;
            // Several ticks can fire in one step, so getTickInterval must be positive. With
            // interval 200, countdown 50 and 500 ms passed, the countdown goes -450, -250, -50,
            // then 150, firing three ticks.
            while (tickCountdown <= 0) {
                tickCountdown += getTickInterval();
                onChannelTick();
            }
        }
    }

    protected void onChannelTick() {
        // optional, no-op default implementation
    }

    @Override
    protected final void onTriggerEffect(String eventId, String eventType) {
        // Only a missing target is looked up again and range-checked, by AiDispatcher distance
        // against getRange; a target that is already held is not rechecked here.
        if (!hasTarget()) {
            updateTarget(false);
            if (!hasTarget() || AiDispatcher.distance(owner, getPrimaryTarget()) > getRange()) {
                endChanneling();
                return;
            }
        }
        onTargetReady();
    }

    public final void endChanneling() {
        ended = true;
        // Clearing actions drops the looping clip before the end clip is queued.
        owner.clearActions(false);
        String endAnimation = getEndAnimation();
        if (endAnimation != null) {
            owner.addAction(SimulationFactory.createStringFlagEffect(owner, endAnimation, 1, false)
                    .setSpeed(getAnimationDelay()));
        }

        Array<BattleUnit> allUnits = TargetSelector.findAllUnits(owner);
        final Array<CastingFreeze> freezes = GdxPools.obtainArray();
        // Every CastingFreeze on any unit whose source is this owner is expired by setting its
        // duration to zero.
        for (int i = 0; i < allUnits.size; i++) {
            allUnits.get(i).collectBuffsOfType(CastingFreeze.class, freezes);
            for (int j = 0; j < freezes.size; j++) {
                final CastingFreeze freeze = freezes.get(j);
                if (freeze.getSource() == owner) {
                    freeze.setDurationMillis(0);
                }
            }
        }

        // Reset the channel state once the queued actions have run
        owner.addAction(SimulationFactory.createRunnableEvent(owner, endCallback).disableRemoveOnFinish(false));

        owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        onChannelEnd();
    }

    protected void onChannelEnd() {
        // Optional, no-op default implementation
    }

    protected final void markChannelEnded() { // Final
        // Clears both flags so checkCastConditions can allow the next channel and ticks wait for a
        // new start callback.
        ended = false;
        channelStarted = false;
    }

    @Override
    protected final Array<String> getActiveProfile() {
        return null;
    }

}
