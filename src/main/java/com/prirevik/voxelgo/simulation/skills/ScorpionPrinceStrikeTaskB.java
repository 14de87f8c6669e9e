/*
 * Launches one delayed venom-fist projectile at the skill's target at a fixed index, with the
 * skill's shared damage source. The target list is read when the task runs, not when it is queued.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class ScorpionPrinceStrikeTaskB implements Runnable
{
    private ScorpionPrinceSkill2 owner;
    private int index;
    
    ScorpionPrinceStrikeTaskB(ScorpionPrinceSkill2 owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    /** Launch a projectile at the target, if valid. */
    @Override
    public final void run()
    {
        // Does nothing if the index is now past the list's end or the unit is no longer alive.
        if(index < owner.targets.size && owner.targets.get(index).isAlive())
        {
            ProjectileSpawner.createProjectileAtTarget(owner.owner, owner.targets.get(index), AttackVariant.VENOM_FIST_SKILL_2, owner.damageSource);
        }
    }
}
