/*
 * A watcher buff, one per enemy, that reacts to buffs being added to its carrier. Whenever the
 * added buff is a SilenceDebuff, the Chosen One skill's owner gains energy equal to the chained
 * skill's Y stat. The return value is always the solo max-duration base's result.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class ChosenOneSkill1$ChosenOneEpicSilenceCheck extends SimpleDurationBuff$SoloMaxDurationBuff implements IOtherBuffAddAwareBuff {

    private ChosenOneSkill1 skill;

    public ChosenOneSkill1$ChosenOneEpicSilenceCheck(ChosenOneSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity attacker, GameEntity target, LabeledBuff buff) {
        if (buff instanceof SilenceDebuff) {
            // The owner is passed as both giver and receiver of the energy, with the skill itself
            // as the source.
            CombatHelper.tryAddEnergy(this.skill.owner, this.skill.owner, SkillStats.getStatY(this.skill.chainedSkill), false, false,
                    false, this.skill);
        }
        return super.onOtherBuffAdd(attacker, target, buff);
    }

}
