/*
 * Casting skill that charms and bleeds the primary target and then damages it. A status added to
 * the owner in refreshChained later turns a charmed enemy within range into a follow-up charm
 * attack. charmTarget and attackStarted are shared with
 * HareRaiserSkill2$HareRaiserSecondaryAttack, which sets the target and then calls
 * startCharmAttack. The charm and the bleed both last getPowerCost, and getMaxHits caps the
 * bleed's hits.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;

/**
 * Hits the target, charming it and applying a bleed.
 */
public class HareRaiserSkill2 extends CastingSkill {

    /**
     * Written by the secondary-attack status just before it calls startCharmAttack; it is null
     * when no charmed enemy was in range.
     */
    protected BattleUnit charmTarget;
    /**
     * Set by startCharmAttack. While it is true, both the status update and startCharmAttack
     * return early. It is package-private so the status can read it.
     */
    boolean attackStarted;

    protected SkillBuilder bleedBuilder, secondaryBuilder;

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // After the base clear, the closest enemy becomes the primary target.
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        bleedBuilder = SkillBuilder.create(this, DamageType.FIXED);
        // damageSource is replaced on every refresh, which drops any multiplier set by an earlier
        // applyEffect.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        secondaryBuilder = SkillBuilder.create(this, DamageType.SECONDARY);
        // The charm follow-up works only once this status has been added, so refreshChained must
        // run before it.
        owner.addBuff(new HareRaiserSkill2$HareRaiserSecondaryAttack(this), owner);
    }

    @Override
    protected final void applyEffect(String animationName) {
        if (chainedSkill != null) {
            // With a chained skill, the multiplier is the target's scaling value times stat X read
            // as a percent. For example, scaling 2 and stat X 30 gives 2 × 0.30 = 0.6.
            damageSource.setMultiplier(target.getScalingValue() * (SkillStats.getStatX(chainedSkill) * 0.01f));
        }
        float stat = SkillStats.getStatW(this);
        // The charm's hostility is this skill's stat W, and its scale comes from CombatConstants.
        target.addBuff(new HareRaiserSkill2$HareRaiserCharm(this, stat, CombatConstants.getCharmScale(), owner).setDuration(getPowerCost()), owner);
        target.addBuff(new HareRaiserSkill2$HareRaiserSkill2Bleed(this).setDamageSource(bleedBuilder).setMaxHits(getMaxHits()).setDuration(getPowerCost()),  owner);
        // Damage is dealt only after both debuffs are on the target.
        CombatHelper.doDamage(owner, getDamageSource(), target);
    }

    public final void startCharmAttack() {
        // No charmed enemy was picked, so there is nothing to attack.
        if (charmTarget == null) {
            return;
        }
        if (attackStarted) {
            return;
        }
        // Queued actions are cleared so the aim, the timed finish and the count effect added below
        // are the owner's only queued actions.
        owner.clearActions(false);
        attackStarted = true;
        // The owner gets the uninterruptable status, with a duration of 1000, for the attack.
        owner.addBuff(new HareRaiserSkill2$HareRaiserUninteruptable(this).setDuration(1000L),  owner);
        owner.addAction(SimulationFactory.createUnitAimEffect(owner, charmTarget.getPosition(), 35, charmTarget));
        // Fang particles are shown at the charm target's hit location.
        EventBus.send(EffectFactory.createTargetConfig(charmTarget, charmTarget.getHitLocationType(), ParticleEffect2.VampireBunny_Skill02_fangs, 1.0f, 2.0f, true, true, false));

        Timeline actionBuilder = Timeline.createParallel();
        // The timeline is delayed 0.05 and then invokes HareRaiserSkill2FinishCallback with this
        // skill.
        actionBuilder.push(Tween.call(new HareRaiserSkill2FinishCallback(this))).delay(0.05f);
        DelayedEffectTask delayed = SimulationFactory.createTimedEvent(owner, actionBuilder);
        owner.addAction(delayed);
        owner.addAction(SimulationFactory.createStringCountEffect(owner, "skill2", 1));
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
