/*
 * Casting skill that lifts a chosen enemy into a bubble. applyEffect stops the target's actions
 * and queues a shrink tween. It then adds two bubble particle statuses, starts the stasisRise and
 * bubbleFall actions, prepares three clips and adds the stasis debuff. onInit must run before a
 * cast because it creates the rise and fall actions and the clips. The debuff and both particle
 * statuses are made once per skill object and reused on every cast. A successful cast sets
 * skillActive, which makes tryActivate refuse; in this code only clearSkillActive sets it back to
 * false.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;

public class WaterElementalSkill2 extends CastingSkill {

    /**
     * Created in onInit; reset and restarted on each cast.
     */
    private WaterElementalStasisRise stasisRise;
    /**
     * Package-visible so DelayedBuffRemovalStatus can call applyBubble on it.
     */
    WaterElementalBubbleFall bubbleFall;
    /**
     * A single instance, added to each new target rather than recreated.
     */
    LabeledBuff stasisDebuff = new WaterElementalSkill2$WaterElementalStasisDebuff(this);
    /**
     * True from a successful applyEffect until clearSkillActive runs; while true, tryActivate
     * returns false.
     */
    boolean skillActive = false;
    ParticleStatus idleBubble;
    ParticleStatus fastBubble;
    /**
     * The held target's clips, set up for it on each cast: the bubble's pop plays the hit clip once
     * and then the idle clip once (popAction, popFollowUpAction), and the landing after the fall
     * plays the hit clip once.
     */
    AnimationAction popAction;
    AnimationAction popFollowUpAction;
    AnimationAction landingAction;

    public WaterElementalSkill2() {
        // Its position and scale are set again on every cast in applyEffect.
        idleBubble = new ParticleStatus(ParticleEffect2.WaterElemental_Skill2_bubble_idle, HitLocation.UNIT_BASE);
        // Only the idle bubble is marked visible here; fastBubble keeps its default.
        idleBubble.visible = true;

        fastBubble = new ParticleStatus(ParticleEffect2.WaterElemental_Skill2_enemy_fastbubble, HitLocation.UNIT_BASE);
    }

    /**
     * Clears skillActive regardless of the value passed and always returns false. Because it is
     * static and package-visible, classes in this package can end the active state through it.
     */
    static boolean clearSkillActive(WaterElementalSkill2 skill, boolean value) {
        skill.skillActive = false;
        return false;
    }

    /**
     * Runs the base setup first, then builds the objects that applyEffect resets and starts.
     */
    @Override
    protected void onInit() {
        super.onInit();
        stasisRise = new WaterElementalStasisRise(this);
        bubbleFall = new WaterElementalBubbleFall(this);
        popAction = new AnimationAction();
        popFollowUpAction = new AnimationAction();
        landingAction = new AnimationAction();
    }

    @Override
    public void refreshChained() {
        // Without a chained skill the damage is left as it was; with one, damage is the chained
        // skill's X stat.
        if (chainedSkill != null) {
            damageSource.setDamage(SkillStats.getStatX(chainedSkill));
        }
    }

    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // Both lacksBuff filters are added after the base setup, matching the checks that
        // applyEffect repeats when the cast lands.
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IBlessed.class).setInUse(false));
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IUninteruptableStatus.class).setInUse(false));

        // Among the remaining candidates, the picker chooses by attack damage.
        primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_DAMAGE));
    }

    @Override
    public boolean tryActivate(boolean manual) {
        // Blocks a second cast while a target is still held.
        if (skillActive) {
            return false;
        }

        return super.tryActivate(manual);
    }

    @Override
    protected void applyEffect(String phaseName) {
        // A target that gained a blessing or uninterruptible status after targeting, or that is
        // not active, is left untouched and skillActive stays false.
        if (target.hasBuffOfType(IBlessed.class)
                || target.hasBuffOfType(IUninteruptableStatus.class)
                || !target.isActive())
            return;

        // Drops the target's current and queued actions so that only the stasis actions added
        // below drive it.
        target.clearActions(false);
        target.clearQueuedActions(false);

        // Decides the scale the target is changed to.
        float oldUnitScale = target.unitScale;
        // Scale that makes the idle bounding box 50 units tall, e.g. a box height of 100 gives 0.5
        // and a height of 25 gives 2.0.
        float newUnitScale = 50f / DisplayDataUtil.getIdleBoundingBox(target.getUnitType()).getHeight();

        // Queue a tween that scales the target to the new scale
        aurelienribon.tweenengine.Tween tweenTemplate = aurelienribon.tweenengine.Tween.to(target.getScale(), 7, 1f).target(newUnitScale, newUnitScale, newUnitScale).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        // The tween is wrapped as a timed event and queued rather than added as an action, unlike
        // the rise and fall below.
        DelayedEffectTask scaleDownTask = SimulationFactory.createTimedEvent(target, tweenTemplate)
                .setEffect(target.getScale(), 7, newUnitScale, newUnitScale, newUnitScale);
        target.addQueuedAction(scaleDownTask);

        // Set on every cast because the same idleBubble object is reused.
        idleBubble.position.set(0.0F, 75.0F, 0.0F);
        idleBubble.scale = 0.35F;
        target.addBuff(idleBubble, owner);
        target.addBuff(fastBubble, owner);

        // Each reused action is reset before start so that state left from the previous cast is
        // dropped.
        stasisRise.reset();
        stasisRise.start(target);
        target.addAction(stasisRise, false);

        bubbleFall.reset();
        bubbleFall.start(target, 0, oldUnitScale);
        target.addAction(bubbleFall, false);

        // The three clips are only prepared here; this method does not add them to the target.
        popAction.reset();
        popAction.startWithCount(target, AnimationState.hitClip(target), 1);
        popFollowUpAction.reset();
        popFollowUpAction.startWithCount(target, AnimationState.idle.clipFor(target), 1);
        landingAction.reset();
        landingAction.startWithCount(target, AnimationState.hitClip(target), 1);

        target.addBuff(stasisDebuff, owner);

        // Set only after everything is attached, so a target refused by the early return leaves
        // the skill free to cast again.
        skillActive = true;
        applyToEntity(target);
    }

    @Override
    protected String getAnimationName() {
        return "skill2";
    }
}
