/*
 * Runnable holding an index into CyberPunkNinjaSkill2's shared targets array. When run, it fires a
 * CYBER_STRIKE_SKILL_2 projectile at that slot using the skill's damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

/**
 * Delayed strike that launches a projectile at one of CyberPunkNinjaSkill2's targets
 *
 */
final class CyberStrikeTask implements Runnable {

    private int index;
    private CyberPunkNinjaSkill2 skill;

    CyberStrikeTask(CyberPunkNinjaSkill2 skill2, int index) {
        this.skill = skill2;
        this.index = index;
    }

    @Override
    public void run() {
        // The index is checked when the task runs, not when it is scheduled. If the targets array
        // has become shorter by then, the strike is skipped.
        if (this.index >= this.skill.targets.size) {
            return;
        }
        ProjectileSpawner.createProjectileAtTarget(this.skill.owner, this.skill.targets.get(this.index), AttackVariant.CYBER_STRIKE_SKILL_2, this.skill.damageSource);
    }
}
