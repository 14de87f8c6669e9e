/*
 * Charge skill that picks a unit through FrontUnitTargetSelector among in-bounds candidates. It
 * then drives the owner with the one GrizzRush mover owned by this instance. A cast refuses to
 * start while that mover is active. Otherwise it configures the mover and clears the owner's
 * actions and queue. It then adds a double-speed skill2 clip, a looping move toward the target
 * queued with the same time limit, and the mover itself. onReset stops the mover, so a reset does
 * not leave a charge running.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.RotationAnimation;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.concurrent.TimeUnit;

/**
 * The Grizz skill 2
 * 
 * The Grizz charges at the target.
 */

public class TheGrizzSkill2 extends SkillInstance {

    /**
     * Damage builder made in onInit.
     */
    Attacker chargeStats;
    /**
     * Created once in the constructor and reused by every cast; reset clears the previous cast's
     * settings.
     */
    private GrizzRush chargeMover;
    /**
     * Static, so every instance of this skill shares these two objects.
     */
    public static final ImmovableBuff immovableBuff = new ImmovableBuff();
    public static final TheGrizzSkill2$TheGrizzChargeProtection chargeProtection = new TheGrizzSkill2$TheGrizzChargeProtection();

    /**
     * Five seconds, 5000 ms.
     */
    static final long protectionDurationMs = TimeUnit.SECONDS.toMillis(5L);
    /**
     * Static picker shared by all instances.
     */
    private static TargetPicker targetFilter = new FrontUnitTargetSelector();

    public TheGrizzSkill2() {
        this.chargeMover = new GrizzRush();
    }

    @Override
    protected final void onReset() {
        super.onReset();
        // Stops the charge mover on reset.
        this.chargeMover.stop();
    }

    @Override
    protected final void onInit() {
        this.chargeStats = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.setRequiresTarget(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(targetFilter);
        // The owner is not excluded from the candidates.
        this.primaryProfile.setExcludeSelf(false);
        this.primaryProfile.setAggressive(false);
    }

    @Override
    protected final boolean checkCastConditions() {
        this.resetTargets();
        this.updateTarget(true);
        if (!this.hasTarget()) {
            return false;
        } else {
            final BattleUnit target = this.target;
            // If the mover is still active, the cast is refused. With assertions enabled, this
            // throws AssertionError instead of returning false.
            if (this.chargeMover.isActive()) {
                assert false;
                return false;
            } else {
                this.chargeMover.reset();
                this.chargeMover.retain();
                // The mover's target is the owner itself, while rushTarget holds the chosen unit.
                this.chargeMover.target = this.owner;
                this.chargeMover.skill = this;
                this.chargeMover.speedScale = 4f;
                this.chargeMover.contactRange = 0.1f;
                this.chargeMover.rushTarget = target;
                this.chargeMover.impactRange = 400;

                // Clip length halved twice over: once by stride × 2 here and once by the 2.0 play
                // speed. For example, 1200 ms with stride 1.5 gives 400 ms.
                final long n = (long) (AnimationPlayer.durationMillisOf(this.owner, "skill2") / (this.owner.getStrideFactor() * 2.0f));
                final AnimationAction setSpeed = SimulationFactory.createStringEffect(this.owner, "skill2", n).setSpeed(2.0f);
                final RotationAnimation ai = AiDispatcher.moveTowards(this.owner, target);
                // The move uses the same limit as the clip and loops until then.
                ai.setTimeLimit(n);
                ai.retain();
                ai.setLooping(true);
                // Existing actions and the queue are cleared first, so only the charge runs.
                this.owner.clearActions(false);
                this.owner.clearQueuedActions(false);
                this.owner.addAction(setSpeed);
                this.owner.addQueuedAction(ai);
                this.owner.addAction(this.chargeMover);
                return true;
            }
        }
    }

}
