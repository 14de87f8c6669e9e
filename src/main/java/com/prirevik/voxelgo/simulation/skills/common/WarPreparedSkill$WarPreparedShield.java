/*
 * The shield buff that WarPreparedSkill hands out. Any other WarPreparedShield on the target
 * counts as the same buff, whichever skill made it, and the STACK rule is returned so each new
 * shield stacks with the existing ones.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarPreparedSkill$WarPreparedShield extends SimpleShieldBuff {

    private WarPreparedSkill skill;

    public WarPreparedSkill$WarPreparedShield(WarPreparedSkill skill, int slot) {
        super(slot);
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
        return buff instanceof WarPreparedSkill$WarPreparedShield;
    }

    @Override
    protected final int getStackRule(LabeledBuff newBuff, GameEntity target) {
        return BuffResult2.STACK;
    }
}
