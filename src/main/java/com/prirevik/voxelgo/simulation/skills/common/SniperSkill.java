/*
 * On each chain refresh, switches the owner's primary skill to pick the farthest target and gives
 * the owner a SniperBuff that adds damage against that same pick, so the two parts aim at and
 * reward the same enemy.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Makes the primary skill aim at the farthest target and adds damage against that target.
 */
public class SniperSkill extends TimedSkill {

    @Override
    public final void refreshChained() {

        SkillInstance primarySkill = owner.findSkill(UnitStats.getPrimarySkill(owner.getUnitType()));
        // If the owner has no instance of its primary skill, only the retargeting is skipped and
        // the buff is still added.
        if (primarySkill != null) {
            primarySkill.getPrimaryProfile().setPicker(TargeterFactory.farthestTargeter);
        }

        owner.addBuff(new SniperSkill$SniperBuff().setSkill(this), owner);
    }
}
