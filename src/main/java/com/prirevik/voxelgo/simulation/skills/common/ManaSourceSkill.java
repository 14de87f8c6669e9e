/*
 * At the end of each round, may give energy to the skill's own owner unit. onInit attaches a
 * ManaSourceBuff. Its round-end hook rolls with the round number and, on success, adds statX
 * energy with the owner unit as both giver and receiver.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ManaSourceSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        owner.addBuff(new ManaSourceBuff(this), owner);
    }

    public static class ManaSourceBuff extends BaseStatus implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff, IRoundEndBuff {
        private ManaSourceSkill skill;

        public ManaSourceBuff(ManaSourceSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onRoundEnd(GameEntity owner, int round) {
            if (skill.rollChance(round)) {
                // A failed roll gives no energy that round.
                CombatHelper.tryAddEnergy(skill.getOwnerUnit(), skill.getOwnerUnit(), SkillStats.getStatX(skill), false, false, true, skill);
            }
        }

        @Override
        public final boolean onOtherBuffAdd(GameEntity giver, GameEntity receiver, LabeledBuff buff) {
            // Returns true for any ManaSourceBuff, including ones from other skills or givers; any
            // other buff gives false.
            if (buff instanceof ManaSourceSkill.ManaSourceBuff) {
                return true;
            }

            return false;
        }
    }
}
