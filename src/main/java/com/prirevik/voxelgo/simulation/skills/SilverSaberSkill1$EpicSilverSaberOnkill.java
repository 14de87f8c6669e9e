/*
 * Buff given to the owner when SilverSaberSkill1's chained form activates. When the owner kills a
 * unit that still carries the EpicSilverSaberTarget mark, the owner gains energy equal to the
 * chained skill's Y stat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SilverSaberSkill1$EpicSilverSaberOnkill extends SkillStatus<SilverSaberSkill1> implements IOnKillAwareBuff {
    private SilverSaberSkill1 owningSkill;

    protected SilverSaberSkill1$EpicSilverSaberOnkill(SilverSaberSkill1 skill) {
        this.owningSkill = skill;
    }

    @Override
    public final void onKill(GameEntity killer, GameEntity victim) {
        // With no chained skill there is no stat to read, so the kill is ignored.
        if (this.owningSkill.chainedSkill == null) {
        } else {
            if (victim.hasBuffOfType(SilverSaberSkill1$EpicSilverSaberTarget.class)) {
                CombatHelper.tryAddEnergy(this.owningSkill.owner, this.owningSkill.owner, SkillStats.getStatY(this.owningSkill.chainedSkill), false, false, false, this.skill);
            }

        }
    }
}
