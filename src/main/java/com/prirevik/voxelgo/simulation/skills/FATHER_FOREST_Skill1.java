/*
 * Fires a FATHER_FOREST_1 projectile carrying damageSource at the own-side unit with the lowest
 * health ratio that passes a shared HealthRatioFilter. refreshChained attaches a
 * FatherForestAllyHandler listener to damageSource and resets auraValue, the builder
 * FatherForestAllyBuff uses for its heals.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class FATHER_FOREST_Skill1 extends CastingSkill {

    /**
     * Static, so one filter instance is shared by every FATHER_FOREST_Skill1.
     */
    private static TargetFilter sharedAura = new HealthRatioFilter();

    /**
     * Starts as fixed 0 damage and is overwritten by each FatherForestAllyBuff interval before it
     * heals.
     */
    protected SkillBuilder auraValue;

    @Override
    protected final void applyEffect(String auraLabel) {

        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.FATHER_FOREST_1, damageSource);

    }

    @Override
    public final void refreshChained() {

        super.refreshChained();
        auraValue = SkillBuilder.fixedDamage(0);
        // The handler receives this skill for both of its constructor arguments.
        damageSource.addListener(new FatherForestAllyHandler(this, this));

    }

    @Override
    public final void clearPrimaryTargeting() {

        primaryProfile.addFilter(sharedAura);
        primaryProfile.addFilter(TargetSelector.ownSide);
        primaryProfile.setPicker(SortOrders.lowestHealthRatio);

    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
