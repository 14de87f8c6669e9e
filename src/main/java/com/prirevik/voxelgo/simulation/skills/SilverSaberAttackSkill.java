/*
 * Basic attack that plays skill1_attack instead of attack while the owner carries a
 * SilverSaberLethalStrike buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class SilverSaberAttackSkill extends BasicAttackSkill {

    @Override
    protected final String getAnimationName() {
        return this.owner.hasBuffOfType(SilverSaberSkill2$SilverSaberLethalStrike.class) ? "skill1_attack" : "attack";
    }
}
