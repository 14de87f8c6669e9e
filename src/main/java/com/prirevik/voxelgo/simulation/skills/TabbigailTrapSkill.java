/*
 * Fires a TABBIGAIL_1 projectile, carried by secondaryDamageSource, at the in-bounds unit picked
 * by descending score. The TabbigailTrapListener added in refreshChained reacts to hits from that
 * source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class TabbigailTrapSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String name) {
        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.TABBIGAIL_1, secondaryDamageSource);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A new listener is added on each refresh, after the base refresh has run.
        secondaryDamageSource.addListener(new TabbigailTrapListener(this));
    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.descendingScore);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
