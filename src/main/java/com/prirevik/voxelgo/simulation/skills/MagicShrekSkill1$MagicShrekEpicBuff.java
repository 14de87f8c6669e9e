/*
 * On-hit status for the chained skill. Each hit by a BattleUnit on a BattleUnit heals the attacker
 * and moves attack damage from the defender to the attacker, with a larger effect against bleeding
 * defenders. setSkill must run before any hits, because it builds the heal builder from the given
 * skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.AttackSap;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class MagicShrekSkill1$MagicShrekEpicBuff extends SkillStatus<SkillInstance> implements IOnHitAwareBuff, ISoloStatus, LabeledBuff {

    private SkillBuilder builder;

    private MagicShrekSkill1$MagicShrekEpicBuff() {
    }

    MagicShrekSkill1$MagicShrekEpicBuff(byte marker) {
        this();
    }

    @Override
    public final SkillStatus setSkill(SkillInstance skill) {
        builder = SkillBuilder.create(skill, DamageType.PRIMARY);
        return super.setSkill(skill);
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity defender, AttackContext attack) {
        // Nothing happens when there is no skill or when either side is not a BattleUnit.
        if (!(this.skill == null || !(attacker instanceof BattleUnit) || !(defender instanceof BattleUnit))) {
            float bonus;
            BattleUnit attackingUnit = (BattleUnit)attacker;
            BattleUnit defendingUnit = (BattleUnit)defender;
            // A bleeding defender raises the multiplier to 1 plus stat Z, and otherwise it stays
            // at 1.
            if (defendingUnit.hasBuffOfType(BleedDebuff.class)) {
                bonus = 1.0f + SkillStats.getStatZ(this.skill);
            } else {
                bonus = 1.0f;
            }
            this.builder.setMultiplier(bonus);
            CombatHelper.healFromSource(attackingUnit, attackingUnit, this.builder, this.skill);
            // Only a defender with more than 1 attack damage loses any.
            if (defendingUnit.getStat(ItemStat.ATTACK_DAMAGE) > 1.0f) {
                float health = bonus * SkillStats.getStatY(this.skill);
                Attack atk = new Attack().setAttackDamage(health);
                // The sap is capped so the defender keeps at least 1 attack damage, while the
                // attacker's gain is not capped. Example: Y of 10 and Z of 0.5 against a bleeding
                // defender with 8 attack damage gives a bonus of 1.5, a gain of 15 and a sap of 7.
                AttackSap as = new AttackSap().setAttackDamage(Math.min(defendingUnit.getStat(ItemStat.ATTACK_DAMAGE) - 1.0f, health), atk);
                attackingUnit.addBuff(atk, attackingUnit);
                defendingUnit.addBuff(as, attackingUnit);
                // Both units recompute their stats after the two buffs are added.
                attackingUnit.recalculateStats();
                defendingUnit.recalculateStats();
            }
        }
    }
}
