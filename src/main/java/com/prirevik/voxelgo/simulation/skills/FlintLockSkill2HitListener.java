/*
 * On each hit of the second flint-lock skill, the defender gets a physical-damage-increase debuff
 * lasting the power cost and a threat of 100, then takes damage. With a chained skill, the
 * defender also gets the execute-check buff, and the hit uses a newly built source. That source's
 * amount is the regular attack's amount plus the chained skill's stat X.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class FlintLockSkill2HitListener implements HitListener {

    private FLINT_LOCK_Skill2 skill;

    FlintLockSkill2HitListener(FLINT_LOCK_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {
        defender.addBuff(new PhysDamageIncreaseDebuff().setDuration(skill.getPowerCost()), skill.owner);

        if (skill.chainedSkill != null) {
            defender.addBuff(new FLINT_LOCK_Skill2.FlintLockExecuteCheck(skill).setDuration(skill.getPowerCost()), skill.owner);
            // Example: a regular amount of 40 and a chained stat X of 15 give a 55-damage source.
            // It is rebuilt on every hit.
            skill.executeBuff = SkillBuilder.forDamageType(skill.getEffectProfile(),
                    skill.damageSource.createAttack().getAmount() + SkillStats.getStatX(skill.chainedSkill));
        }
        defender.setThreat(100f);
        CombatHelper.doDamage(skill.owner, skill.chainedSkill == null ? skill.damageSource : skill.executeBuff, defender);
    }

}
