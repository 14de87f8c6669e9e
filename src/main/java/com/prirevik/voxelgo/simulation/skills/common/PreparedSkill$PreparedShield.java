/*
 * Shield that the prepared skill hands out. Any other PreparedShield counts as the same buff, and
 * the REPLACE stack rule is returned for it whatever the slot or target, so a new shield takes the
 * old one's place.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PreparedSkill$PreparedShield extends SimpleShieldBuff {

    public PreparedSkill$PreparedShield(int slot) {
        super(slot);
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
        return other instanceof PreparedSkill$PreparedShield;
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity target) {
        return BuffResult2.REPLACE;
    }
}
