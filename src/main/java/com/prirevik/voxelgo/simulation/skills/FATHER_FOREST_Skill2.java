package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Father Forest's second skill: a bolt at the target whose hit wraps Father Forest, and the unit
 * its filter picks, in a bark shield sized by max HP (FatherForestSkill2Handler).
 */
public class FATHER_FOREST_Skill2 extends CastingSkill {

    /** Picks the unit that shares the bark shield: another living unit of Father Forest's side. */
    protected final TargetFilter filter = new HealthRatioFilter();
    /** The last bark shield applied; the handler rebuilds it for every unit it shields. */
    protected SkillBuilder barkShield;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Registered on each refresh, as Father Forest's first skill does.
        damageSource.addListener(new FatherForestSkill2Handler(this, this));
    }

    @Override
    protected final void applyEffect(String event) {
        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.FATHER_FOREST_2, damageSource);
    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
