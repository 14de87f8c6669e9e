/*
 * A basic attack that differs from its parent only in playing the "ranged_attack" animation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class RangedAttackSkill extends BasicAttackSkill {

    @Override
    protected final String getAnimationName() {
        return "ranged_attack";
    }


}
