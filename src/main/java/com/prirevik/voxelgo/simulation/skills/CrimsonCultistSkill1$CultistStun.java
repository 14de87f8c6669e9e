/*
 * A stun used alongside the cultist pull that hides its icon, reports no other buff as the same
 * one and declares itself not stackable.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class CrimsonCultistSkill1$CultistStun extends SimpleStunBuff implements IHideBuffIcon {

    private CrimsonCultistSkill1 skill;

    protected CrimsonCultistSkill1$CultistStun(CrimsonCultistSkill1 skill) {
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity sameSide) {
        return false;
    }

    @Override
    protected final boolean isStackable() {
        return false;
    }

}
