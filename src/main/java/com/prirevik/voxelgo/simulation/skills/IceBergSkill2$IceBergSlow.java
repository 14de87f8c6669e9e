/*
 * Slow whose damage and speed multipliers come from the caller. Any other IceBergSlow counts as
 * the same buff, with the IGNORE_IF_EXISTS stack rule.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class IceBergSkill2$IceBergSlow extends Slow {

    public IceBergSkill2$IceBergSlow(final float dmgMulti, final float speedMulti) {
        super(dmgMulti, speedMulti);
    }

    @Override
    protected boolean isSameBuff(LabeledBuff b, GameEntity ownerEntity) {
        // Matches on type alone, so slows from different casters count as one.
        return b instanceof IceBergSkill2$IceBergSlow;
    }

    @Override
    protected int getStackRule(LabeledBuff b, GameEntity ownerEntity) {
        return BuffResult2.IGNORE_IF_EXISTS;
    }

}
