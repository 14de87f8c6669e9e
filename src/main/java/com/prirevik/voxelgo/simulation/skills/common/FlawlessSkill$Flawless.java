package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Blocks an incoming debuff when the bound skill's hit chance rolls against its source; other
 * buffs always pass. Returning true from onOtherBuffAdd vetoes the add.
 */
public class FlawlessSkill$Flawless extends SkillStatus<SkillInstance> implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff {

    @Override
    public boolean onOtherBuffAdd(GameEntity holdingEntity, GameEntity source, LabeledBuff otherBuff) {
        // One roll per debuff; setSkill must have bound the skill before the first debuff arrives.
        return otherBuff instanceof IDebuff && this.skill.rollHitChance(source);
    }
}
