/*
 * A queued runnable that fires one TINKER_TOT_SKILL_2 projectile from the owning skill's owner at
 * targets[index], using the skill's damageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class SilenceDelayedTask implements Runnable {

    private SilenceSkill4 owner;
    private int index;

    SilenceDelayedTask(SilenceSkill4 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index is checked when the task runs, so a list that is shorter by then skips the
        // shot.
        if (index < owner.targets.size) {
            final GameEntity target = owner.targets.get(index);
            ProjectileSpawner.createProjectileAtTarget(owner.owner, target, AttackVariant.TINKER_TOT_SKILL_2, owner.damageSource);
        }
    }
}
