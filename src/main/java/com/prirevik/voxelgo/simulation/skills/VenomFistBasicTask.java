/*
 * Fires the follow-up basic projectile for a Venom Fist attack with the fixed VENOM_FIST_BASIC
 * variant. The attack's target and damage source are read at run time.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class VenomFistBasicTask implements Runnable
{
    private VenomFistAttack owner;
    
    VenomFistBasicTask(VenomFistAttack owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        ProjectileSpawner.launchProjectile(owner.owner, null, owner.projectileEffect, AttackVariant.VENOM_FIST_BASIC, owner.target, null, owner.damageSource);
    }
}
