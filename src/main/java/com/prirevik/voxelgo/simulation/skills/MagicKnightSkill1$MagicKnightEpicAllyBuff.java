/*
 * Attack-speed buff that MagicKnightSkill1 gives its owner and that the debuff proc gives to
 * allies.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;

public class MagicKnightSkill1$MagicKnightEpicAllyBuff extends AttackSpeedBuff {

    private MagicKnightSkill1 skill;

    public MagicKnightSkill1$MagicKnightEpicAllyBuff(MagicKnightSkill1 skill) {
        this.skill = skill;
    }
}
