/*
 * Casting skill that fires the orbs charged in the orb data owned by the owner's BRASS_MONK_0
 * skill. refreshChained looks up that data, so it must run before tryActivate or applyEffect,
 * which both read it. The skill activates only when at least one orb is charged and orbsFull is
 * clear. applyEffect sets that flag when exactly five orbs are charged, and finishActivation
 * clears it. After scheduling the orbs it queues an idle timed effect whose duration is 150 per
 * charged orb.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.BrassMonkSkill0$BrassMonkOrbsData;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class BrassMonkOrbSkill1 extends CastingSkill {

    /**
     * Scale passed to scheduleOrbs for every orb this skill schedules.
     */
    private float orbScale = 0.15f;
    private BrassMonkSkill0$BrassMonkOrbsData orbsData;
    private BrassMonkSkill0 brassMonkSkill;
    /**
     * Set by applyEffect when a cast starts with five charged orbs. It makes tryActivate refuse
     * until finishActivation resets it.
     */
    private boolean orbsFull;

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.setAggressive(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setAggressive(true);
        this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // Precondition: the owner carries a BRASS_MONK_0 skill. This skill shares that skill's orb
        // data instead of keeping its own.
        this.brassMonkSkill = (BrassMonkSkill0)this.owner.findSkill(AbilityType.BRASS_MONK_0);
        this.orbsData = this.brassMonkSkill.getOrbsData();
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected void finishActivation(boolean startRound) {
        super.finishActivation(startRound);
        this.orbsFull = false;
    }

    @Override
    protected boolean hasPendingBuffs() {
        return super.hasPendingBuffs();
    }

    @Override
    public boolean tryActivate(boolean startRound) {
        if (this.orbsFull) {
            return false;
        }
        if (this.orbsData.getChargedOrbs() > 0) {
            return super.tryActivate(startRound);
        }
        return false;
    }

    @Override
    protected void applyEffect(String cue) {
        // Example: with 5 charged orbs the flag becomes true and the next tryActivate returns
        // false. With 4 it stays false.
        this.orbsFull = this.orbsData.getChargedOrbs() == 5;
        this.orbsData.scheduleOrbs(this.orbsData.getChargedOrbs(), this.orbScale, this.damageSource, AttackVariant.BRASS_MONK_SKILL_1_ORB, this.target);
        // The count is read again after scheduleOrbs. Example: 3 charged orbs at this point give
        // an idle duration of 450.
        int duration = this.orbsData.getChargedOrbs() * 150;
        this.queueEffect(SimulationFactory.createIdleTimedEffect((GameEntity)this.owner, (long)duration));
    }
}
