/*
 * A cast skill that launches a bouncing projectile at a target picked by ascending score among
 * in-bounds entities. onInit takes the bounce count from stat Z. When a chained skill exists, it
 * adds that skill's stat Y to the count and chains the chained skill's primary damage onto this
 * skill's damage source. The projectile is built once and launched on every cast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class PrincessButtercupSkill1 extends CastingSkill {

    /**
     * Built once in onInit, so its bounce count is fixed from then on.
     */
    private BouncingProjectileEffect projectile;

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Fractional stats are truncated: a stat Z of 3.9 gives 3 bounces.
        int bounces = (int) SkillStats.getStatZ(this);
        // With a chained skill, stat Z 3 and its stat Y 2 give 5 bounces.
        if (chainedSkill != null) {
            damageSource.chain(SkillBuilder.create(chainedSkill, DamageType.PRIMARY));
            bounces += (int) SkillStats.getStatY(chainedSkill);
        }
        projectile = new PrincessButtercupProjectile(this, bounces);
    }

    @Override
    protected final void applyEffect(String id) {
        // Launched at the chosen target with no spawn point, unlike skills that fire from a fixed
        // spot.
        ProjectileSpawner.launchProjectile(owner, null, projectile, getSkillElement(), target, null, damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
