package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BleedDebuff;

/** The bleed debuff applied to the hit target. */
public class WarBleedSkill$WarBleed extends BleedDebuff {

    /**
     * This stays in place for the debuff and is not read here.
     */
    private WarBleedSkill skill;

    public WarBleedSkill$WarBleed(WarBleedSkill skill) {
        super();
        this.skill = skill;
    }
}
