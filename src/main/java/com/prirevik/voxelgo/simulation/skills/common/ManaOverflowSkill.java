/*
 * At the end of a round, may give energy to every other unit on the owner's side. onInit adds a
 * ManaOverflowBuff only when the owner has none yet, so just one such buff acts per owner. The
 * buff rolls with the round number and, on success, calls tryAddEnergy from the owner unit to each
 * ally for statX.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class ManaOverflowSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        // The check is by buff class, so a second init or a second ManaOverflowSkill on the same
        // owner adds nothing.
        if (!owner.hasBuffOfType(ManaOverflowBuff.class)) {
            owner.addBuff(new ManaOverflowBuff(this), owner);
        }
    }

    public static class ManaOverflowBuff extends BaseStatus implements IBuff, INonTransferrable, IRoundEndBuff {
        private ManaOverflowSkill skill;

        public ManaOverflowBuff(ManaOverflowSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onRoundEnd(GameEntity owner, int round) {
            if (skill.rollChance(round)) {
                // Allies are found from the skill's owner unit, not from the owner argument, and
                // that unit is left out.
                Array<BattleUnit> otherUnits = TargetSelector.findOwnSide(skill.getOwnerUnit(), TargetPredicates.notSelf);

                for (int i = 0; i < otherUnits.size; ++i) {
                    CombatHelper.tryAddEnergy(skill.getOwnerUnit(), otherUnits.get(i), SkillStats.getStatX(skill), false, false, true, skill);
                }

                GdxPools.freeArray(otherUnits);
            }
        }

        @Override
        public final String getLabel() {
            return "ManaOverflowBuff";
        }
    }
}
