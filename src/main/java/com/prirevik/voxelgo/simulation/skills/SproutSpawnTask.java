package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

/**
 * One of Sprout's three delayed leaf shots: fires at the skill's current target when it runs.
 */
final class SproutSpawnTask implements Runnable {

    private final SPROUT_Skill2 skill;

    SproutSpawnTask(SPROUT_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        // The target is read when the shot fires, so a later shot follows a retarget.
        if (skill.target != null) {
            ProjectileSpawner.createProjectileAtTarget(skill.owner, skill.target, AttackVariant.SPROUT_SKILL_2, skill.damageSource);
        }
    }
}
