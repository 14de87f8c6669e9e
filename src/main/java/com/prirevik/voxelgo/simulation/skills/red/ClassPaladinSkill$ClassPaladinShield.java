/*
 * Secondary-slot style shield whose amount can be raised after creation. addShieldAmount forwards
 * to the inherited addShield, which lets ClassPaladinDebuffMonitor top it up on each tick.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;

public class ClassPaladinSkill$ClassPaladinShield extends SimpleShieldBuff {
    private ClassPaladinSkill skill;

    public ClassPaladinSkill$ClassPaladinShield(ClassPaladinSkill skill, int shieldSource) {
        super(shieldSource);
        this.skill = skill;
    }

    public final void addShieldAmount(float amount) {
        this.addShield(amount);
    }
}
