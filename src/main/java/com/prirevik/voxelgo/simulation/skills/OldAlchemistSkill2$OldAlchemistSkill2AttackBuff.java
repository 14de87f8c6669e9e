/*
 * Adds a flat bonus to damage its holder deals, and only once: when the stage-one damage hook
 * runs, it removes itself from the attacker, then returns the incoming amount plus the owning
 * skill's X stat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class OldAlchemistSkill2$OldAlchemistSkill2AttackBuff extends SimpleDurationBuff implements IModifyDamageDealtStage1 {
    
    private OldAlchemistSkill2 skill;
    
    public OldAlchemistSkill2$OldAlchemistSkill2AttackBuff(OldAlchemistSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity defender, float amount, AttackContext context,
            SkillInstance instance) {
        // The buff is removed before the bonus is returned, so it applies to one damage
        // computation. For example, amount 50 with stat X 20 returns 70, and the buff is gone
        // afterwards.
        attacker.removeBuff(this);
        return amount + SkillStats.getStatX(skill);
    }
    
}
