/*
 * Casts a bouncing projectile at the in-bounds unit with the highest health. refreshChained
 * rebuilds the damage builder and the bounce effect, so the bounce count follows whether a chained
 * skill is present. applyEffect then launches that prebuilt effect at the current target with that
 * builder, so refreshChained must run before the first cast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * Launches a projectile at a target, which bounces between units.
 */
public class SplashPhoenixSkill1 extends CastingSkill {

    private BouncingProjectileEffect projectileEffect;

    @Override
    public final void refreshChained() {
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        // The flat damage bonus is the skill's X stat.
        this.damageSource.setFlatBonus(SkillStats.getStatX(this));

        // Bounces are the Y stat truncated, plus the chained skill's Y stat. The compound add
        // truncates again: 3.0 plus 2.7 gives (int) 5.7, so 5 bounces.
        int bounces = (int) SkillStats.getStatY(this);
        if (chainedSkill != null) {
            bounces += SkillStats.getStatY(this.chainedSkill);
        }
        this.projectileEffect = new SplashPhoenixBounceEffect(this, bounces);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(SortOrders.highestHealth);
    }

    @Override
    protected final void applyEffect(String effectEventArg) {
        ProjectileSpawner.launchProjectile(this.owner, null, this.projectileEffect, this.getSkillElement(), this.target, null, this.damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
