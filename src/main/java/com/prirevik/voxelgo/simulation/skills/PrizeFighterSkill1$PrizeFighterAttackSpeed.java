/*
 * A stat buff that adds attack speed, raises basic attack damage and turns hits on defenseless
 * targets into criticals. setAttackSpeedBonus replaces statModifiers with a new map holding stat Z
 * under ATTACK_SPEED_MODIFIER, and getAdditiveStats returns that map. The flat damage bonus is
 * applied at damage stage 1, and before damage is dealt any target carrying DefenselessDebuff has
 * the attack state set to CRITICAL.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class PrizeFighterSkill1$PrizeFighterAttackSpeed extends StatAdditionBuff implements IModifyDamageDealtStage1, IPreDealingDamageAwareBuff {

        private PrizeFighterSkill1 skill;

        public PrizeFighterSkill1$PrizeFighterAttackSpeed(PrizeFighterSkill1 skill) {
            this.skill = skill;
        }

        public final PrizeFighterSkill1$PrizeFighterAttackSpeed setAttackSpeedBonus() {
            // A fresh map on each call, so separate buffs do not share modifier entries.
            statModifiers = new ObjectFloatMap<>();
            statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillStats.getStatZ(skill));
            return this;
        }

        @Override
        public final ObjectFloatMap<ItemStat> getAdditiveStats() {
            return statModifiers;
        }

        @Override
        public final float modifyDamage(GameEntity s, GameEntity t, float x, AttackContext attack, SkillInstance skillInstance) {
            // A null skillInstance is treated like a PRIZE_FIGHTER_0 attack: both add stat X, so
            // base 40 with stat X 15 gives 55, while other skills return x unchanged.
            return skillInstance == null || skillInstance.getSkill() == AbilityType.PRIZE_FIGHTER_0 ? x + SkillStats.getStatX(skill) : x;
        }

        @Override
        public final void onPreDealingDamage(GameEntity s, GameEntity t, AttackContext attack, SkillInstance skillInstance) {
            // Only the presence of DefenselessDebuff on the target is checked, not who applied it.
            if (t.hasBuffOfType(DefenselessDebuff.class))
                attack.setState(EventState.CRITICAL);
        }
    }
