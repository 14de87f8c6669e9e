/*
 * A periodic skill that targets its own owner and may be activated only once the owner's health is
 * at or below the Z stat fraction. onInit attaches the stun-trigger status to the owner and reads
 * stat Y as the damage reduction. A passing cast check adds the meditation status and a BlessBuff,
 * both lasting getPowerCost(). Each cycle applies the NONE-type builder from the owner to itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class WanderingSwordSkill2 extends PeriodicSkill {

    /**
     * Fraction of incoming damage removed by the meditation status. It is read from stat Y in
     * onInit.
     */
    protected float damageReduction;

    private SkillBuilder meditationTargeting;

    private float cachedStartValue;

    @Override
    protected void onInit() {
        super.onInit();

        WanderingSwordSkill2$MeditationStunTriggerBuff triggerBuff = new WanderingSwordSkill2$MeditationStunTriggerBuff();
        // The trigger status is added once in onInit, apart from any cast, so a stun below the
        // health threshold can start this skill.
        this.owner.addBuff(triggerBuff.setSkill(this), this.owner);

        this.damageReduction = SkillStats.getStatY(this);

        this.meditationTargeting = SkillBuilder.create(this, DamageType.NONE);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Refreshed on reset, so it holds the cooldown duration as of the latest reset.
        this.cachedStartValue = this.getCooldownDuration();
    }

    @Override
    protected boolean checkCastConditions() {
        boolean ret = super.checkCastConditions();
        if (ret) {
            // These statuses are added only when the base check passes. Both take getPowerCost()
            // as their duration, so meditation and bless last equally long.
            this.owner.addBuff(new WanderingSwordSkill2$WanderingSwordMeditationBuff().setSkill(this).setDuration(this.getPowerCost()), this.owner);
            this.owner.addBuff(new BlessBuff().setDuration(this.getPowerCost()), this.owner);
        }
        return ret;
    }

    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.setEnabled(false);
    }

    @Override
    protected String getStartAnimation() {
        return "skill2_start";
    }

    @Override
    protected String getLoopAnimation() {
        return "skill2_loop";
    }

    @Override
    protected void onCycle() {
        // Apply the meditation effect to the owner itself
        CombatHelper.doDamage(this.owner, this.owner, this.meditationTargeting, this);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
    }

    @Override
    public boolean tryActivate(boolean eventBasedActivation) {
        // Example: with 1000 max HP and a Z of 0.3, 301 HP returns false here while 300 HP goes on
        // to the base check.
        if (this.owner.getHealth() > this.owner.getMaxHP() * SkillStats.getStatZ(this)) {
            // Don't allow early activation. Once the unit drops below x% hp it can cast always.
            return false;
        }
        // The incoming flag is not forwarded; the base call always receives false.
        return super.tryActivate(false);
    }

    @Override
    protected String getEndAnimation() {
        return "skill2_end";
    }
}
