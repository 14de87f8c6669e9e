package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IPreventDeath;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.SoundCallback;

/**
 * Casting hits the closest unit in bounds with primary damage that knocks it back. The damage
 * multiplier is raised when the target already has a debuff. With a chained skill, the target also
 * gets a hidden stun and a dynamite status for the chained power cost. A targeted effect is then
 * queued with an EngineerExplosionHandler, built in refreshChained.
 */
public class EngineerSkill1 extends CastingSkill{

    SkillBuilder attackDamage;
    private SoundCallback targetHelper;

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Replaces the inherited damage builder so every hit from this skill carries the knockback
        // listener.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        // Knockback strength comes from getPushDistance.
        damageSource.addListener(new KnockbackEffect(getPushDistance()).disableContext(false));
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        // Targets are limited to units in bounds, and the closest one is picked.
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected void applyEffect(String suffix) {
        float mod = SkillStats.getStatX(this);

        BattleUnit bUnit = target;

        // Debuffed targets take extra damage
        if (bUnit.hasBuffOfType(IDebuff.class)) {
            // Bonus is additive, e.g. X = 1.2 and Y = 0.5 give a multiplier of 1.7 on a debuffed
            // target.
            mod = mod + SkillStats.getStatY(this);
        }

        if (chainedSkill != null) {
           // Stun, dynamite status and queued effect all use the chained skill's power cost as
           // their time. They are added before doDamage, so they are already on the target when
           // this hit lands.
           bUnit.addBuff(new EngineerEpicStun().setDuration(chainedSkill.getPowerCost()), owner);
           bUnit.addBuff(new EngineerEpicDynamiteStatus().setDuration(chainedSkill.getPowerCost()), owner);
           bUnit.addQueuedAction(SimulationFactory.createTargetedEffect(owner, bUnit, chainedSkill.getPowerCost(), targetHelper), false);
        }

        // Set on every cast, since the multiplier depends on the current target's debuffs.
        damageSource.setMultiplier(mod);

        CombatHelper.doDamage(owner, damageSource, bUnit);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        if (chainedSkill != null) {
            attackDamage = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            // Only built with a chained skill, matching the only branch in applyEffect that passes
            // it on.
            targetHelper = new EngineerExplosionHandler(this);
        }
    }

    /**
     * Hidden status that prevents death and makes its carrier untargetable and unable to use
     * skills.
     */
    static class EngineerEpicDynamiteStatus extends SimpleDurationBuff implements IHideBuffIcon, IPreventDeath, IUntargetable, LabeledBuff, IPreventsSkills {

        boolean exploded = false;

        @Override
        public void onPreventDeath(BattleUnit bUnit) {
            // Instead of dying, the unit is held at 1 HP.
            bUnit.setHealth(1f, null);
            exploded = true;
        }

        @Override
        public boolean canTarget(TargetFilter filter) {
            // Returns false for every filter, so no targeting filter can select the unit while the
            // status holds.
            return false;
        }

    }

    /**
     * Hidden stun that counts as a debuff; transferring it does nothing extra.
     */
    static class EngineerEpicStun extends SimpleDurationBuff implements IDebuff, IHideBuffIcon, IStunBuff {

        @Override
        public void onTransfer(BuffTarget unit) {

        }

    }

}
