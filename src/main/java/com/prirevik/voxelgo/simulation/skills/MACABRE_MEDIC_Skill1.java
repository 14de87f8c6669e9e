package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * A self-buff skill. The cast gives its owner a tonic buff holding stat X attack damage, ticking
 * every max-hits interval for the power cost.
 */
public class MACABRE_MEDIC_Skill1 extends CastingSkill {
    /**
     * This meter carries the tonic's self-damage: it is typed by the effect profile, not chainable
     * and instant. The buff rewrites its damage before each tick.
     */
    protected SkillBuilder primaryMeter;
    /**
     * This fixed-damage meter is rewritten with each heal amount. Both meters are created in
     * onInit and must exist before any tonic ticks.
     */
    protected SkillBuilder secondaryMeter;

    @Override
    protected final void applyEffect(String id) {
        MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff buff = new MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff(this, SkillStats.getStatX(this));
        buff.setInterval(this.getMaxHits());
        buff.setDuration(getPowerCost());
        this.owner.addBuff(buff, this.owner);
    }

    @Override
    public final void onInit() {
        super.onInit();
        secondaryMeter = SkillBuilder.fixedDamage(0.0f);
        primaryMeter = SkillBuilder.forDamageType(getEffectProfile(), 0.0f);
        primaryMeter.setNotChainable(true);
        primaryMeter.setInstant(true);
    }

    @Override
    public final void clearPrimaryTargeting() {
        // The override only defers to the base targeting.
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
