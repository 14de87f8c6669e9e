/*
 * A cast skill that fires a projectile at its current target, carrying the skill's damage source.
 * Each time the chain is refreshed, a BeeatriceSlowHitHandler is registered on that damage source
 * as a post-hit listener. The handler is given this skill, and the slow reads its sleep stats from
 * that skill. Primary targeting is limited to units in bounds and ordered by the primary ordering.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class BEEATRICE_Skill2 extends CastingSkill {
    @Override
    public final void refreshChained() {
        super.refreshChained();
        BeeatriceSlowHitHandler handler = new BeeatriceSlowHitHandler(this);
        // It is registered as a post listener, so it runs after the projectile's damage has been
        // handled.
        this.damageSource.addPostListener(handler);
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargetOrders.primaryOrdering);
    }

    @Override
    protected final void applyEffect(String nodeName) {
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BEEATRICE_SKILL_2, this.damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
