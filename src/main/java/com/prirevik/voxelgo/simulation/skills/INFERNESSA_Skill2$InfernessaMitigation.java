/*
 * Damage reduction from INFERNESSA_Skill2 that cuts incoming damage by the chained skill's stat Y,
 * read as a percent.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class INFERNESSA_Skill2$InfernessaMitigation extends SimpleDamageMitigation {

        private INFERNESSA_Skill2 skill;

        public INFERNESSA_Skill2$InfernessaMitigation(INFERNESSA_Skill2 skill) {
            this.skill = skill;
            // The constructor stores the kept fraction, but modifyDamage works out the same value
            // again from the stat.
            this.mitigationAmount = 1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(skill.chainedSkill));
        }

        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity target, float originalDamage, AttackContext attackContext, SkillInstance source) {
             // Damage passes unchanged when there is no chained skill, when its type is TRUE, or
             // when the attack is reversed or ended. If percentToFraction gives 0.25, then 100
             // damage becomes 75.
             if (skill.chainedSkill != null && attackContext.getDamageType() != DamageType.TRUE && !attackContext.isReverse() && !attackContext.isEnded()) {
                  return originalDamage * (1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(skill.chainedSkill)));
             }

             return originalDamage;
        }

    }
