/*
 * Launches one delayed venom-fist projectile at the skill's target at a fixed index, using the
 * skill's shared damage source. The target list is read when the task runs, not when it is queued.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class ScorpionPrinceStrikeTaskA implements Runnable
{
    private ScorpionPrinceSkill2 owner;
    private int index;
    
    ScorpionPrinceStrikeTaskA(ScorpionPrinceSkill2 owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    /** Launch a projectile at the target, if valid. */
    @Override
    public final void run()
    {
        // Skips the launch if the list has shrunk or the unit has died during the delay.
        if(index < owner.targets.size && owner.targets.get(index).isAlive())
        {
            ProjectileSpawner.createProjectileAtTarget(owner.owner, owner.targets.get(index), AttackVariant.VENOM_FIST_SKILL_2, owner.damageSource);
        }
    }
}
