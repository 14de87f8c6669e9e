/*
 * Self-heal at each round end. The skill's owner heals itself with the RegenSkill's healing
 * builder, and the skill is credited as the origin. onOtherBuffAdd answers true only for another
 * RegenBuff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class RegenSkill$RegenBuff extends BaseStatus implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff, IRoundEndBuff {

    private RegenSkill owner;

    public RegenSkill$RegenBuff(RegenSkill regenSkill) {
        this.owner = regenSkill;
    }

    @Override
    public final void onRoundEnd(GameEntity affected, int round) {
        // Uses the skill's owner unit as both healer and target; the affected argument is not
        // read.
        CombatHelper.healFromSource(this.owner.getOwnerUnit(), this.owner.getOwnerUnit(), this.owner.healing, this.owner);
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity affected, GameEntity source, LabeledBuff buff) {
        if (buff instanceof RegenSkill$RegenBuff) {
            return true;
        }
        return false;
    }
}
