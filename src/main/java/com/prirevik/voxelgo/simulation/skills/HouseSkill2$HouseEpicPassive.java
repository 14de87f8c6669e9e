/*
 * Interval status for HouseSkill2's epic upgrade that acts only while the owner's threat is at
 * least 50. At that threat it cuts damage the owner takes by stat Z of the chained skill and gives
 * stat W energy on each interval. It reads skill.owner and skill.chainedSkill on every call.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class HouseSkill2$HouseEpicPassive extends IntervalBuff<HouseSkill2> implements IDamageMitigation, IModifyTakenDamageStage2 {

        private HouseSkill2 skill;

        protected HouseSkill2$HouseEpicPassive(HouseSkill2 skill) {
            this.skill = skill;
        }

        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity target, float originalDamage, AttackContext attackContext, SkillInstance source) {
            if (skill.owner.getThreat() >= 50) {
                // Stat Z is used as a fraction, not a percent. With Z = 0.2, 100 damage becomes
                // 100 × 0.8 = 80.
                return originalDamage * (1.0f - SkillStats.getStatZ(skill.chainedSkill));
            }

            return originalDamage;
        }

        @Override
        public final void onInterval() {
            // The threat is checked again at each interval, so energy stops once threat drops
            // below 50.
            if (skill.owner.getThreat() >= 50) {
                CombatHelper.tryAddEnergy(skill.owner, skill.owner, SkillStats.getStatW(skill.chainedSkill), false, false, false, skill);
            }
        }

    }
