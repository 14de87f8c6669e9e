/*
 * Interval buff from FATHER_FOREST_Skill1 that scales down damage its holder takes at the stage-1
 * taken-damage step. The reduction is stat Y of the inherited skill as a fraction, read again on
 * each hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IntervalBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class FATHER_FOREST_Skill1$FatherForestAllyBuffDamageMit extends IntervalBuff<FATHER_FOREST_Skill1> implements IDamageMitigation, IModifyTakenDamageStage1 {
        
        private FATHER_FOREST_Skill1 owner;
        private ObjectFloatMap<ItemStat> mitigationValues = new ObjectFloatMap<>();

        protected FATHER_FOREST_Skill1$FatherForestAllyBuffDamageMit(FATHER_FOREST_Skill1 skill) {
            super();
            owner = skill;
        }

        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext ctx, SkillInstance instance) {
            // A fraction of 0.25 turns a 400 hit into 300, and a fraction of 0 leaves damage
            // unchanged.
            return damage * (1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(skill)));
        }

        @Override
        public final String getLabel() {
            return "Father Forest Skill 1 Ally Buff (damage mit)";
        }
        
    }
