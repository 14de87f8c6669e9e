/*
 * The attack buff a WarAvengerSkill owner gains when one of its marked allies dies. isSameBuff
 * treats any other WarAvengerAttack on the target as the same buff, whichever skill created it.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarAvengerSkill$WarAvengerAttack extends Attack {

    private WarAvengerSkill skill;

    public WarAvengerSkill$WarAvengerAttack(WarAvengerSkill skill) {
        super();
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
        return buff instanceof WarAvengerSkill$WarAvengerAttack;
    }
}
