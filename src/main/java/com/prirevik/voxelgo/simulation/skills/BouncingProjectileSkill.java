/*
 * A casting skill that heals-or-affects a damaged unit on its own side by launching a bouncing
 * projectile from 50 units above the caster. onInit must run first, since it builds both the
 * projectile effect and the secondary-damage SkillBuilder that applyEffect passes to the launch.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class BouncingProjectileSkill
extends CastingSkill {
    /**
     * Built once in onInit and reused for every cast.
     */
    private BouncingProjectileEffect projectile;
    /**
     * Stat source handed to every launch, built with DamageType.SECONDARY.
     */
    private SkillBuilder bounceTracker;

    public BouncingProjectileSkill() {
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.bounceTracker = SkillBuilder.create(this, DamageType.SECONDARY);
        // The effect takes this skill's StatY value truncated to an int, so 3.9 becomes 3.
        this.projectile = new CornSkill2Effect(this, (int)SkillStats.getStatY(this));
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // Only damaged units on the caster's own side qualify; the leastMissing order then picks
        // among them.
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.addFilter(TargetPredicates.damaged);
        this.primaryProfile.setPicker(SortOrders.leastMissing);
    }

    @Override
    protected final void applyEffect(String string) {
        // A pooled vector is used for the launch point: the caster's position raised by 50 on Y.
        // It is returned to the pool right after the launch call.
        Vector3 vector3 = GdxPools.obtainVector3().set(this.owner.getPosition()).add(0.0f, 50.0f, 0.0f);
        ProjectileSpawner.launchProjectile(this.owner, vector3, this.projectile, this.getSkillElement(), this.target, null, this.bounceTracker);
        GdxPools.freeVector3(vector3);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
