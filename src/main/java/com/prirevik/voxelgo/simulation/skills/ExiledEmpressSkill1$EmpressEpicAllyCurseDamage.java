/*
 * Adds flat damage to hits its holder deals against cursed defenders. ExiledEmpressSkill1 places
 * one on each ally other than the caster when it has a chained skill. modifyDamage reads stat X of
 * the chained skill of the inherited skill field, which that caller fills through setSkill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ExiledEmpressSkill1$EmpressEpicAllyCurseDamage extends SkillStatus<ExiledEmpressSkill1> implements IModifyDamageDealtStage0 {
        
        private ExiledEmpressSkill1 skill2;
        
        public ExiledEmpressSkill1$EmpressEpicAllyCurseDamage(ExiledEmpressSkill1 skill) {
            super();
            this.skill2 = skill;
        }
 
        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext ctx, SkillInstance instance) {
 
            // Only defenders carrying a Cursed buff get the bonus, and any other hit passes
            // through unchanged; with stat X of 50, a 300 hit on a cursed target becomes 350.
            if (defender.hasBuffOfType(Cursed.class)){
                
                damage += SkillStats.getStatX(skill.chainedSkill);
                
            }
            
            return damage;
        }
        
}
