/*
 * Acts as the delayed strike for RepeatedStrikeSkill: when run, it damages the skill's current
 * target with the skill's damageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;

final class TargetCheckTask implements Runnable {

    private RepeatedStrikeSkill owner;
    
    TargetCheckTask(RepeatedStrikeSkill skill) {
        this.owner = skill;
    }

    @Override
    public final void run() {
        
        // The target is checked when the task runs because it may have died or been cleared during
        // the delay; owner is the skill, and owner.owner is its caster.
        if(this.owner.target != null && this.owner.target.isAlive()) {
            CombatHelper.doDamage(this.owner.owner, this.owner.damageSource, this.owner.target);
        }

    }

}
