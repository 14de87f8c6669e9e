/*
 * Casting skill that charges orbs in the owner's orb data buff on each effect, then schedules a
 * volley of orbCount orbs at the current target with the basic attack variant. refreshChained
 * looks up that buff on the owner. When a chained skill exists, refreshChained also adds the
 * chained skill's X stat to the damage source as a flat bonus. With a chained skill, each effect
 * charges two orbs instead of one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.BrassMonkSkill0$BrassMonkOrbsData;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

/**
 * Simple attack that charges orbs and spawns three orbs
 *
 */
public class BrassMonkSkill2 extends CastingSkill {

    /**
     * Orbs scheduled per cast. This count is fixed and does not depend on how many orbs are
     * charged.
     */
    private int orbCount = 3;

    private BrassMonkSkill0$BrassMonkOrbsData orbsData;

    @Override
    protected String getAnimationName() {
        return "skill2";
    }

    @Override
    protected void clearPrimaryTargeting() {
        super.onInit();
        this.primaryProfile.setAggressive(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setAggressive(true);
        this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // The lookup result is stored as is, and applyEffect skips the whole cast while it is
        // null.
        this.orbsData = this.owner.getBuffOfType(BrassMonkSkill0$BrassMonkOrbsData.class);
        if (this.chainedSkill != null) {
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        }
    }

    @Override
    protected void onInit() {
        super.clearPrimaryTargeting();
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected void applyEffect(String cue) {
        if (this.orbsData == null) {
            return;
        }
        // Charging happens before scheduling, in the same call, so one effect both adds to the
        // charge and fires a volley.
        this.orbsData.chargeOrb();
        if (this.chainedSkill != null) {
            this.orbsData.chargeOrb();
        }
        this.orbsData.scheduleOrbs(this.orbCount, 0.15f, this.damageSource, AttackVariant.BRASS_MONK_BASIC, this.target);
    }
}
