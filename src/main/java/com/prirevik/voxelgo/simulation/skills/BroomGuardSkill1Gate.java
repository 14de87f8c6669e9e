/*
 * Basic attack that refuses to activate while its owner carries a BroomGuardSkill1Buff, and
 * otherwise uses the normal activation check.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.BROOM_GUARD_Skill1$BroomGuardSkill1Buff;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class BroomGuardSkill1Gate extends BasicAttackSkill {

    @Override
    public boolean tryActivate(boolean startRound) {
        if (this.owner.hasBuffOfType(BROOM_GUARD_Skill1$BroomGuardSkill1Buff.class)) { return false; }
        return super.tryActivate(startRound);
    }

}
