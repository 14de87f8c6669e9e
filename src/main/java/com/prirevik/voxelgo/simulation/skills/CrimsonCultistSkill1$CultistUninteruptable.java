/*
 * An uninterruptable status tied to the cultist skill; beyond holding the skill reference, its
 * behaviour comes from the base status.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.UninteruptableStatus;

public class CrimsonCultistSkill1$CultistUninteruptable extends UninteruptableStatus {

    private CrimsonCultistSkill1 skill;

    public CrimsonCultistSkill1$CultistUninteruptable(CrimsonCultistSkill1 skill) {
        this.skill = skill;
    }

}
