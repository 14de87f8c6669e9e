package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * Venom Fist's basic attack: fires a projectile, then a second one shortly after.
 */
public class VenomFistAttack extends BasicAttackSkill
{
    @Override
    protected final void onInit()
    {
        super.onInit();
        
        // Each projectile deals half of the base amount, and two projectiles fire per attack.
        damageSource.setMultiplier(0.5F);
    }
    
    @Override
    protected final void applyEffect(String eventName)
    {
        // The first shot uses the skill element and fires immediately.
        ProjectileSpawner.launchProjectile(owner, null, projectileEffect, getSkillElement(), target, null, damageSource);

        // Queue a second projectile after 100 ms
        owner.addQueuedAction(SimulationFactory.createDelayedRunnable(owner, 100L, new VenomFistBasicTask(this)));
    }
    
    @Override
    protected final String getAnimationName()
    {
        return "attack";
    }
}
