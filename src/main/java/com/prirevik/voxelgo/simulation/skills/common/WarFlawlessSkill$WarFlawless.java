/*
 * A Flawless variant that, besides the parent's handling, also reports defenseless and
 * energy-blocked debuffs as blocked when they are added to the holder.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

public class WarFlawlessSkill$WarFlawless extends FlawlessSkill$Flawless implements IOtherBuffAddAwareBuff {

    private WarFlawlessSkill skill;

    public WarFlawlessSkill$WarFlawless(WarFlawlessSkill skill) {
        super();
        this.skill = skill;
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity holdingEntity, GameEntity source, LabeledBuff otherBuff) {
        // The parent is called first for every buff, so whatever it does still happens when the
        // type check below returns true.
        boolean superTriggered = super.onOtherBuffAdd(holdingEntity, source, otherBuff);

        if (otherBuff instanceof DefenselessDebuff || otherBuff instanceof EnergyBlockedBuff) {
            return true;
        }

        return superTriggered;
    }
}
